package com.galromex.maps;

import com.angle.AngleActivity;

/**
 * Level17's money target with less black money.
 */
public class Level8 extends Level17 {

	public Level8(AngleActivity mActivity) {
		super(mActivity);
		// Runs after super, so it replaces the black money Level17's constructor set.
		setTeamBlackCapital(1000);
	}
}
