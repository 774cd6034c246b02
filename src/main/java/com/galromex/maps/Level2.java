package com.galromex.maps;

import com.angle.AngleActivity;
import com.galromex.army.Knight;

/**
 * Level15's flag race with less black money. MapSamp sends the black units at the flag here.
 */
public class Level2 extends Level15 {

	public Level2(AngleActivity mActivity) {
		super(mActivity);
		// Runs after Level15's constructor, so this replaces the black money it set.
		setTeamBlackCapital(1000);
		// MapSamp gives this map commanders in slots 3 and 8, where Level15 has a Tower and a
		// Soldier.
		getPhoneArmy()[3] = new Knight();
		getPhoneArmy()[8] = new Knight();
	}
}
