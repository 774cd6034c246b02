package com.galromex.maps;

import com.angle.AngleActivity;

/**
 * Level3's mountain map with four times the black starting money.
 */
public class Level12 extends Level3 {

	public Level12(AngleActivity mActivity) {
		super(mActivity);
		// Runs after super, so it replaces whatever black money Level3's constructor set.
		setTeamBlackCapital(4000);
	}
}
