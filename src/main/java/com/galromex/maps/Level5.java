package com.galromex.maps;

import com.angle.AngleActivity;

/**
 * Level14's map and army, held against the clock: white wins by keeping a Base alive until
 * MapSamp's 600 second countdown runs out.
 */
public class Level5 extends Level14 {

	public Level5(AngleActivity mActivity) {
		super(mActivity);
		// Less black money than Level14's 4000.
		setTeamBlackCapital(1000);
	}

	@Override
	public boolean isObjectiveCompleted(float elapsedTime) {
		// Clears the white team first if its last Base is gone, so getMainBase then gives null.
		super.isObjectiveCompleted(elapsedTime);
		// elapsedTime counts seconds here, so 600 is the ten minute mark.
		return getMainBase() != null && elapsedTime > 600;
	}
}
