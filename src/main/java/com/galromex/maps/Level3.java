/*
 * Sets up the third battle map: a mountain tile background, the starting capital of both teams,
 * the phone side's preset army, and the fixed cells that count as invalid on this map. The
 * constructor builds the ground tile bank first, then the tile map from it, then the capitals, and
 * calls init last. During play, createPhoneArmy picks random unit types that the black capital can
 * afford. The spot methods place new units at one edge of the map, shifted by the ground map's
 * mLeft and mTop. The timer checks set when attacks begin.
 */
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
import java.util.List;
import java.util.Random;

public class Level3 extends Maps {
	/**
	 * Static, so each new Level3 or Level4 constructor replaces this array for every user of
	 * Level3.mapTiles.
	 */
	public static int[] mapTiles;
	/**
	 * Cell indices on this map that count as invalid. Arrays.asList gives a fixed-size list:
	 * contains and set work, but add or remove throw UnsupportedOperationException.
	 */
	private List<Integer> MAP_INVALID_CELLS  = Arrays.asList(8,40,72,71,70,69,68,67,66,65,101,133,165,166,168,169,167,168,169,140,141,173,205,237,238,236,268,269,270,235,267,299,331,363,395,427,426,425,424,456,455,423,422,421,420,419,418,417,449,481,513,454,546,547,579,580,612,613,614,646,678,710,742,741,740,772,771,770,802,801,800,15,47,79,111,143,144,176,177,178,210,211,212,244,245,246,247,248,249,250,251,219,187,155,154,153,152,151,119,87,88,56,57,89,90,91,92,93,94,137,138,139,95,545,736,768,737,769,706,738,707,739,676,708,677,709,576,608,577,512,448,416,384,385,386,387,388,389,390,391,392,393,394,352,353,354,355,356,357,358,359,360,361,362,320,321,322,323,324,325,326,327,328,329,330,288,289,290,291,292,293,294,295,296,297,298,256,257,258,259,260,261,262,263,264,265,266,224,225,226,227,228,229,230,231,232,233,234,64,65,128,129,160,161,97,98,99,100,129,130,131,132,161,162,163,164,193,194,195,80,112,113,114,115,116,117,118,145,146,147,148,149,150,179,180,181,182,183,184,185,186,213,214,215,216,217,218,23,24,25,26,27,28,29,30,31,58,59,60,61,62,63,55,86,85,170,171,172,199,200,201,202,203,204);

	public Level3(AngleActivity mActivity) {
		super(mActivity);
		// 32 * 50 = 1600 entries, each filled with the same tile value 10.
		mapTiles = new int[32 * 50];	
		for (int i = 0; i < 32 * 50; i++)
			mapTiles[i] = 10;
		// The tile bank must be set before the next line, because the tile map is built from
		// getTbGround().
		setTbGround(new AngleTileBank(mActivity.mGLSurfaceView, R.drawable.mountains, MAP_SIZE, 32, 32, 32));
		// get map back
		setTmGround(new AngleTileMap(getTbGround(), MAP_SIZE, MAP_SIZE, 32, 32, false, false));

		// The black capital is the budget that createPhoneArmy checks before it buys a unit.
		setTeamBlackCapital(1000);
		setTeamWhiteCapital(2000);
		
		// Runs last, after the ground and both capitals are set.
		init();
	}

