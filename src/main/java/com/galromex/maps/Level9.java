package com.galromex.maps;

import com.angle.AngleActivity;

/**
 * Level18's flag run with less black money, and with the count of units at the flag shown where
 * timed maps show their countdown.
 */
public class Level9 extends Level18 {

	public Level9(AngleActivity mActivity) {
		super(mActivity);
		// Runs after super, so it replaces the black money Level18's constructor set.
		setTeamBlackCapital(1000);
	}

	/**
	 * How many of the commander, tank and helicopter have reached the flag, for example
	 * "Flag: 2/3".
	 */
	@Override
	public String getMessage() {
		// Each arrival flag counts once, so the count runs from 0 to 3.
		int count = 0;
		if (commanderArrive)
			count++;
		if (tankArrive)
			count++;
		if (heliArrive)
			count++;
		return "Flag: " + count + "/3";
	}
}
