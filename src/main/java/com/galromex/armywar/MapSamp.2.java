package com.galromex.armywar;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;

import com.angle.AngleActivity;
import com.angle.AngleFont;
import com.angle.AngleObject;
import com.angle.AngleSound;
import com.angle.AngleSprite;
import com.angle.AngleSpriteLayout;
import com.angle.AngleString;
import com.angle.AngleTileBank;
import com.angle.AngleTileMap;
import com.angle.AngleUI;
import com.angle.AngleVector;
import com.astar.GridCell;
import com.galromex.army.Base;
import com.galromex.army.Missile;
import com.galromex.army.Tower;
import com.galromex.maps.Level1;
import com.galromex.maps.Level10;
import com.galromex.maps.Level11;
import com.galromex.maps.Level12;
import com.galromex.maps.Level13;
import com.galromex.maps.Level14;
import com.galromex.maps.Level15;
import com.galromex.maps.Level16;
import com.galromex.maps.Level17;
import com.galromex.maps.Level18;
import com.galromex.maps.Level19;
import com.galromex.maps.Level2;
import com.galromex.maps.Level3;
import com.galromex.maps.Level4;
import com.galromex.maps.Level4_1;
import com.galromex.maps.Level5;
import com.galromex.maps.Level6;
import com.galromex.maps.Level7;
import com.galromex.maps.Level8;
import com.galromex.maps.Level9;
import com.galromex.maps.LevelX;
import com.galromex.maps.LevelX2;
import com.galromex.maps.LevelX3;
import com.galromex.maps.Maps;
import com.galromex.utils.Utils;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity for one battle. Its static fields hold both teams, the sounds, the screen size and the
 * elapsed time, so that other classes can reach them.
 */
public class MapSamp extends AngleActivity {
	
	public static String 					readSettings;
	public static int 						heightPixels;
	public static int 						widthPixels;
	/**
	 * This offset is added to the countdown text's vertical position.
	 */
	public static int 						topControlMenu 					= 50;
	
	/**
	 * Each team has 20 unit slots; a null slot means no unit is there.
	 */
	public static MyDemo.PathTracer[] 		teamBlack 						= new MyDemo.PathTracer[20];
	public static MyDemo.PathTracer[] 		teamWhite 						= new MyDemo.PathTracer[20];
	public static int 						tSize 							= 0;
	public static float 					elapsedTime 					= 0.0f;
	public static final List<AngleVector> 	MAP_INVALID_CELLS_POINTS 		= new LinkedList<AngleVector>();
	
	public static AngleSprite 				addLouncherPT;
	public AngleSprite 						addCommanderPT;
	public AngleSprite 						addTankPT;
	public AngleSprite 						addHeliPT;
	public static AngleObject 				ogField;
	public static AngleObject 				ogDashboard;
	public static AngleSound				sndMachineGun;
	public static AngleSound				sndMachineGunBig;
	public static AngleSound				sndBomb;
	public static AngleSound				sndLaunch;
	public static AngleSound				sndMusic;
	public static AngleSound				sndEngage;
	public static AngleSound				sndYesSr;
	public static AngleSound				sndAlarm;
	public static MyDemo.PathTracer 		flagPT;
	
	private AngleTileMap					tmGround;

	Maps map;
	int[] costs;
	int[][] grid;
	int[][] airGrid;

	/**
	 * UI for one battle. It loads the map for a level, builds the path grids, places both teams
	 * and lays out the dashboard.
	 */
	public class MyDemo extends AngleUI implements Runnable {
		boolean lauchAttack 					= true;
		int ACTION_TOUCH_MONITOR 				= 3;
		int threadAction 						= 0;
		
		private AngleSpriteLayout 				slShip;
		private final AngleSpriteLayout 		soldier;
		private final AngleSpriteLayout 		tower;
		private final AngleSpriteLayout 		base;
		private final AngleSpriteLayout 		mines;
		private final AngleSpriteLayout 		basered;
		private final AngleSpriteLayout 		commander;
		private final AngleSpriteLayout 		tank;
		private final AngleSpriteLayout 		helicopter;
		private final AngleSpriteLayout 		soldierred;
		private final AngleSpriteLayout 		towerred;
		private final AngleSpriteLayout 		commanderred;
		private final AngleSpriteLayout 		tankred;
		private final AngleSpriteLayout 		helicopterred;
		private final AngleSpriteLayout 		missile;
		private final AngleSpriteLayout 		bullet;
		private final AngleString 				mText;
		private final AngleString 				mTime;
		private final AngleString 				armySize;
		