	/**
	 * Buys a random unit for the phone side with the black capital. If even a default Knight costs
	 * more than that capital, it returns null at once. Otherwise it keeps drawing random unit
	 * types until one fits the budget. The while loop ends only through one of its return
	 * statements.
	 */
	public Army createPhoneArmy(float currentTimer) {
		Random r = new Random();
		int black = getTeamBlackCapital();
		int nextInt;
		boolean exit = false;
		if (black >= new Knight().getPrice()) {
			while(exit == false)
			{
				// nextInt(8) gives 0 to 7. Draws 0 to 5 pick a Knight (6 of 8, 75%), 6 picks a
				// Missile (12.5%), and 7 picks a Helicopter (12.5%).
				nextInt = r.nextInt(8);
				switch (nextInt) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					// The candidate is built for the current ArmyWar.level, so its price may
					// differ from the default Knight checked above.
					Knight knight =  new Knight(ArmyWar.level);
					int price = knight.getPrice();
					if (black >= price) {
						 return knight; 
					} 
					// If the unit costs too much, break leaves only the switch, and the loop draws
					// again.
					break;
				case 6:
					Missile missile =  new Missile(ArmyWar.level);
					price = missile.getPrice();
					if (black >= price) {
						 return missile; 
					} 
					break;
				case 7:
					Helicopter heli =  new Helicopter(ArmyWar.level);
					price = heli.getPrice();
					if (black >= price) {
						 return heli; 
					} 
					break;
				}
			}
		}
		return null;
	}
	private void init() {
		// Slots 0 through 9 are filled below, so MapSamp.TEAM_SIZE must be at least 10, or the
		// writes throw ArrayIndexOutOfBoundsException.
		setPhoneArmy(new Army[MapSamp.TEAM_SIZE]);
		
		getPhoneArmy()[0]= new Knight();
		getPhoneArmy()[1]= new Missile();
		getPhoneArmy()[2] = new Tower();
		// All three towers in slots 2, 3 and 4 get the same stats: 300 armo and 20 gun power.
		getPhoneArmy()[2].setArmo(300);
		getPhoneArmy()[2].setGunPower(20);
		getPhoneArmy()[3] = new Tower();
		getPhoneArmy()[3].setArmo(300);
		getPhoneArmy()[3].setGunPower(20);
		getPhoneArmy()[4] = new Tower();
		getPhoneArmy()[4].setArmo(300);
		getPhoneArmy()[4].setGunPower(20);
		getPhoneArmy()[5]= new Knight();
		getPhoneArmy()[6]= new Missile();
		getPhoneArmy()[7]= new Base();
		getPhoneArmy()[8]= new Knight();
		getPhoneArmy()[9]= new Helicopter();
	}
	
	public boolean finalAtack(float currentTimer) {

		// The comparison is strict: a timer of exactly 30 still returns false.
		return currentTimer > 30;
	}
	
	public boolean initialAtack(float currentTimer) {

		// A timer of exactly 10 returns false. Any value above 10 returns true.
		return currentTimer > 10;
	}

	/**
	 * Ids 0 to 9 line up in one row, 32 apart, starting at x = 128, with y = 928, each shifted by
	 * the ground map's mLeft and mTop. For example, id 3 with mLeft 0 and mTop 100 gives (128 +
	 * 96, 828) = (224, 828).
	 */
	@Override
	public AngleVector getNewArmySpot(int id) {
		AngleVector newArmySpot;
		switch (id) {
		case 0:
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft + id*32, 928 - this.getTmGround().mTop);
			break;
		case 1:
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft + id*32, 928 - this.getTmGround().mTop);
			break;
		case 2:
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft + id*32, 928 - this.getTmGround().mTop);
			break;
		case 3:
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft + id*32, 928 - this.getTmGround().mTop);
			break;
		case 4:
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft + id*32, 928 - this.getTmGround().mTop);
			break;
		case 5:
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft + id*32, 928 - this.getTmGround().mTop);
			break;
		case 6:
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft + id*32, 928 - this.getTmGround().mTop);
			break;
		case 7:
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft + id*32, 928 - this.getTmGround().mTop);
			break;
		case 8:
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft + id*32, 928 - this.getTmGround().mTop);
			break;
		case 9:
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft + id*32, 928 - this.getTmGround().mTop);
			break;

		default:
			// Any other id, negative ones included, gets the slot-0 position, x = 128 - mLeft.
			newArmySpot = new AngleVector(128-  this.getTmGround().mLeft, 928 - this.getTmGround().mTop);
			break;
		}
		return newArmySpot;
	}
	
	/**
	 * Every id, including the default case, gives the same point: (304 - mLeft, 48 - mTop).
	 */
	@Override
	public AngleVector getNewPhoneArmySpot(int id) {
		AngleVector newArmySpot;
		switch (id) {
		case 0:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 1:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 2:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 3:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 4:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 5:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 6:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 7:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 8:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 9:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
			
		default:
			newArmySpot = new AngleVector(304- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		}
		return newArmySpot;
	}
	
	public List<Integer> getMAP_INVALID_CELLS() {
		return this.MAP_INVALID_CELLS;
	}

	/**
	 * Replaces the list this instance uses. It stores the given reference and does not copy it.
	 */
	public void setMAP_INVALID_CELLS(List<Integer> mAP_INVALID_CELLS) {
		MAP_INVALID_CELLS = mAP_INVALID_CELLS;
	}
	

}
