package com.galromex.maps;

import com.angle.AngleActivity;
import com.galromex.army.Base;
import com.galromex.armywar.MapSamp;

/**
 * Level5's ten minute hold with a black Base in slot 7: destroying it wins before time is up.
 */
public class Level4_1 extends Level5 {

	public Level4_1(AngleActivity mActivity) {
		super(mActivity);
		// MapSamp gives slot 7 the base sprite on this map and on Level19.
		getPhoneArmy()[7] = new Base();
	}

	@Override
	public boolean isObjectiveCompleted(float elapsedTime) {
		// Level5's rule wins first: a Base held past 600.
		if (super.isObjectiveCompleted(elapsedTime)) {
			return true;
		}
		// No white base means white has already lost, so the black Base no longer decides
		// anything.
		if (getMainBase() == null) {
			return false;
		}
		// Dead tracers (mDie) and empty slots are skipped, so only a living black Base keeps the
		// level going.
		for (MapSamp.MyDemo.PathTracer pathTracer : MapSamp.teamBlack) {
			if (pathTracer != null && !pathTracer.mDie && pathTracer.getArmyType() instanceof Base) {
				return false;
			}
		}
		return true;
	}
}
