/*
 * Sets up the fourth battle map: a lab-style tile background, the team capitals, a phone side made
 * mostly of towers, and this map's invalid cells. The constructor builds the ground tiles first,
 * then the capitals, then the preset army in init. createPhoneArmy buys random units from the
 * black capital during play. The spot methods place new player units in a row near the bottom left
 * and phone units at one point near the top, both shifted by the ground map's mLeft and mTop.
 * initMapPosition sets the shared MapSamp.relativePoint where this map starts.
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

public class Level4 extends Maps {
	/**
	 * Static and shared with all code that reads Level4.mapTiles. Each new Level4 replaces it.
	 */
	public static int[] mapTiles;
	/**
	 * Cell indices treated as invalid on this map. The list has a fixed size: element set is
	 * allowed, but add and remove throw.
	 */
	private List<Integer> MAP_INVALID_CELLS  = Arrays.asList(288,289,290,322,354,353,352,416,417,449,481,513,545,544,130,162,194,226,227,259,260,228,196,164,132,134,166,198,230,262,294,293,292,324,356,357,358,390,391,359,327,295,263,231,199,167,135,134,387,419,451,483,515,422,454,486,518,550,582,514,646,424,456,488,520,552,584,585,553,521,489,457,425,556,588,620,652,137,169,201,233,234,202,170,138,297,329,361,362,363,364,365,333,301,300,299,298,427,428,429,430,431,463,495,494,526,558,590,493,492,491,459,12,44,76,108,140,172,204,205,206,174,142,110,78,46,14,18,50,82,114,146,178,210,242,243,244,245,213,181,149,117,85,53,21,304,336,368,369,370,338,306,305,530,562,594,626,658,690,722,754,131,372,404,436,468,469,470,438,406,374,373,532,564,596,628,660,661,629,597,565,533,665,666,697,698,729,730,761,762,248,249,280,281,312,313,344,345,376,377,408,409,440,441,537,538,539,540,541,568,600,601,602,603,635,636,668,700,605,573,541,540,539,538,537,124,125,126,158,190,188,156,536,604,250,282,314,346,378,379,380,348,316,284,252,251,614,163,195,320,321,448,480,512,325,326,330,331,332,460,461,462,405,437,337,13,45,77,109,141,173,19,20,51,52,83,84,115,116,147,148,179,180,211,212,569,570,571,572,283,315,347,157,189);
	
	public Level4(AngleActivity mActivity) {
		super(mActivity);
		mapTiles = new int[32 * 50];	
		for (int i = 0; i < 32 * 50; i++)
			mapTiles[i] = 10;
		// Same tile bank layout as Level3, but it draws from the labmap drawable. It has to be set
		// before getTbGround() is read on the next call.
		setTbGround(new AngleTileBank(mActivity.mGLSurfaceView, R.drawable.labmap, MAP_SIZE, 32, 32, 32));
		// get map back
		setTmGround(new AngleTileMap(getTbGround(), MAP_SIZE, MAP_SIZE, 32, 32, false, false));

		setTeamBlackCapital(1000);
		// White starts with 3000 and black with 1000. Only the black value limits createPhoneArmy.
		setTeamWhiteCapital(3000);
	
		init();
	}

	public Army createPhoneArmy(float currentTimer) {
		Random r = new Random();
		int black = getTeamBlackCapital();
		int nextInt;
		boolean exit = false;
		// A default Knight sets the affordability threshold. Below it, the method returns null and
		// draws nothing.
		if (black >= new Knight().getPrice()) {
			while(exit == false)
			{
				// nextInt(4) gives 0 to 3. Knight takes 0 and 1 (50%), Missile takes 2 (25%), and
				// Helicopter takes 3 (25%). That is a heavier share of missiles and helicopters
				// than the 8-way draw in Level3.
				nextInt = r.nextInt(4);
				switch (nextInt) {
				case 0:
				case 1:
					Knight knight =  new Knight(ArmyWar.level);
					int price = knight.getPrice();
					if (black >= price) {
						 return knight; 
					} 
					// Too expensive: break leaves only the switch, and the while loop draws
					// another type.
					break;
				case 2:
					Missile missile =  new Missile(ArmyWar.level);
					price = missile.getPrice();
					if (black >= price) {
						 return missile; 
					} 
					break;
				case 3:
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
		
		// Writes reach index 9, so TEAM_SIZE must be at least 10.
		setPhoneArmy(new Army[MapSamp.TEAM_SIZE]);
		
		// Slots 1 and 3, and any slot above 9, are never assigned here and stay null. Slot 7 holds
		// the Base, and all other filled slots hold towers with default stats.
		getPhoneArmy()[0]= new Tower();
		getPhoneArmy()[2]= new Tower();
		getPhoneArmy()[4]= new Tower();
		getPhoneArmy()[5]= new Tower();
		getPhoneArmy()[6]= new Tower();
		getPhoneArmy()[7]= new Base();
		getPhoneArmy()[8]= new Tower();
		getPhoneArmy()[9]= new Tower();
		
	}
	
	public boolean finalAtack(float currentTimer) {

		// True only once the timer is above 30.
		return currentTimer > 30;
	}
	
	public boolean initialAtack(float currentTimer) {

		// True only once the timer is above 10.
		return currentTimer > 10;
	}

	/**
	 * The x value is 16 - mLeft + column * 32, and y is always 928 - mTop. Ids 0 to 5 use columns
	 * 0 to 5. Ids 6, 7, 8 and 9 reuse columns 0, 2, 1 and 3, and any other id uses column 1. For
	 * example, id 7 with mLeft 0 gives x = 16 + 64 = 80.
	 */
	@Override
	public AngleVector getNewArmySpot(int id) {
		AngleVector newArmySpot;
		switch (id) {
		case 0:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 0*32, 928 - this.getTmGround().mTop);
			break;
		case 1:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 1*32, 928 - this.getTmGround().mTop);
			break;
		case 2:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 2*32, 928 - this.getTmGround().mTop);
			break;
		case 3:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 3*32, 928 - this.getTmGround().mTop);
			break;
		case 4:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 4*32, 928 - this.getTmGround().mTop);
			break;
		case 5:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 5*32, 928 - this.getTmGround().mTop);
			break;
		case 6:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 0*32, 928 - this.getTmGround().mTop);
			break;
		case 7:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 2*32, 928 - this.getTmGround().mTop);
			break;
		case 8:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 1*32, 928 - this.getTmGround().mTop);
			break;
		case 9:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 3*32, 928 - this.getTmGround().mTop);
			break;

		default:
			newArmySpot = new AngleVector(16-  this.getTmGround().mLeft + 1*32, 928 - this.getTmGround().mTop);
			break;
		}
		return newArmySpot;
	}
	
	@Override
	public AngleVector getNewPhoneArmySpot(int id) {
		AngleVector newArmySpot;
		switch (id) {
		case 0:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 1:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 2:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 3:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 4:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 5:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 6:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 7:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 8:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		case 9:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
			
		default:
			newArmySpot = new AngleVector(496- this.getTmGround().mLeft , 48 - this.getTmGround().mTop);
			break;
		}
		return newArmySpot;
	}
	
	public List<Integer> getMAP_INVALID_CELLS() {
		return this.MAP_INVALID_CELLS;
	}

	/**
	 * Stores the given list as is. Later changes to that list through set are visible here.
	 */
	public void setMAP_INVALID_CELLS(List<Integer> mAP_INVALID_CELLS) {
		MAP_INVALID_CELLS = mAP_INVALID_CELLS;
	}
	/**
	 * Starts this map's view at x 0, y 225 by writing the static MapSamp.relativePoint that
	 * MapSamp code shares.
	 */
	@Override
	public void initMapPosition(){
		MapSamp.relativePoint.x = 0;
		MapSamp.relativePoint.y = 225;		
	}
}
