/*
 * Animates a hint arrow each frame: while moveHint is set it locks onto the first living
 * white-team unit that is neither a Base nor a Tower and has positive getArmo(), drifting off it
 * and snapping back periodically; otherwise it creeps along y and wraps near the screen bottom.
 */
package com.galromex.sprites;

import com.angle.AngleSprite;
import com.angle.AngleSpriteLayout;
import com.galromex.army.Base;
import com.galromex.army.Tower;
import com.galromex.armywar.MapSamp;

public class ArrowHintSprite extends AngleSprite {
	
	float moveTimeFrame = 0;
	int loopCount = 0;
	MapSamp.MyDemo.PathTracer ptHint = null;
	public boolean moveHint = false;

	/**
	 * Holds whatever array MapSamp.teamWhite referenced when the sprite was built.
	 */
	MapSamp.MyDemo.PathTracer[] teamW = MapSamp.teamWhite;

	public ArrowHintSprite(AngleSpriteLayout layout) {
		super(layout);
	}
	
	@Override
	public void step(float secondsElapsed) {
		moveTimeFrame += secondsElapsed;
		loopCount++;
		if(moveHint) {
			// Drops a dead target so that a new one is searched for below.
			if(ptHint!=null && ptHint.mDie) ptHint = null;
			if(ptHint==null) {
				for( MapSamp.MyDemo.PathTracer pt :teamW) {
					if(pt!=null && !pt.mDie && !(pt.getArmyType() instanceof Base) && !(pt.getArmyType() instanceof Tower) && pt.getArmyType().getArmo()>0){
						ptHint = pt;
						mPosition.set( ptHint.mPosition );
						break;
					}
				}
			}
			if(ptHint!=null) {
				if(moveTimeFrame>0.001) {
					moveTimeFrame = 0;
					mPosition.mY -=2;
					mPosition.mX-=1;
				}
				// loopCount rises on every step, so the arrow snaps back onto its target about
				// every 51 frames.
				if(loopCount>50) {
					loopCount = 0;
					mPosition.set(ptHint.mPosition);
				}
			}
		} else {
			if(moveTimeFrame>0.001) {
				moveTimeFrame = 0;
				mPosition.mY += 1;
			}
			if(mPosition.mY>MapSamp.heightPixels-48) mPosition.mY= MapSamp.heightPixels-96;
		}
		super.step(secondsElapsed);
	}

}