		/**
		 * Construction order matters. The sounds and screen size are set first, then the map, then
		 * the grids, then the teams, and the dashboard last, because the dashboard positions
		 * depend on widthPixels and heightPixels.
		 */
		public MyDemo(AngleActivity context, int level) {
			super(context);
			MapSamp.sndMachineGun 				= new AngleSound(mActivity, R.raw.machineguna);
			MapSamp.sndMachineGunBig 			= new AngleSound(mActivity, R.raw.machinegunb);
			MapSamp.sndBomb 					= new AngleSound(mActivity, R.raw.bomb);
			MapSamp.sndLaunch 					= new AngleSound(mActivity, R.raw.launch);
			MapSamp.sndMusic 					= new AngleSound(mActivity, R.raw.music);
			MapSamp.sndEngage 					= new AngleSound(mActivity, R.raw.engage);
			MapSamp.sndYesSr 					= new AngleSound(mActivity, R.raw.yessrb);
			MapSamp.sndAlarm 					= new AngleSound(mActivity, R.raw.alarm);
			
			// The worker thread starts before the map, grids and teams are built, so run() may
			// execute while these fields are still being set up.
			threadAction 						= ACTION_TOUCH_MONITOR;
			Thread thd 							= new Thread(this);
			thd.start();
			
			DisplayMetrics metrics 				= new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			MapSamp.heightPixels 				= metrics.heightPixels;
			MapSamp.widthPixels 				= metrics.widthPixels;
			MapSamp.elapsedTime 				= 0;
					
			lauchAttack 						= true;
			
			// The level numbers do not match the class numbers: 0 gives Level1, 4 gives Level4_1
			// and 5 gives Level5. Negative levels pick the LevelX maps. Any other value leaves map
			// unset.
			switch (level) {
			case -3:
				map = new LevelX3(mActivity);
				break;
			case -2:
				map = new LevelX2(mActivity);
				break;
			case -1:
				map = new LevelX(mActivity);
				break;
			case 0:
				map = new Level1(mActivity);
				break;
			case 1:
				map = new Level2(mActivity);
				break;
			case 2:
				map = new Level3(mActivity);
				break;
			case 3:
				map = new Level4(mActivity);
				break;
			case 4:
				map = new Level4_1(mActivity);
				break;
			case 5:
				map = new Level5(mActivity);
				break;
			case 6:
				map = new Level6(mActivity);
				break;
			case 7:
				map = new Level7(mActivity);
				break;
			case 8:
				map = new Level8(mActivity);
				break;
			case 9:
				map = new Level9(mActivity);
				break;
			case 10:
				map = new Level10(mActivity);
				break;
			case 11:
				map = new Level11(mActivity);
				break;
			case 12:
				map = new Level12(mActivity);
				break;
			case 13:
				map = new Level13(mActivity);
				break;
			case 14:
				map = new Level14(mActivity);
				break;
			case 15:
				map = new Level15(mActivity);
				break;
			case 16:
				map = new Level16(mActivity);
				break;
			case 17:
				map = new Level17(mActivity);
				break;
			case 18:
				map = new Level18(mActivity);
				break;
			case 19:
				map = new Level19(mActivity);
				break;
			default:
				break;
			}
				
			// The field from the map is added before the dashboard. This keeps the dashboard in
			// the later position, so the field is drawn first and the dashboard over it.
			ogField = map.getOgField();
			addObject(ogField);
			ogDashboard = new AngleObject();
			addObject(ogDashboard);
			
			// New arrays replace the static ones, so any reference to the old arrays taken before
			// this point no longer sees the units placed below.
			teamBlack = new PathTracer[20];
			teamWhite = new PathTracer[20];
			//textures
			AngleTileBank tbGround = map.getTbGround();
			tmGround = map.getTmGround();
			slShip = map.getAngleSpriteLayout();
			
			//Creates sprite layouts for every army
			soldier 				= map.getSoldier();
			tower 					= map.getTower();
			base 					= map.getBase();
			// mines and towerred come from static fields on Maps rather than from the current map
			// instance.
			mines 					= Maps.minesred;
			basered 				= map.getBasered();
			commander 				= map.getCommander();
			tank 					= map.getTank();
			helicopter 				= map.getHelicopter();
			soldierred 				= map.getSoldierred();
			towerred 				= Maps.towerred;
			commanderred 			= map.getCommanderred();
			tankred 				= map.getTankred();
			helicopterred 			= map.getHelicopterred();
			missile 				= map.getMissile();
			bullet 					= map.getBullet();

			//Cost table
			costs[0] 						= 1;
			costs[1] 						= 5;
			costs[2] 						= 10;
			costs[3] 						= 15;
			costs[4] 						= -1;
			costs[5] 						= 1;
			costs[6] 						= 1;
			
			//Ground and air grids
			int count 						= 0;
			int tileId 						= 0;
			grid 							= new int[tmGround.mRowsCount][tmGround.mColumnsCount];
			airGrid 						= new int[tmGround.mRowsCount][tmGround.mColumnsCount];
			
			for (int x = 0; x < tmGround.mRowsCount; x++) {
				for (int y = 0; y < tmGround.mColumnsCount; y++) {
					if (map instanceof Level1) {
						// Every branch writes tileId, which is always equal to count here. Each
						// tile therefore receives its own running index before the invalid-cell
						// lookup below reads it back.
						tmGround.mMap[count] 		= tileId;
					} else if (map instanceof Level6) {
						tmGround.mMap[count] 		= tileId;
					} else if (map instanceof Level3) {
						tmGround.mMap[count] 		= tileId;
					} else {
						tmGround.mMap[count] 		= tileId;
					}
					// x walks rows and y walks columns, while count rises by one per cell in
					// row-major order. So mMap[count] is the tile at index x * mColumnsCount + y:
					// with 20 columns, x = 2 and y = 3 give count 43. Cells, grid and airGrid are
					// all indexed [y][x], with the column first.
					tmGround.getCells()[y][x] 	= new GridCell();
					tmGround.getCells()[y][x].setCordinates(y, x, 32, 32);
					tmGround.getCells()[y][x].setPosition(new Point(y, x));
	
					// Tiles listed by the map as invalid get an infinite path cost and grid value
					// 4, which matches the -1 entry at costs[4]. Their column and row are also
					// added to MAP_INVALID_CELLS_POINTS. All other tiles get cost 0.3 and grid
					// value 0, and airGrid is 0 for every cell.
					if (map.getMAP_INVALID_CELLS().contains(tmGround.mMap[count])) {
						// The block strength is set statically, once per cell, so after the loop
						// it holds whatever value the last cell set.
						GridCell.setNewBlockStrength(Double.MAX_VALUE);
						tmGround.getCells()[y][x].setCost(Double.MAX_VALUE);
						// MAP_INVALID_CELLS_POINTS is static and is never cleared here, so each
						// construction adds its points to those already present.
						MAP_INVALID_CELLS_POINTS.add(new AngleVector(y, x));
						Log.d("Invalid cels", y + "," + x);
						grid[y][x] 			= 4;
						airGrid[y][x] 		= 0;
					} else {
						grid[y][x] 			= 0;
						airGrid[y][x] 		= 0;
						GridCell.setNewBlockStrength(0.3);
						tmGround.getCells()[y][x].setCost(0.3);
					}
					count++;
					tileId++;
				}
			}
			
			//Initialise mTop positions
			tmGround.mTop = (tmGround.mRowsCount * tbGround.mTileHeight) - tmGround.mHeight;
			
			//Set ground as the tilemap
			ogField.addObject(tmGround);
			showTrigerMenuPanel();
			AngleSprite ShipSprite = new AngleSprite(slShip);

			//Spawns the black team depending on the map
			if (map instanceof Level1 || map instanceof Level10) {
				teamBlack[0] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[3] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[7] = new PathTracer(ShipSprite, base, new GridCell[] {});
				
				if(map instanceof Level10) {
					teamBlack[1] = new PathTracer(ShipSprite, tank, new GridCell[] {});
					teamBlack[4] = new PathTracer(ShipSprite, commander, new GridCell[] {});
					teamBlack[5] = new PathTracer(ShipSprite, commander, new GridCell[] {});
					teamBlack[6] = new PathTracer(ShipSprite, commander, new GridCell[] {});
					teamBlack[8] = new PathTracer(ShipSprite, commander, new GridCell[] {});
					teamBlack[9] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});
					teamBlack[1].setFrame(5);
					teamBlack[4].setFrame(5);
					teamBlack[5].setFrame(5);
					teamBlack[6].setFrame(5);
					teamBlack[8].setFrame(5);
					teamBlack[9].setFrame(5);
					// 3 * 16 * 7 = 336 and 32 * 2 = 64. Slot 9 of Level10 uses 464, so the extra
					// units line up with the shared ones at 304, 368 and 400.
					teamBlack[1].mPosition.set(3 * 16 * 7, 32 * 2);
					teamBlack[1].setArmyType(Maps.getPhoneArmy()[1]);
					teamBlack[4].mPosition.set(3 * 16 * 9, 16 * 2);
					teamBlack[4].setArmyType(Maps.getPhoneArmy()[4]);
					teamBlack[5].mPosition.set(464, 16 * 2);
					teamBlack[5].setArmyType(Maps.getPhoneArmy()[5]);
					teamBlack[6].mPosition.set(496, 16 * 2);
					teamBlack[6].setArmyType(Maps.getPhoneArmy()[6]);
					teamBlack[8].mPosition.set(3 * 16 * 9, 32 * 2);
					teamBlack[8].setArmyType(Maps.getPhoneArmy()[8]);
					teamBlack[9].mPosition.set(464, 32 * 2);
					teamBlack[9].setArmyType(Maps.getPhoneArmy()[9]);
					teamBlack[1].setTeam(0);
					teamBlack[4].setTeam(0);
					teamBlack[5].setTeam(0);
					teamBlack[6].setTeam(0);
					teamBlack[8].setTeam(0);
					teamBlack[9].setTeam(0);
				}
				
