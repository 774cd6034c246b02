package com.galromex.maps;

import com.angle.AngleActivity;
import com.angle.AngleTileBank;
import com.angle.AngleTileMap;
import com.angle.AngleVector;
import com.galromex.army.Army;
import com.galromex.army.Base;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Missile;
import com.galromex.army.Tower;
import com.galromex.armywar.ArmyWar;
import com.galromex.armywar.MapSamp;
import com.galromex.armywar.R;

import java.util.Arrays;
import java.util.Random;

/**
 * Pass-wall map defended by three towers around the black base. It ends by the base rule in Maps.
 */
public class Level6 extends Maps {

	public Level6(AngleActivity mActivity) {
		super(mActivity);
		setTbGround(new AngleTileBank(mActivity.mGLSurfaceView, R.drawable.passwallmap, MAP_SIZE, 32, 32, 32));
		setTmGround(new AngleTileMap(getTbGround(), MAP_SIZE, MAP_SIZE, 32, 32, false, false));
		// No cell list for passwallmap exists yet, so every cell stays open, the wall included.
		setMAP_INVALID_CELLS(Arrays.<Integer>asList());

		// Level11 raises this to 4000 after this constructor returns.
		setTeamBlackCapital(1000);
		setTeamWhiteCapital(2000);

		// Must run inside the constructor, because Level11 inherits this army without rebuilding
		// it.
		init();
	}

	/**
	 * Slot types match the sprites MapSamp gives the Level6 branch.
	 */
	private void init() {
		// Slots 2 to 4 hold towers and slot 7 the black Base; the remaining slots hold mobile
		// units.
		setPhoneArmy(new Army[MapSamp.TEAM_SIZE]);
		getPhoneArmy()[0] = new Knight();
		getPhoneArmy()[1] = new Missile();
		getPhoneArmy()[2] = new Tower();
		getPhoneArmy()[3] = new Tower();
		getPhoneArmy()[4] = new Tower();
		getPhoneArmy()[5] = new Knight();
		getPhoneArmy()[6] = new Missile();
		getPhoneArmy()[7] = new Base();
		getPhoneArmy()[8] = new Knight();
		getPhoneArmy()[9] = new Helicopter();
	}

	/**
	 * Null when black cannot pay for a Knight, otherwise it draws until an affordable unit comes up.
	 * Odds out of 4: Knight 2, Missile 1, Helicopter 1.
	 */
	@Override
	public Army createPhoneArmy(float elapsedTime) {
		Random r = new Random();
		int money = getTeamBlackCapital();
		// Without this check the loop below could spin forever, since it only exits when a drawn
		// unit is affordable.
		if (money < new Knight().getPrice()) {
			return null;
		}
		while (true) {
			Army army;
			// nextInt(4) gives 0 to 3: 0 and 1 are Knight, 2 is Missile, and 3 falls to
			// Helicopter.
			switch (r.nextInt(4)) {
			case 0:
			case 1:
				army = new Knight(ArmyWar.level);
				break;
			case 2:
				army = new Missile(ArmyWar.level);
				break;
			default:
				army = new Helicopter(ArmyWar.level);
				break;
			}
			// Only checks the price; nothing is deducted from black's money here.
			if (money >= army.getPrice()) {
				return army;
			}
		}
	}

	@Override
	public boolean finalAtack(float elapsedTime) {
		// The final attack threshold is 30; the initial attack threshold below is 10.
		return elapsedTime > 30;
	}

	@Override
	public boolean initialAtack(float elapsedTime) {
		return elapsedTime > 10;
	}

	/**
	 * Spots 0 to 9 line up 32 px apart on tile row 29, above the white base; any other spot takes
	 * spot 0's place.
	 */
	@Override
	public AngleVector getNewArmySpot(int id) {
		// Example: id 9 gives x = 128 + 288 = 416, the last spot; y 928 is tile row 29.
		int step = (id >= 0 && id <= 9) ? id : 0;
		// Subtracting mLeft and mTop turns map pixels into positions on the scrolled map.
		return new AngleVector(128 - getTmGround().mLeft + step * 32, 928 - getTmGround().mTop);
	}

	/**
	 * Every black unit comes in at tile (9.5, 1.5), in the black camp along the top edge.
	 */
	@Override
	public AngleVector getNewPhoneArmySpot(int id) {
		// 304 = 9.5 * 32 and 48 = 1.5 * 32; id is ignored, so every unit arrives on one spot.
		return new AngleVector(304 - getTmGround().mLeft, 48 - getTmGround().mTop);
	}
}
