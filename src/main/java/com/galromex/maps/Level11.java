package com.galromex.maps;

import com.angle.AngleActivity;

/**
 * Level6's map and army with four times the black starting money.
 */
public class Level11 extends Level6 {

	public Level11(AngleActivity mActivity) {
		super(mActivity);
		// Runs after super, so it replaces the 1000 that Level6's constructor set.
		setTeamBlackCapital(4000);
	}
}