				teamBlack[2].setFrame(5);
				teamBlack[3].setFrame(5);				
				teamBlack[0].setFrame(5);

				teamBlack[0].mPosition.set(304, 32 * 2);
				// Each black slot takes the phone army entry with the same index, so slot numbers
				// and army entries must stay aligned.
				teamBlack[0].setArmyType(Maps.getPhoneArmy()[0]);
				teamBlack[2].mPosition.set(368, 32 * 2);
				teamBlack[2].setArmyType(Maps.getPhoneArmy()[2]);
				teamBlack[3].mPosition.set(400, 32 * 2);
				teamBlack[3].setArmyType(Maps.getPhoneArmy()[3]);
				
				// 16 * 3 * 8 - 16 = 368, so the base sits at 368, 32.
				teamBlack[7].mPosition.set(16 * 3 * 8 - 16, 16 * 2);
				teamBlack[7].setArmyType(Maps.getPhoneArmy()[7]);
				// The base position is taken from slot 7, which every layout that builds a base
				// uses for it.
				setBasePosition(teamBlack[7].mPosition);	
				teamBlack[0].setTeam(0);
				teamBlack[2].setTeam(0);
				teamBlack[3].setTeam(0);
				teamBlack[7].setTeam(0);  
				
				// Saved settings that do not start with the "1.2.1" prefix are dropped. This makes
				// the later readSettings check treat the game as fresh, so the default white units
				// are built instead of the saved ones.
				if (readSettings != null && !readSettings.startsWith("1.2.1")) {
					readSettings = null;
				}

