/*
 * Defines a hold-the-flag level: whichever side last had a living unit on the flag owns it, and
 * white wins if it owns the flag once the passed time exceeds 600. The constructor builds the same
 * 40x40 tile array, tile bank and tile map as Level15, gives black a capital of 1,000,000 against
 * white's 2000, and fills a roster of mobile units only through init(). The teamOwner field
 * carries ownership between isObjectiveCompleted calls. That method zeroes MapSamp.elapsedTime on
 * each change of owner, and it empties the white team when white's base is gone or black holds the
 * flag at the deadline.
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
import com.galromex.armywar.MapSamp;
import com.galromex.armywar.R;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Level16 extends Maps{
	public static int[] mapTiles;
	/**
	 * Owner of the flag across calls to isObjectiveCompleted. It starts as white, so if no unit
	 * ever reaches the flag and white's base survives, white wins once mTime passes 600.
	 */
	int teamOwner = MapSamp.TEAM_WHITE;	
	/**
	 * Same cell indexes as Level15, in a fixed-size list from Arrays.asList: set is allowed, add
	 * and remove throw.
	 */
	private List<Integer> MAP_INVALID_CELLS = Arrays.asList(5, 6, 7, 8, 9, 10, 36, 37, 38, 39, 40, 41, 42, 43, 68, 69, 70, 71, 72, 73, 74, 75, 100, 101, 102, 103, 104, 105, 106, 107, 108, 130, 132, 133, 134, 135, 136, 137, 138, 139, 162, 164, 165, 166, 167, 168, 169, 170, 171, 194, 197, 198, 199, 200, 201, 202, 203, 226, 258, 259, 271, 272, 273, 278, 279, 280, 281, 282, 283, 284, 285, 286, 287, 290, 291, 292, 293, 294, 295, 296, 297, 298, 299, 300, 301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 311, 312, 313, 314, 315, 316, 317, 318, 319, 322, 323, 324, 325, 326, 327, 328, 329, 330, 331, 332, 333, 334, 335, 336, 337, 338, 339, 340, 341, 342, 343, 344, 345, 379, 380, 405, 409, 410, 411, 412, 413, 418, 419, 420, 421, 423, 422, 424, 425, 426, 431, 434, 435, 436, 437, 438, 439, 440, 441, 445, 446, 450, 451, 452, 453, 454, 455, 456, 457, 458, 459, 460, 461, 462, 463, 464, 465, 467, 468, 469, 470, 471, 472, 473, 477, 482, 483, 484, 485, 486, 487, 488, 489, 490, 491, 492, 493, 494, 495, 496, 497, 498, 499, 500, 501, 502, 503, 504, 514, 520, 521, 522, 523, 524, 525, 526, 527, 528, 529, 530, 531, 532, 533, 534, 535, 536, 537, 538, 539, 540, 541, 542, 543, 546, 569, 570, 571, 572, 573, 574, 575, 578, 610, 642, 674, 706, 896, 897, 928, 929, 930, 960, 961, 962, 963, 964, 992, 993, 994, 995, 996, 997, 505, 506, 507, 510, 511, 466);
	
	public Level16(AngleActivity mActivity) {
		super(mActivity);
		
		// Creo mapa "mapTiles"
		mapTiles = new int[1600];//40x40 = 1600
		for (int i = 0; i < 1600; i++) {
			mapTiles[i] = 10;
		}
		
		// Cargo imagen terreno y mapa		 
		setTbGround(new AngleTileBank(mActivity.mGLSurfaceView, R.drawable.bigmap, MAP_SIZE, 32, 32, 32));
		setTmGround(new AngleTileMap(getTbGround(), MAP_SIZE, MAP_SIZE, 32, 32, false, false));
		
		// Custom settings level		
		setTeamBlackCapital(1000000);
		setTeamWhiteCapital(2000);
		
		init();	
	}
	
	/**
	 * Create the phone army if he have capital.
	 * @param mTime Actual mTime
	 * @return The created army or null if there is not enough capital.
	 */
	@Override
	public Army createPhoneArmy(float mTime){
		Army army = null;
		boolean exit = false;
		Random r = new Random();
		int money = getTeamBlackCapital();
		int price;
		Knight k;
		Missile m;
		Helicopter h;
		int r_number;
		
		if(money >= new Knight().getPrice()){
			while(!exit){							
				// Draws 0 to 9: 0-1 give a knight (2 in 10), 2-5 a missile and 6-9 a helicopter (4
				// in 10 each). An unaffordable draw resets army to null and the loop draws again.
				r_number = r.nextInt(10);
				switch (r_number) {
					case 0:
					case 1:
						// Unlike Level15, the knight uses the no-argument constructor, the same
						// one priced by the gate above.
						k = new Knight();
						army = k;							
						price = k.getPrice();
						if(money >= price){
							// One extra point of attack range for each bought unit; the capital is
							// only read here, not reduced.
							k.setAttackRange(k.getAttackRange()+1);
							k.setCustomSettings();
							exit = true;
						}else{
							army = null;
						}
						break;
						
					case 2:
					case 3:
					case 4:
					case 5:
						m = new Missile();
						army = m;
						price = m.getPrice();
						if(money >= price){
							m.setAttackRange(m.getAttackRange()+1);
							m.setCustomSettings();
							exit = true;
						}else{
							army = null;
						}
						break;
						
					case 6:
					case 7:
					case 8:
					case 9:
						h = new Helicopter();
						army = h;
						price = h.getPrice();
						if(money >= price){
							h.setAttackRange(h.getAttackRange()+1);
							h.setCustomSettings();
							exit = true;
						}else{
							army = null;
						}
						break;
						
					default:
						break;
				}			
			}
		}

		return army;
	}
	
	private void init(){
		// Writes slots 0 to 9, so MapSamp.TEAM_SIZE must be at least 10. The roster holds knights,
		// missiles and helicopters but no Base or Tower.
		setPhoneArmy(new Army[MapSamp.TEAM_SIZE]);
		getPhoneArmy()[0] = new Knight();
		getPhoneArmy()[1] = new Missile();
		getPhoneArmy()[2] = new Knight();
		getPhoneArmy()[3] = new Missile();
		getPhoneArmy()[4] = new Helicopter();
		getPhoneArmy()[5] = new Knight();
		getPhoneArmy()[6] = new Missile();
		getPhoneArmy()[7] = new Knight();
		getPhoneArmy()[8] = new Knight();
		getPhoneArmy()[9] = new Helicopter();	
	}
	
	@Override
	public boolean finalAtack(float mTime) {
		return mTime > 30;
	}
	
	@Override
	public boolean initialAtack(float mTime) {
		return mTime > 10;
	}
	
	@Override
	public AngleVector getNewArmySpot(int i){
		AngleVector point = null;
		switch (i) {
			case 0:
				// Same player row as Level15: x steps 32 pixels per index from 128 and y stays at
				// 736, both shifted by the scroll offsets. With i = 9 and zero offsets the spot is
				// (416, 736).
				point = new AngleVector(128.0f - getTmGround().mLeft +i*32, 736.0f - getTmGround().mTop);
				break;
			case 1:
				point = new AngleVector(128.0f - getTmGround().mLeft +i*32, 736.0f - getTmGround().mTop);
				break;
			case 2:
				point = new AngleVector(128.0f - getTmGround().mLeft +i*32, 736.0f - getTmGround().mTop);
				break;
			case 3:
				point = new AngleVector(128.0f - getTmGround().mLeft +i*32, 736.0f - getTmGround().mTop);
				break;
			case 4:
				point = new AngleVector(128.0f - getTmGround().mLeft +i*32, 736.0f - getTmGround().mTop);
				break;
			case 5:
				point = new AngleVector(128.0f - getTmGround().mLeft +i*32, 736.0f - getTmGround().mTop);
				break;
			case 6:
				point = new AngleVector(128.0f - getTmGround().mLeft +i*32, 736.0f - getTmGround().mTop);
				break;
			case 7:
				point = new AngleVector(128.0f - getTmGround().mLeft +i*32, 736.0f - getTmGround().mTop);
				break;
			case 8:
				point = new AngleVector(128.0f - getTmGround().mLeft +i*32, 736.0f - getTmGround().mTop);
				break;
			case 9:
				point = new AngleVector(128.0f - getTmGround().mLeft +i*32, 736.0f - getTmGround().mTop);
				break;
			default:
				// Out-of-range indexes get slot 0's position.
				point = new AngleVector(128.0f - getTmGround().mLeft, 736.0f - getTmGround().mTop);
				break;		
		}	
		return point;
	}
	
	@Override
	public AngleVector getNewPhoneArmySpot(int i){
		AngleVector point = null;
		switch (i) {
			case 0:
				// Black units spawn at map point (480, 48) for every index, left of Level15's 640.
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);
				break;
			case 1:
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);
				break;
			case 2:
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);
				break;
			case 3:
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);				
				break;
			case 4:
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);
				break;
			case 5:
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);
				break;
			case 6:
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);
				break;
			case 7:
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);
				break;
			case 8:
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);
				break;
			case 9:
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);
				break;
			default:
				point = new AngleVector(480.0f - getTmGround().mLeft, 48.0f - getTmGround().mTop);
				break;		
		}	
		return point;
	}
	
	@Override
	public List<Integer> getMAP_INVALID_CELLS() {
		return MAP_INVALID_CELLS;
	}
	@Override
	public void setMAP_INVALID_CELLS(List<Integer> mAP_INVALID_CELLS) {
		// Swaps the whole list reference.
		MAP_INVALID_CELLS = mAP_INVALID_CELLS;
	}
	
	@Override
	public boolean isObjectiveCompleted(float mTime) {
		float targetX = 0;
		float targetY = 0;
		boolean completed = false;
		boolean haveBase = false;
		
		// The flag belongs to the last team standing on it; a change of owner restarts the clock
		for(MapSamp.MyDemo.PathTracer pt : MapSamp.teamWhite){
			// Unlike Level15, any living unit can hold the flag, helicopters and towers included;
			// the same strict 32-pixel box applies.
			if(pt != null && !pt.mDie){
				targetX = pt.mPosition.mX;
				targetY = pt.mPosition.mY;
				if(targetX > MapSamp.flagPT.mPosition.mX - 32 && targetX < MapSamp.flagPT.mPosition.mX + 32
					&&	targetY > MapSamp.flagPT.mPosition.mY - 32 && targetY < MapSamp.flagPT.mPosition.mY + 32){
					
					// A change of owner zeroes MapSamp.elapsedTime; while the owner stays the same
					// it keeps running.
					if(teamOwner != pt.getTeam()){
						MapSamp.elapsedTime = 0;
					}
					teamOwner = pt.getTeam();
					// Frame 0 is set for white and frame 1 for black. The break stops at the first
					// white unit found on the flag.
					MapSamp.flagPT.setFrame(0);		
					break;
				}
			}
		}
		// Black is checked after white, so when both sides stand on the flag, black ends the call
		// as owner. On the next call white takes the flag first, so ownership flips twice and
		// elapsedTime is zeroed on every call while both stay.
		for(MapSamp.MyDemo.PathTracer pt : MapSamp.teamBlack){
			if(pt != null && !pt.mDie){
				targetX = pt.mPosition.mX;
				targetY = pt.mPosition.mY;
				if(targetX > MapSamp.flagPT.mPosition.mX - 32 && targetX < MapSamp.flagPT.mPosition.mX + 32
					&&	targetY > MapSamp.flagPT.mPosition.mY - 32 && targetY < MapSamp.flagPT.mPosition.mY + 32){
					if(teamOwner != pt.getTeam()){
						MapSamp.elapsedTime = 0;
					}					
					teamOwner = pt.getTeam();
					MapSamp.flagPT.setFrame(1);
					break;
				}
			}
		}
		
		for(MapSamp.MyDemo.PathTracer pt : MapSamp.teamWhite){
			if(pt != null && !pt.mDie && (pt.getArmyType() instanceof Base)){
				haveBase = true;
			}
		}
		// A lost base ends in a loss whatever the flag state, handled as in Level15.
		if(!haveBase ){						
			MapSamp.teamWhite = new MapSamp.MyDemo.PathTracer[10];
			Maps.setTeamWhiteCapital(0);
		}else if(mTime > 600){
			// After 600 seconds the owner of the flag decides the level
			if(teamOwner == MapSamp.TEAM_WHITE){
				// White holds the flag at the deadline; this is the only path that returns true.
				completed = true;
			}else{
				// Black holds the flag at the deadline: white's team is emptied to a 10-slot
				// array, its capital is zeroed and false is returned.
				MapSamp.teamWhite = new MapSamp.MyDemo.PathTracer[10];
				Maps.setTeamWhiteCapital(0);
			}
		}
		
		return completed;
	}
	
	@Override
	public void initMapPosition(){
		// Same starting view offset, (0, 550), as Level15.
		MapSamp.relativePoint.x = 0;
		MapSamp.relativePoint.y = 550;
	}
}
