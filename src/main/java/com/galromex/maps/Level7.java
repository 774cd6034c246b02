package com.galromex.maps;

import com.angle.AngleActivity;

/**
 * Level16's flag holding with a black team that has to earn its units instead of near-unlimited
 * money.
 */
public class Level7 extends Level16 {

	public Level7(AngleActivity mActivity) {
		super(mActivity);
		// Runs after super, so it replaces the black money Level16's constructor set.
		setTeamBlackCapital(1000);
	}
}
