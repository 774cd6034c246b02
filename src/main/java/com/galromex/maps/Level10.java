/*
 * Defines the tenth battle map with the same structure as Level1: starting capital, a fixed
 * ten-slot phone roster, a font and a dashboard sprite layout, fixed spawn points and a random
 * unit picker for the phone team. init also starts a background thread that raises the shared
 * MapSamp.hintCounter every ten seconds, so the hint step advances from 1 with elapsed time.
 * createPhoneArmy spends against the black team's capital of 4000, twice the white team's 2000.
 */
package com.galromex.maps;

import android.graphics.Typeface;

import com.angle.AngleActivity;
import com.angle.AngleFont;
import com.angle.AngleSpriteLayout;
import com.angle.AngleVector;
import com.galromex.army.Army;
import com.galromex.army.Base;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Missile;
import com.galromex.army.Soldier;
import com.galromex.armywar.ArmyWar;
import com.galromex.armywar.MapSamp;
import com.galromex.armywar.R;

import java.util.Random;

public class Level10 extends Maps {

	private AngleSpriteLayout	popHintDash;
	private AngleFont			fntCafe25;

	public Level10(AngleActivity mActivity) {
		super(mActivity);

		// createPhoneArmy reads the black figure as the phone team's budget.
		setTeamBlackCapital(4000);
		setTeamWhiteCapital(2000);

		init();
	}

	private void init() {

		// The fixed indices 0 to 9 need MapSamp.TEAM_SIZE of at least 10. Units here use
		// no-argument constructors, and slot 7 holds the Base.
		setPhoneArmy(new Army[MapSamp.TEAM_SIZE]);

		getPhoneArmy()[0] = new Knight();
		getPhoneArmy()[1] = new Missile();
		getPhoneArmy()[2] = new Soldier();
		getPhoneArmy()[3] = new Soldier();
		getPhoneArmy()[4] = new Knight();
		getPhoneArmy()[5] = new Knight();
		getPhoneArmy()[6] = new Soldier();
		getPhoneArmy()[7] = new Base();
		getPhoneArmy()[8] = new Soldier();
		getPhoneArmy()[9] = new Helicopter();

		// Starts the shared hint step at 1 before the thread below begins raising it.
		MapSamp.hintCounter = 1;

		/********* fonts ***********/
		fntCafe25 = new AngleFont(mActivity.mGLSurfaceView, 16, Typeface.createFromAsset(mActivity.getAssets(), "cafe.ttf"), 222, 0, 0, 30, 200, 255, 255);

		// Twice the screen width wide and 128 high, cropped from the 64 by 64 region at 256,256 of
		// the sprites sheet.
		popHintDash = new AngleSpriteLayout(mActivity.mGLSurfaceView, MapSamp.widthPixels * 2, 128, R.drawable.sprites, 256, 256, 64, 64);

		/*************************************************
		 * switches hint every 10 seconds
		 *************************************************/
		Thread thread = new Thread(new Runnable() {
			// The counter goes up every 10 s until the battle's activity is destroyed or the
			// thread is interrupted.
			public void run() {
				while (true)
					try {
						// Sleeps first, so the first increment comes 10000 ms after init and takes
						// the counter from 1 to 2. The destroyed check runs only after each sleep,
						// so the thread can exit up to ten seconds after destruction, without a
						// further increment.
						Thread.sleep(1 * 10 * 1000);
							if (mActivity.isDestroyed())
								return;
							MapSamp.hintCounter++;
					} catch (InterruptedException e) {
						return;
					}
			}
		});
		thread.start();
	}

	/**
	 * True once elapsedTime exceeds 30. initialAtack uses the same threshold, so both turn true at
	 * the same time.
	 */
	@Override
	public boolean finalAtack(float elapsedTime) {
		if (elapsedTime > 30) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean initialAtack(float elapsedTime) {
		if (elapsedTime > 30) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void initMapPosition() {		
		super.initMapPosition();
	}

	/**
	 * Every spot lies on row 30 at column 4 plus the spot number; spot 5 gives x = 9*TW1 - mLeft.
	 * A spot outside 0 to 9 drops the spot term and lands on column 4.
	 */
	@Override
	public AngleVector getNewArmySpot(int spot) {
		AngleVector asSpot;
		
		switch(spot){
		case 0: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot*TW1, TW1 * 30 - getTmGround().mTop); break;
		case 1: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot*TW1, TW1 * 30 - getTmGround().mTop); break;
		case 2: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot*TW1, TW1 * 30 - getTmGround().mTop); break;
		case 3: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot*TW1, TW1 * 30 - getTmGround().mTop); break;
		case 4: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot*TW1, TW1 * 30 - getTmGround().mTop); break;
		case 5: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot*TW1, TW1 * 30 - getTmGround().mTop); break;
		case 6: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot*TW1, TW1 * 30 - getTmGround().mTop); break;
		case 7: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot*TW1, TW1 * 30 - getTmGround().mTop); break;
		case 8: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot*TW1, TW1 * 30 - getTmGround().mTop); break;
		case 9: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot*TW1, TW1 * 30 - getTmGround().mTop); break;
		
		default: asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft, TW1 * 30 - getTmGround().mTop); break;
		}

		return asSpot;
	}

	/**
	 * Every spot, in range or not, maps to one point 9.5 tiles across and 1.5 down, shifted by the
	 * ground layer's offset.
	 */
	@Override
	public AngleVector getNewPhoneArmySpot(int spot) {
		AngleVector asSpot;
		
		switch(spot){
		case 0: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		case 1: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		case 2: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		case 3: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		case 4: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		case 5: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		case 6: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		case 7: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		case 8: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		case 9: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		
		default: asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop); break;
		}

		return asSpot;
	}


	/**
	 * Returns null when the capital is below a default Knight's price. Otherwise it draws 0 to 7,
	 * giving a Knight 2 times in 8, a Missile 3 in 8 and a Helicopter 3 in 8, each built for
	 * ArmyWar.level. A drawn unit is returned, with its attack range raised by 1, only if its
	 * price fits the capital read at entry; otherwise it is dropped and the loop draws again.
	 */
	@Override
	public Army createPhoneArmy(float elapsedGameTime) {
		Random r = new Random();
		int rand;
		Army army = null;
		boolean exit = false;
		int money = getTeamBlackCapital();

		if(money >= new Knight().getPrice()){
			// keeps drawing until an affordable unit comes up
			while(!exit){

				rand = r.nextInt(8);

				switch (rand) {
				case 0:
				case 1:
					army = new Knight(ArmyWar.level);
					if(money >= army.getPrice()){
						army.setAttackRange(army.getAttackRange() + 1);
						return army;
					}
					break;
				case 2:
				case 3:
				case 4:
					army = new Missile(ArmyWar.level);
					if(money >= army.getPrice()){
						army.setAttackRange(army.getAttackRange() + 1);
						return army;
					}
					break;
				case 5:
				case 6:
				case 7:
					army = new Helicopter(ArmyWar.level);
					if(money >= army.getPrice()){
						army.setAttackRange(army.getAttackRange() + 1);
						return army;
					}
					break;

				}

			}
		}else{
			return null;
		}

		return null;
	}
};
