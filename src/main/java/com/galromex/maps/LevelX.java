package com.galromex.maps;

import com.angle.AngleActivity;
import com.galromex.army.Army;
import com.galromex.armywar.MapSamp;

/**
 * Level -1: the default map with no black units at all, and none bought, so white plays alone.
 * Nothing in the menu starts it.
 */
public class LevelX extends Maps {

	public LevelX(AngleActivity mActivity) {
		super(mActivity);
		// Black keeps 1000 so that MapSamp's rule for a black team with no units and no money does
		// not end the level at once.
		setTeamBlackCapital(1000);
		setTeamWhiteCapital(2000);
		// Every slot stays null, so no black unit is placed at the start.
		setPhoneArmy(new Army[MapSamp.TEAM_SIZE]);
	}

	/**
	 * Only the white half of the base rule in Maps: with no black base, the black half would end
	 * the level at once. Reports false in every case.
	 */
	@Override
	public boolean isObjectiveCompleted(float elapsedTime) {
		if (getMainBase() == null) {
			// Ten null slots drop every white unit, and zero money means white cannot buy more.
			MapSamp.teamWhite = new MapSamp.MyDemo.PathTracer[10];
			setTeamWhiteCapital(0);
		}
		return false;
	}
}