				if (readSettings != null && readSettings.startsWith("1.2.1")) {
					// Loaded state fills the team arrays. This runs after the black defaults are
					// placed, so loaded data can override them.
					loadGameState();
				}
			} else if (map instanceof Level6 || map instanceof Level11) {

				teamBlack[0] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[1] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[3] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[4] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[5] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[6] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[7] = new PathTracer(ShipSprite, base, new GridCell[] {});
				teamBlack[8] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[9] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});
				teamBlack[0].setFrame(5);
				teamBlack[1].setFrame(5);
				teamBlack[5].setFrame(5);
				teamBlack[6].setFrame(5);
				teamBlack[8].setFrame(5);
				teamBlack[9].setFrame(5);

				teamBlack[0].mPosition.set(304, 64);
				teamBlack[0].setArmyType(Maps.getPhoneArmy()[0]);
				teamBlack[1].mPosition.set(336, 32);
				teamBlack[1].setArmyType(Maps.getPhoneArmy()[1]);
				teamBlack[2].mPosition.set(368, 64);
				teamBlack[2].setArmyType(Maps.getPhoneArmy()[2]);
				teamBlack[3].mPosition.set(576, 32);
				teamBlack[3].setArmyType(Maps.getPhoneArmy()[3]);
				teamBlack[4].mPosition.set(160, 32);
				teamBlack[4].setArmyType(Maps.getPhoneArmy()[4]);
				teamBlack[5].mPosition.set(464, 64);
				teamBlack[5].setArmyType(Maps.getPhoneArmy()[5]);
				teamBlack[6].mPosition.set(496, 64);
				teamBlack[6].setArmyType(Maps.getPhoneArmy()[6]);
				teamBlack[7].mPosition.set(432, 32);
				teamBlack[7].setArmyType(Maps.getPhoneArmy()[7]);
				teamBlack[8].mPosition.set(368, 32);
				teamBlack[8].setArmyType(Maps.getPhoneArmy()[8]);
				teamBlack[9].mPosition.set(400, 64);
				teamBlack[9].setArmyType(Maps.getPhoneArmy()[9]);
				teamBlack[0].setTeam(0);
				teamBlack[1].setTeam(0);
				teamBlack[2].setTeam(0);
				teamBlack[3].setTeam(0);
				teamBlack[4].setTeam(0);
				teamBlack[5].setTeam(0);
				teamBlack[6].setTeam(0);
				teamBlack[7].setTeam(0);
				teamBlack[8].setTeam(0);
				teamBlack[9].setTeam(0);

				if (readSettings != null && !readSettings.startsWith("1.2.1")) {
					readSettings = null;
				}

				if (readSettings != null && readSettings.startsWith("1.2.1")) {
					loadGameState();
				}

			} else if (map instanceof Level5 || map instanceof Level14
					|| map instanceof Level19 || map instanceof Level4_1) {

				teamBlack[0] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[1] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[3] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[4] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});
				teamBlack[5] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[6] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				// Only Level19 and Level4_1 place a base in slot 7; Level5 and Level14 put a
				// commander there.
				if (map instanceof Level19 || map instanceof Level4_1) {
					teamBlack[7] = new PathTracer(ShipSprite, base, new GridCell[] {});
				}else{
					teamBlack[7] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				}				
				teamBlack[8] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[9] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});				
				teamBlack[0].setFrame(5);
				teamBlack[1].setFrame(5);
				teamBlack[2].setFrame(5);
				teamBlack[3].setFrame(5);
				teamBlack[4].setFrame(5);
				teamBlack[5].setFrame(5);
				teamBlack[6].setFrame(5);
				teamBlack[7].setFrame(5);
				teamBlack[8].setFrame(5);
				teamBlack[9].setFrame(5);

				teamBlack[0].mPosition.set(304, 48);
				teamBlack[0].setArmyType(Maps.getPhoneArmy()[0]);
				teamBlack[1].mPosition.set(336, 16);
				teamBlack[1].setArmyType(Maps.getPhoneArmy()[1]);
				teamBlack[2].mPosition.set(368, 48);
				teamBlack[2].setArmyType(Maps.getPhoneArmy()[2]);
				teamBlack[3].mPosition.set(144, 96);
				teamBlack[3].setArmyType(Maps.getPhoneArmy()[3]);
				teamBlack[4].mPosition.set(288, 96);
				teamBlack[4].setArmyType(Maps.getPhoneArmy()[4]);
				teamBlack[5].mPosition.set(464, 48);
				teamBlack[5].setArmyType(Maps.getPhoneArmy()[5]);
				teamBlack[6].mPosition.set(496, 48);
				teamBlack[6].setArmyType(Maps.getPhoneArmy()[6]);
				teamBlack[7].mPosition.set(432, 32);
				teamBlack[7].setArmyType(Maps.getPhoneArmy()[7]);
				teamBlack[8].mPosition.set(432, 16);
				teamBlack[8].setArmyType(Maps.getPhoneArmy()[8]);
				teamBlack[9].mPosition.set(464, 16);
				teamBlack[9].setArmyType(Maps.getPhoneArmy()[9]);
				teamBlack[0].setTeam(0);
				teamBlack[1].setTeam(0);
				teamBlack[2].setTeam(0);
				teamBlack[3].setTeam(0);
				teamBlack[4].setTeam(0);
				teamBlack[5].setTeam(0);
				teamBlack[6].setTeam(0);
				teamBlack[7].setTeam(0);
				teamBlack[8].setTeam(0);
				teamBlack[9].setTeam(0);
				if (readSettings != null && !readSettings.startsWith("1.2.1")) {
					readSettings = null;
				}
				if (readSettings != null && readSettings.startsWith("1.2.1")) {
					loadGameState();
				}
			} else if (map instanceof Level4 || map instanceof Level13) {

				teamBlack[0] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[4] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[5] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[6] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[7] = new PathTracer(ShipSprite, base, new GridCell[] {});
				teamBlack[8] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[9] = new PathTracer(ShipSprite, tower, new GridCell[] {});		

				teamBlack[0].mPosition.set(16 * 5, 16 * 7);
				teamBlack[0].setArmyType(Maps.getPhoneArmy()[0]);
				teamBlack[2].mPosition.set(16 * 13, 16 * 7);
				teamBlack[2].setArmyType(Maps.getPhoneArmy()[2]);
				teamBlack[4].mPosition.set(16 * 21, 16 * 5);
				teamBlack[4].setArmyType(Maps.getPhoneArmy()[4]);
				teamBlack[5].mPosition.set(16 * 30, 16 * 3);
				teamBlack[5].setArmyType(Maps.getPhoneArmy()[5]);
				teamBlack[6].mPosition.set(16 * 33, 16 * 11);
				teamBlack[6].setArmyType(Maps.getPhoneArmy()[6]);
				teamBlack[7].mPosition.set(16 * 33, 16 * 3);
				teamBlack[7].setArmyType(Maps.getPhoneArmy()[7]);
				teamBlack[8].mPosition.set(16 * 21, 16 * 17);
				teamBlack[8].setArmyType(Maps.getPhoneArmy()[8]);
				teamBlack[9].mPosition.set(16 * 24, 16 * 3);
				teamBlack[9].setArmyType(Maps.getPhoneArmy()[9]);
				teamBlack[0].setTeam(0);
				teamBlack[2].setTeam(0);
				teamBlack[4].setTeam(0);
				teamBlack[5].setTeam(0);
				teamBlack[6].setTeam(0);
				teamBlack[7].setTeam(0);
				teamBlack[8].setTeam(0);
				teamBlack[9].setTeam(0);
				if (readSettings != null && !readSettings.startsWith("1.2.1")) {
					readSettings = null;
				}
				if (readSettings != null && readSettings.startsWith("1.2.1")) {
					loadGameState();
				}
			}else if (map instanceof Level3 || map instanceof Level12) {

				teamBlack[0] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[1] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[3] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[4] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[5] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[6] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[7] = new PathTracer(ShipSprite, base, new GridCell[] {});
				teamBlack[8] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[9] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});
				teamBlack[0].setFrame(5);
				teamBlack[1].setFrame(5);
				teamBlack[5].setFrame(5);
				teamBlack[6].setFrame(5);
				teamBlack[8].setFrame(5);
				teamBlack[9].setFrame(5);

				teamBlack[0].mPosition.set(304, 64);
				teamBlack[0].setArmyType(Maps.getPhoneArmy()[0]);
				teamBlack[1].mPosition.set(336, 32);
				teamBlack[1].setArmyType(Maps.getPhoneArmy()[1]);
				teamBlack[2].mPosition.set(368, 64);
				teamBlack[2].setArmyType(Maps.getPhoneArmy()[2]);
				teamBlack[3].mPosition.set(576, 32);
				teamBlack[3].setArmyType(Maps.getPhoneArmy()[3]);
				teamBlack[4].mPosition.set(160, 192);
				teamBlack[4].setArmyType(Maps.getPhoneArmy()[4]);
				teamBlack[5].mPosition.set(464, 64);
				teamBlack[5].setArmyType(Maps.getPhoneArmy()[5]);
				teamBlack[6].mPosition.set(496, 64);
				teamBlack[6].setArmyType(Maps.getPhoneArmy()[6]);
				teamBlack[7].mPosition.set(432, 32);
				teamBlack[7].setArmyType(Maps.getPhoneArmy()[7]);
				teamBlack[8].mPosition.set(368, 32);
				teamBlack[8].setArmyType(Maps.getPhoneArmy()[8]);
				teamBlack[9].mPosition.set(400, 64);
				teamBlack[9].setArmyType(Maps.getPhoneArmy()[9]);

				teamBlack[0].setTeam(0);
				teamBlack[1].setTeam(0);
				teamBlack[2].setTeam(0);
				teamBlack[3].setTeam(0);
				teamBlack[4].setTeam(0);
				teamBlack[5].setTeam(0);
				teamBlack[6].setTeam(0);
				teamBlack[7].setTeam(0);
				teamBlack[8].setTeam(0);
				teamBlack[9].setTeam(0);

				if (readSettings != null && !readSettings.startsWith("1.2.1")) {
					readSettings = null;
				}

				if (readSettings != null && readSettings.startsWith("1.2.1")) {
					loadGameState();
				}

			} else if (map instanceof Level8 || map instanceof Level17) {

				teamBlack[0] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[1] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[3] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[4] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[5] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[6] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[7] = new PathTracer(ShipSprite, base, new GridCell[] {});
				teamBlack[8] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[9] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});
				teamBlack[1].setFrame(5);
				teamBlack[2].setFrame(5);
				teamBlack[3].setFrame(5);
				teamBlack[4].setFrame(5);
				teamBlack[5].setFrame(5);
				teamBlack[6].setFrame(5);
				teamBlack[8].setFrame(5);
				teamBlack[9].setFrame(5);

				teamBlack[0].setFrame(5);
				teamBlack[0].mPosition.set(304, 48);
				teamBlack[0].setArmyType(Maps.getPhoneArmy()[0]);
				teamBlack[1].mPosition.set(336, 16);
				teamBlack[1].setArmyType(Maps.getPhoneArmy()[1]);
				teamBlack[2].mPosition.set(368, 48);
				teamBlack[2].setArmyType(Maps.getPhoneArmy()[2]);
				// Slots 2, 3 and 4 all start on the same spot, 368, 48.
				teamBlack[3].mPosition.set(368, 48);
				teamBlack[3].setArmyType(Maps.getPhoneArmy()[3]);	
				teamBlack[4].mPosition.set(368, 48);
				teamBlack[4].setArmyType(Maps.getPhoneArmy()[4]);					
				teamBlack[5].mPosition.set(464, 48);
				teamBlack[5].setArmyType(Maps.getPhoneArmy()[5]);
				teamBlack[6].mPosition.set(496, 48);
				teamBlack[6].setArmyType(Maps.getPhoneArmy()[6]);
				teamBlack[7].mPosition.set(400, 16);
				teamBlack[7].setArmyType(Maps.getPhoneArmy()[7]);
				teamBlack[8].mPosition.set(432, 16);
				teamBlack[8].setArmyType(Maps.getPhoneArmy()[8]);
				teamBlack[9].mPosition.set(464, 16);
				teamBlack[9].setArmyType(Maps.getPhoneArmy()[9]);

				teamBlack[0].setTeam(0);
				teamBlack[1].setTeam(0);
				teamBlack[2].setTeam(0);
				teamBlack[3].setTeam(0);
				teamBlack[4].setTeam(0);
				teamBlack[5].setTeam(0);
				teamBlack[6].setTeam(0);
				teamBlack[7].setTeam(0);
				teamBlack[8].setTeam(0);
				teamBlack[9].setTeam(0);

				if (readSettings != null && !readSettings.startsWith("1.2.1")) {
					readSettings = null;
				}

				if (readSettings != null && readSettings.startsWith("1.2.1")) {
					loadGameState();
				}
			} else if (map instanceof Level2 || map instanceof Level9
					|| map instanceof Level15 || map instanceof Level18) {

				addFlag();
				teamBlack[0] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[1] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				// Level2 puts a commander in slot 3, while the other maps in this group use a
				// tower.
				if (map instanceof Level2) {
					teamBlack[3] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				} else {
					teamBlack[3] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				}
				teamBlack[4] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[5] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[6] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[7] = new PathTracer(ShipSprite, base, new GridCell[] {});
				teamBlack[8] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[9] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});
				teamBlack[0].setFrame(5);
				teamBlack[1].setFrame(5);
				teamBlack[5].setFrame(5);
				teamBlack[6].setFrame(5);
				teamBlack[8].setFrame(5);
				teamBlack[9].setFrame(5);

				teamBlack[0].mPosition.set(736, 32);
				teamBlack[0].setArmyType(Maps.getPhoneArmy()[0]);
				teamBlack[1].mPosition.set(768, 32);
				teamBlack[1].setArmyType(Maps.getPhoneArmy()[1]);
				teamBlack[2].mPosition.set(16 * 4 * 2, 16 * 16);
				teamBlack[2].setArmyType(Maps.getPhoneArmy()[2]);
				teamBlack[3].mPosition.set(640, 256);
				teamBlack[3].setArmyType(Maps.getPhoneArmy()[3]);
				teamBlack[4].mPosition.set(832, 448);
				teamBlack[4].setArmyType(Maps.getPhoneArmy()[4]);
				teamBlack[5].mPosition.set(896, 32);
				teamBlack[5].setArmyType(Maps.getPhoneArmy()[5]);
				teamBlack[6].mPosition.set(928, 32);
				teamBlack[6].setArmyType(Maps.getPhoneArmy()[6]);
				teamBlack[7].mPosition.set(672, 32);
				teamBlack[7].setArmyType(Maps.getPhoneArmy()[7]);
				teamBlack[8].mPosition.set(672, 64);
				teamBlack[8].setArmyType(Maps.getPhoneArmy()[8]);
				teamBlack[9].mPosition.set(704, 64);
				teamBlack[9].setArmyType(Maps.getPhoneArmy()[9]);
				teamBlack[0].setTeam(0);
				teamBlack[1].setTeam(0);
				teamBlack[2].setTeam(0);
				teamBlack[3].setTeam(0);
				teamBlack[4].setTeam(0);
				teamBlack[5].setTeam(0);
				teamBlack[6].setTeam(0);
				teamBlack[7].setTeam(0);
				teamBlack[8].setTeam(0);
				teamBlack[9].setTeam(0);

				if (readSettings != null && !readSettings.startsWith("1.2.1")) {
					readSettings = null;
				}
				if (readSettings != null && readSettings.startsWith("1.2.1")) {
					loadGameState();
				}
			} else if (map instanceof Level7 || map instanceof Level16) {

				teamBlack[0] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[1] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[3] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[4] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});
				teamBlack[5] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[6] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[7] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[8] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[9] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});
				teamBlack[1].setFrame(5);
				teamBlack[2].setFrame(5);
				teamBlack[3].setFrame(5);
				teamBlack[4].setFrame(5);
				teamBlack[5].setFrame(5);
				teamBlack[6].setFrame(5);
				teamBlack[7].setFrame(5);
				teamBlack[8].setFrame(5);
				teamBlack[9].setFrame(5);

				teamBlack[0].setFrame(5);
				teamBlack[0].mPosition.set(480, 32);
				teamBlack[0].setArmyType(Maps.getPhoneArmy()[0]);
				teamBlack[1].mPosition.set(512, 32);
				teamBlack[1].setArmyType(Maps.getPhoneArmy()[1]);
				teamBlack[2].mPosition.set(480, 64);
				teamBlack[2].setArmyType(Maps.getPhoneArmy()[2]);
				teamBlack[3].mPosition.set(512, 64);
				teamBlack[3].setArmyType(Maps.getPhoneArmy()[3]);
				teamBlack[4].mPosition.set(544, 64);
				teamBlack[4].setArmyType(Maps.getPhoneArmy()[4]);
				teamBlack[5].mPosition.set(544, 32);
				teamBlack[5].setArmyType(Maps.getPhoneArmy()[5]);
				teamBlack[6].mPosition.set(576, 32);
				teamBlack[6].setArmyType(Maps.getPhoneArmy()[6]);
				teamBlack[7].mPosition.set(608, 32);
				teamBlack[7].setArmyType(Maps.getPhoneArmy()[7]);
				teamBlack[8].mPosition.set(576, 64);
				teamBlack[8].setArmyType(Maps.getPhoneArmy()[8]);
				teamBlack[9].mPosition.set(608, 64);
				teamBlack[9].setArmyType(Maps.getPhoneArmy()[9]);
				teamBlack[0].setTeam(0);
				teamBlack[1].setTeam(0);
				teamBlack[2].setTeam(0);
				teamBlack[3].setTeam(0);
				teamBlack[4].setTeam(0);
				teamBlack[5].setTeam(0);
				teamBlack[6].setTeam(0);
				teamBlack[7].setTeam(0);
				teamBlack[8].setTeam(0);
				teamBlack[9].setTeam(0);

				if (readSettings != null && !readSettings.startsWith("1.2.1")) {
					readSettings = null;
				}
				if (readSettings != null && readSettings.startsWith("1.2.1")) {
					loadGameState();
				}
			} else if (!(map instanceof LevelX || map instanceof LevelX2
					|| map instanceof LevelX3)) {

				teamBlack[0] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[1] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, tower, new GridCell[] {});
				teamBlack[3] = new PathTracer(ShipSprite, soldier, new GridCell[] {});
				teamBlack[4] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[5] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[6] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[7] = new PathTracer(ShipSprite, base, new GridCell[] {});
				teamBlack[8] = new PathTracer(ShipSprite, soldier, new GridCell[] {});
				teamBlack[9] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});

				teamBlack[0].mPosition.set(304, 48);
				teamBlack[0].setArmyType(Maps.getPhoneArmy()[0]);
				teamBlack[1].mPosition.set(336, 16);
				teamBlack[1].setArmyType(Maps.getPhoneArmy()[1]);
				teamBlack[2].mPosition.set(368, 48);
				teamBlack[2].setArmyType(Maps.getPhoneArmy()[2]);
				teamBlack[3].mPosition.set(400, 48);
				teamBlack[3].setArmyType(Maps.getPhoneArmy()[3]);
				teamBlack[4].mPosition.set(432, 48);
				teamBlack[4].setArmyType(Maps.getPhoneArmy()[4]);
				teamBlack[5].mPosition.set(464, 48);
				teamBlack[5].setArmyType(Maps.getPhoneArmy()[5]);
				teamBlack[6].mPosition.set(496, 48);
				teamBlack[6].setArmyType(Maps.getPhoneArmy()[6]);
				teamBlack[7].mPosition.set(400, 16);
				teamBlack[7].setArmyType(Maps.getPhoneArmy()[7]);
				teamBlack[8].mPosition.set(432, 16);
				teamBlack[8].setArmyType(Maps.getPhoneArmy()[8]);
				teamBlack[9].mPosition.set(464, 16);
				teamBlack[9].setArmyType(Maps.getPhoneArmy()[9]);
				teamBlack[0].setTeam(0);
				teamBlack[1].setTeam(0);
				teamBlack[2].setTeam(0);
				teamBlack[3].setTeam(0);
				teamBlack[4].setTeam(0);
				teamBlack[5].setTeam(0);
				teamBlack[6].setTeam(0);
				teamBlack[7].setTeam(0);
				teamBlack[8].setTeam(0);
				teamBlack[9].setTeam(0);
			}

			// With saved settings, both teams come from the arrays and only the living units are
			// added to the field. Without them, the black units set up above are added, and a new
			// white team of base, tower and tank is built.
			if (readSettings != null) {
				for (int J = 0; J < teamWhite.length; J++) {
					if (teamWhite[J] != null && !teamWhite[J].mDie) {
						ogField.addObject(teamWhite[J]);
					}
				}

				for (int I = 0; I < teamBlack.length; I++) {
					if (teamBlack[I] != null && !teamBlack[I].mDie) {
						ogField.addObject(teamBlack[I]);
					}
				}

			} else {
				// Slots are checked for null because some layouts leave gaps. Level1 fills only
				// slots 0, 2, 3 and 7, Level4 and Level13 leave slots 1 and 3 empty, and the
				// LevelX maps place no black units at all.
				if (teamBlack[0] != null) {
					ogField.addObject(teamBlack[0]);
				}
				if (teamBlack[1] != null) {
					ogField.addObject(teamBlack[1]);
				}
				if (teamBlack[2] != null) {
					ogField.addObject(teamBlack[2]);
				}
				if (teamBlack[3] != null) {
					ogField.addObject(teamBlack[3]);
				}
				if (teamBlack[4] != null) {
					ogField.addObject(teamBlack[4]);
				}
				if (teamBlack[5] != null) {
					ogField.addObject(teamBlack[5]);
				}
				if (teamBlack[6] != null) {
					ogField.addObject(teamBlack[6]);
				}
				if (teamBlack[7] != null) {
					ogField.addObject(teamBlack[7]);
				}
				if (teamBlack[8] != null) {
					ogField.addObject(teamBlack[8]);
				}
				if (teamBlack[9] != null) {
					ogField.addObject(teamBlack[9]);
				}

				if (map instanceof Level4) {
					teamWhite[0] = new PathTracer(ShipSprite, basered, new GridCell[] {});
					teamWhite[1] = new PathTracer(ShipSprite, towerred, new GridCell[] {});
					teamWhite[2] = new PathTracer(ShipSprite, tankred, new GridCell[] {});

					teamWhite[0].mPosition.set(96, 988);
					// White units are given new Base, Tower and Missile types rather than phone
					// army entries.
					teamWhite[0].setArmyType(new Base());
					teamWhite[1].mPosition.set(176, 976);
					teamWhite[1].setArmyType(new Tower());
					teamWhite[0].setTeam(1);
					teamWhite[1].setTeam(1);
					teamWhite[2].setTeam(1);
					teamWhite[2].mPosition.set(96, 960);
					teamWhite[2].setArmyType(new Missile());
				} else if (map instanceof Level2 || map instanceof Level9) {

					teamWhite[0] = new PathTracer(ShipSprite, basered, new GridCell[] {});
					teamWhite[1] = new PathTracer(ShipSprite, towerred, new GridCell[] {});
					teamWhite[2] = new PathTracer(ShipSprite, tankred, new GridCell[] {});

					teamWhite[0].mPosition.set(160, 816);
					teamWhite[0].setArmyType(new Base());
					teamWhite[1].mPosition.set(176, 768);
					teamWhite[1].setArmyType(new Tower());
					teamWhite[0].setTeam(1);
					teamWhite[1].setTeam(1);
					teamWhite[2].setTeam(1);
					teamWhite[2].mPosition.set(112, 816);
					teamWhite[2].setArmyType(new Missile());
				} else if (map instanceof Level7 || map instanceof Level16) {

					// On Level7 and Level16 the flag is added only on a fresh game. The Level2,
					// Level9, Level15 and Level18 branch adds it before the black units in every
					// case.
					addFlag();
					teamWhite[0] = new PathTracer(ShipSprite, basered, new GridCell[] {});
					teamWhite[1] = new PathTracer(ShipSprite, towerred, new GridCell[] {});
					teamWhite[2] = new PathTracer(ShipSprite, tankred, new GridCell[] {});

					teamWhite[0].mPosition.set(144, 816);
					teamWhite[0].setArmyType(new Base());
					// The tower and tank sit 32 pixels up-left and 32 pixels down-right of the
					// flag. This means addFlag must run first so that flagPT is set.
					teamWhite[1].mPosition.set(flagPT.mPosition.mX - 16 * 2, flagPT.mPosition.mY - 16 * 2);
					teamWhite[1].setArmyType(new Tower());
					teamWhite[0].setTeam(1);
					teamWhite[1].setTeam(1);
					teamWhite[2].setTeam(1);
					teamWhite[2].mPosition.set(flagPT.mPosition.mX + 16 * 2, flagPT.mPosition.mY + 16 * 2);
					teamWhite[2].setArmyType(new Missile());
				} else {

					teamWhite[0] = new PathTracer(ShipSprite, basered, new GridCell[] {});
					teamWhite[1] = new PathTracer(ShipSprite, towerred, new GridCell[] {});
					teamWhite[2] = new PathTracer(ShipSprite, tankred, new GridCell[] {});

					teamWhite[0].mPosition.set(272, 992);
					teamWhite[0].setArmyType(new Base());
					teamWhite[1].mPosition.set(208, 960);
					teamWhite[1].setArmyType(new Tower());					
					teamWhite[0].setTeam(1);
					teamWhite[1].setTeam(1);
					teamWhite[2].setTeam(1);
					teamWhite[2].mPosition.set(368, 1008);
					teamWhite[2].setArmyType(new Missile());
				}

				ogField.addObject(teamWhite[0]);
				ogField.addObject(teamWhite[1]);
				ogField.addObject(teamWhite[2]);
			}
			
			AngleSpriteLayout slDash 				= new AngleSpriteLayout(mActivity.mGLSurfaceView, widthPixels, 64, R.drawable.sprites, 832, 256, 32, 32);
			AngleSprite mDash 						= new AngleSprite(slDash);
			// 16 * 2 * 5 = 160 pixels from the left. The bar is raised by half its height so that
			// it rests on the bottom edge.
			mDash.mPosition.set(16 * 2 * 5, heightPixels - slDash.roHeight / 2);
			mDash.mAlpha 							= 0.5f;
			AngleFont fntWhite12 					= new AngleFont(mActivity.mGLSurfaceView, 12, Typeface.createFromAsset(getAssets(), "cafe.ttf"), 0xde, 0, 0, 0xff, 0xff, 0xff, 0xff);
			new AngleFont(mActivity.mGLSurfaceView, 16, Typeface.createFromAsset(getAssets(), "cafe.ttf"), 0xde, 0, 0, 0x1e, 0xc8, 0xff, 0xff);
			AngleFont fntBlack16 					= new AngleFont(mActivity.mGLSurfaceView, 16, Typeface.createFromAsset(getAssets(), "cafe.ttf"), 0xde, 0, 0, 0xff, 0x00, 0x00, 0xff);
			new AngleFont(mActivity.mGLSurfaceView, 12, Typeface.DEFAULT_BOLD, 0xde, 0, 0, 0x00, 0x00, 0xcc, 0xff);
			
			mText 									= new AngleString(fntWhite12);
			mTime 									= new AngleString(fntBlack16);
			
			mText.set("$" + Maps.getTeamWhiteCapital().toString());
			// The countdown is 600 seconds minus elapsedTime. Because elapsedTime is reset to 0
			// above, it starts from the full 600.
			mTime.set(String.valueOf(Utils.getMunites(Math.round(600.0f - elapsedTime))));
			
			mText.mAlignment 						= 1;
			// For example, a width of 800 places the money text at 400 + 128 = 528, directly over
			// the white frame button, and 10 pixels above its centre.
			mText.mPosition.set((widthPixels / 2) + (16 * 4 * 2), heightPixels - (slDash.roHeight / 2) - 10);
			mTime.mAlignment 						= 1;
			mTime.mPosition.set((widthPixels - 16 * 2), topControlMenu + 48);
			
			armySize 								= new AngleString(fntWhite12);
			armySize.set(teamWhite.length + "/20");
			// teamWhite.length is the fixed array size of 20, not the number of living units.
			// Those are counted into tSize further down.
			armySize.mAlignment 					= 1;
			// This sits in the same column as the money text, 20 pixels below the dashboard centre
			// line.
			armySize.mPosition.set((widthPixels / 2) + (16 * 4 * 2), heightPixels - (slDash.roHeight / 2) + 20);
			
			AngleSpriteLayout addLouncherBtn 		= Maps.launcherBtn;
			AngleSpriteLayout addCommanderBtn 		= Maps.commanderBtn;
			AngleSpriteLayout addTankBtn 			= Maps.tankBtn;
			AngleSpriteLayout addHeliBtn 			= Maps.helicopterBtn;
			AngleSpriteLayout whiteFrame 			= Maps.whiteFrame;

			addLouncherPT 							= new AngleSprite(addLouncherBtn);
			addCommanderPT 							= new AngleSprite(addCommanderBtn);
			addTankPT 							    = new AngleSprite(addTankBtn);
			addHeliPT 							    = new AngleSprite(addHeliBtn);
			AngleSprite	addWhiteFramePT 			= new AngleSprite(whiteFrame);
			
			// The four buttons are spaced 64 pixels apart from width/2 - 128 up to width/2 + 64,
			// with the white frame at width/2 + 128.
			addLouncherPT.mPosition.set((widthPixels / 2) - (16 * 4 * 2), heightPixels - (slDash.roHeight / 2));
			addCommanderPT.mPosition.set((widthPixels / 2) - (16 * 4), heightPixels - (slDash.roHeight / 2));
			addTankPT.mPosition.set((widthPixels / 2), heightPixels - (slDash.roHeight / 2));
			addHeliPT.mPosition.set((widthPixels / 2) + (16 * 4), heightPixels - (slDash.roHeight / 2));
			addWhiteFramePT.mPosition.set((widthPixels / 2) + (16 * 4 * 2), heightPixels - (slDash.roHeight / 2));
			
			ogDashboard.addObject(addLouncherPT);
			ogDashboard.addObject(addCommanderPT);
			ogDashboard.addObject(addTankPT);
			ogDashboard.addObject(addHeliPT);
			ogDashboard.addObject(addWhiteFramePT);
	
			AngleSpriteLayout slDash2 = new AngleSpriteLayout(mActivity.mGLSurfaceView, widthPixels, 32, R.drawable.sprites, 832, 256, 32, 32);
			AngleSprite mDash2 = new AngleSprite(slDash2);
			mDash2.mPosition.set(16 * 2 * 5, heightPixels - slDash2.roHeight / 2);
			// The second bar is fully transparent and is never added to the dashboard.
			mDash2.mAlpha = 0.0f;
			ogDashboard.addObject(mText);
			// The countdown string is only added to the dashboard on the timed maps listed here.
			if (map instanceof Level5 || map instanceof Level7
					|| map instanceof Level16 || map instanceof Level9 || map instanceof Level19 || map instanceof Level4_1) {
				ogDashboard.addObject(mTime);
			}
	
			ogDashboard.addObject(armySize);
		
			// tSize counts white units that are present and not dead, covering both saved and
			// fresh games.
			tSize = 0;
			for (int I = 0; I < teamWhite.length; I++) {

				if (teamWhite[I] != null && !teamWhite[I].mDie) {
					tSize++;
				}
			}
			// The music is started only when it is not already playing, so rebuilding the UI does
			// not start a second copy.
			if (MapSamp.sndMusic == null || !MapSamp.sndMusic.isPlaying()) {
				MapSamp.sndMusic.play(1, false);
			}
		// The map position is set last, once the tile map and all units are in place on the field.
		map.initMapPosition();
		}

	}
}
