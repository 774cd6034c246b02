package com.galromex.maps;

import com.angle.AngleActivity;

/**
 * Level4's lab map with four times the black starting money.
 */
public class Level13 extends Level4 {

	public Level13(AngleActivity mActivity) {
		super(mActivity);
		// Runs after super, so it replaces whatever black money Level4's constructor set.
		setTeamBlackCapital(4000);
	}
}
