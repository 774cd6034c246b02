package com.galromex.maps;

import com.angle.AngleActivity;

/**
 * Level4_1 with four times the black starting money.
 */
public class Level19 extends Level4_1 {

	public Level19(AngleActivity mActivity) {
		super(mActivity);
		// Runs after super, so it replaces the 1000 set in Level5's constructor.
		setTeamBlackCapital(4000);
	}
}
