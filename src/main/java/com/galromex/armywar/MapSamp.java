/*
 * Runs one battle level of a two-team strategy game on an Angle OpenGL surface: onCreate reads any
 * saved state for the current level, builds the MyDemo UI and adds an ad banner, and onStop writes
 * the living units back as one comma-separated string. MyDemo's constructor picks the level map,
 * builds the tile grids used by AStar and places both teams and the dashboard. Its step method
 * then drives scrolling, timers, win and loss checks, group orders, bomb volleys and enemy spawns,
 * while onTouchEvent turns taps and drags into those orders. Each unit is a PathTracer that walks
 * a path of grid cells, finds targets and fires armSprite projectiles, which deal damage and spawn
 * explosions on impact. The team arrays, capitals, sound objects and scene groups are static
 * fields shared by the inner classes and both lifecycle methods.
 */
package com.galromex.armywar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import as.AStar;
import as.Location;
import as.Node;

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
import com.angle.FPSCounter;
import com.astar.GridCell;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.galromex.army.Army;
import com.galromex.army.Base;
import com.galromex.army.CustomSettings;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Mines;
import com.galromex.army.Missile;
import com.galromex.army.Soldier;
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
import com.galromex.utils.MyString;
import com.galromex.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The activity lifecycle lives in this outer class and the battlefield logic in the inner MyDemo,
 * which reads and writes the outer fields (grid, map, team arrays, button sprites) directly.
 */
public class MapSamp extends AngleActivity {
	/**
	 * Team numbers as held in PathTracer.team. Black units come from Maps.getPhoneArmy and
	 * createPhoneArmy and are moved by the code on its own; white units are the ones bought with
	 * the dashboard buttons and ordered by touch.
	 */
	public static final int TEAM_BLACK = 0;
	public static final int TEAM_WHITE = 1;
	/**
	 * Pixel size of one tile; ranges kept in tiles are multiplied by it, so a detection range of 5
	 * covers 160 pixels on each side.
	 */
	public static final int TILE_SIZE = 32;
	// movement directions
	public static final int moveN = 0;
	public static final int moveS = 1;
	public static final int moveE = 2;
	public static final int moveW = 3;
	public static final int moveNE = 4;
	public static final int moveSE = 5;
	public static final int moveNW = 6;
	public static final int moveSW = 7;
	
	/**
	 * Length of both team arrays. The constructor's level line-ups use only slots 0 to 9, while
	 * purchases, loadGameState and createPhoneArmy fill any empty or dead slot.
	 */
	public static final int TEAM_SIZE = 20;

	
	/**
	 * Prefix of every saved state string; the constructor discards saved text that does not start
	 * with it, so a state written under another value is never loaded.
	 */
	public static final String VERSION = "1.2.1";
	
	/**
	 * onStop calls saveArmySettings on this reference first, so it has to be set before the
	 * activity stops.
	 */
	public static ArmyWar mainActivity;
	/**
	 * Dashboard button that arms the missile volley, which costs 1500 capital when tapped.
	 */
	public static AngleSprite addLouncherPT;
	
	/**
	 * Raw saved-state text for this level, read in onCreate before MyDemo is built. The
	 * constructor clears it when its prefix is not VERSION; otherwise loadGameState parses it.
	 */
	public static String readSettings;
	
	/**
	 * The sound objects are created in the MyDemo constructor and deleted and set to null in
	 * onStop, so they exist only while a battle UI is alive.
	 */
	public static AngleSound sndMachineGun;
	public static AngleSound sndMachineGunBig;
	public static AngleSound sndBomb;

	public static AngleSound sndLaunch;
	
	public static AngleSound sndEngage;
	public static AngleSound sndYesSr;
	
	public static AngleSound sndAlarm;
	/**
	 * True while the attack/defence/group panel is shown; onTouchEvent then sends taps to the
	 * panel buttons and skips its usual check for taps left of or above the map.
	 */
	public static boolean isControlPanelUp = false;
	
	public static AngleSound sndMusic;
	
	/**
	 * Screen size in pixels, assigned only in the MyDemo constructor; it lays out the dashboard
	 * buttons and bounds the scrolling in step.
	 */
	public static int widthPixels;
	public static int heightPixels;
	
	/**
	 * Index passed to map.showHint; raised after each hint is shown.
	 */
	public static int hintCounter = 1;
	
	/**
	 * Seconds of play, raised in every MyDemo step; it feeds the countdown text, the map's attack,
	 * spawn and objective timing, and the saved state.
	 */
	public static float elapsedTime = 0.0f;
	
	/**
	 * "stoped" until the first step, then set to "running" on every step before the checks that
	 * may turn it into "fail" or "win"; onStop saves it as the second field.
	 */
	public static String gameStatus = "stoped";

	/**
	 * pressing is set by a touch down over the playfield and cleared by a drag of more than 32
	 * pixels; longTouch is set by a tap on the menu arrow and makes the next step open the control
	 * panel.
	 */
	public static boolean pressing = false;
	public static boolean longTouch = false;
	/**
	 * Map-space point of the tap that completes a tower, mines or group order. A tap on the menu
	 * arrow sets it to null, so a group order started from the panel waits for the next tap.
	 */
	public static Point longTouchPoint = new Point(0, 0);
	/**
	 * Pending scroll in pixels, built up by drags, trackball moves and bound corrections;
	 * moveGround applies it to the tile map offsets and returns it to zero.
	 */
	public static Point relativePoint = new Point(0, 0);
	/**
	 * Raw screen point of the last touch event, from which each drag step is measured.
	 */
	private static Point startMovePoint = new Point(0, 0);
	
	/**
	 * Battle UI: owns the level map, the on-screen scene groups and every unit. It is Runnable so
	 * that the enemy path search can run on background threads started from step.
	 */
	@SuppressWarnings("unused")
	public class MyDemo extends AngleUI implements Runnable  {
		/**
		 * Short-lived impact animation that armSprite adds to ogDashboard at the hit point.
		 */
		public class ExplosionSprite extends AngleSprite {

			/**
			 * Frame index advanced by 4 per refresh, so the frames shown are 0, 4, 8 and so on up
			 * to 28.
			 */
			int frame = 0;
			float fps = 0;
			float refreshFPS = 0.1f;


			public ExplosionSprite(AngleSpriteLayout layout) {
				super(layout);
			}

			/**
			 * A step of more than one second kills the sprite at once. Otherwise frames change
			 * only when fps reaches refreshFPS, every 0.1 seconds; the refresh that reaches frame
			 * 28 is the one that marks it dead, since 28 exceeds 26, and frame 28 is still set in
			 * that refresh.
			 */
			@Override
			public void step(float secondsElapsed) {
				if (secondsElapsed > 1)
					mDie = true;

				fps += secondsElapsed;
				if (fps < refreshFPS) {
					super.step(secondsElapsed);
				} else {
					fps = 0;

					// advance the explosion animation every 4 frames until it ends
					if (frame > 26) {
						mDie = true;
					}
					setFrame(frame);
					frame += 4;

					super.step(secondsElapsed);
				}
			}

		}

		//settings
		// playLaunch and playEngage are read and set by the tracers this UI holds; the playLaunch
		// setting is also read by every sprite's frame selection.
		boolean playMachineGun = false;
		boolean playMachineGunBig = false;
		boolean playBomb = false;
		boolean playLaunch = false;

		boolean playYesSr = false;
		
		boolean playAlarm = false;
		boolean playEngage = false;
		
		/**
		 * White unit picked by the current touch down; the matching touch up plans its path. Set
		 * to null at every touch down.
		 */
		PathTracer tmpPathTracer = null;
		/**
		 * Black unit tapped since the last half-second check; that check sends every non-tower
		 * white unit within attack range after it and then clears it.
		 */
		PathTracer selectedTargetPT = null;
		/**
		 * True when the touch down picked a movable white unit or hit a panel or placement button;
		 * it decides whether a drag scrolls and whether the release plans a path.
		 */
		boolean isValidStart = false;

		/**
		 * Cell column and row for the current path search, taken from GridCell positions before
		 * each AStar call made from touches and group orders.
		 */
		int startX = -1;
		int startY = -1;
		int finishX = -1;
		int finishY = -1;

		/**
		 * lauchAttack stays true until map.initialAtack first reports true; lauchFinalAttack then
		 * turns on the background enemy search every two seconds.
		 */
		boolean lauchAttack = true;
		boolean lauchFinalAttack = false;
		
		/**
		 * Timers in seconds, each raised by every step: halfSec paces the status checks, twoSecs
		 * the background search and tenSecs the hints. tenSecs starts at 10, so a hint can show on
		 * the first step.
		 */
		float twoSecs = 0;
		float tenSecs = 10;
		float halfSec = 0;

		public static final int SCROLL_SPEED = 16;

		private AngleSprite mShip;
		private AngleSpriteLayout slShip;

		/**
		 * Selects the job run performs; step sets it to ACTION_FINNAL_ATTACK before starting each
		 * search thread, and run does work only for that value.
		 */
		int ACTION_FINNAL_ATTACK = 1;
		int ACTION_GET_PATH = 2;
		int ACTION_TOUCH_MONITOR = 3;
		int threadAction = 0;

		/**
		 * Sprite layouts for both teams, taken from the map in the constructor; mines and towerred
		 * come from static Maps fields instead.
		 */
		private final AngleSpriteLayout soldier;
		private final AngleSpriteLayout tower;
		private final AngleSpriteLayout base;
		private final AngleSpriteLayout mines;
		
		private final AngleSpriteLayout basered;
		private final AngleSpriteLayout commander;
		private final AngleSpriteLayout tank;
		private final AngleSpriteLayout helicopter;
		private final AngleSpriteLayout soldierred;
		private final AngleSpriteLayout towerred;
		private final AngleSpriteLayout commanderred;
		private final AngleSpriteLayout tankred;
		private final AngleSpriteLayout helicopterred;

		
		private final AngleSpriteLayout missile;
		private final AngleSpriteLayout bullet;

		/**
		 * mText shows the white capital, mTime the countdown or a map message, and armySize the
		 * number of living white units out of 20.
		 */
		private final AngleString mText;
		
		private final AngleString mTime;
		private final AngleString armySize;

		/**
		 * Set on touch down and cleared on touch up.
		 */
		private boolean align = false;
		public ExplosionSprite[] bigExplotions = null;

		
		/**
		 * Builds the level in this order: sounds, the map chosen by level index, the tile and
		 * AStar grids, the black team, saved or fresh units, the dashboard and its texts, then
		 * music and the map's start position. Level index n loads Level n+1 for 0 to 3, Level4_1
		 * for 4, Level n for 5 to 19, and the X maps for -1 to -3.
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
			
			// This thread runs run() with threadAction at ACTION_TOUCH_MONITOR; run does its work
			// only when threadAction is ACTION_FINNAL_ATTACK, which step sets later.
			threadAction 						= ACTION_TOUCH_MONITOR;
			Thread thd 							= new Thread(this);
			thd.start();
			
			// Screen size read once here from the default display; these are the only assignments
			// to widthPixels and heightPixels.
			DisplayMetrics metrics 				= new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			MapSamp.heightPixels 				= metrics.heightPixels;
			MapSamp.widthPixels 				= metrics.widthPixels;
			// Reset so a new game starts its clock at zero; loadGameState may overwrite it with
			// the saved value later in this constructor.
			MapSamp.elapsedTime 				= 0;
					
			lauchAttack 						= true;
			
			// Only levels -3 to 19 assign map, and every line after the switch calls methods on
			// it, so the level index must be in that range.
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
				
			// ogField holds the tile map, units, life bars and ExplosionSprite2 wrecks;
			// ogDashboard holds the fixed controls plus projectiles and impact explosions, which
			// alignSprites shifts when scrolling.
			ogField = map.getOgField();
			addObject(ogField);
			ogDashboard = new AngleObject();
			addObject(ogDashboard);
			
			// Fresh 20-slot arrays replace the static team arrays on every construction, so units
			// from an earlier battle no longer count.
			teamBlack = new PathTracer[TEAM_SIZE];
			teamWhite = new PathTracer[TEAM_SIZE];
			//textures
			AngleTileBank tbGround = map.getTbGround();
			// slShip is the layout of the sprite passed as the first argument to the tracers of
			// the level line-ups and to the flag.
			tmGround = map.getTmGround();
			slShip = map.getAngleSpriteLayout();
			
			//Creates sprite layouts for every army
			soldier 				= map.getSoldier();
			tower 					= map.getTower();
			base 					= map.getBase();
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
			// The seven entries go to every AStar search together with grid or airGrid; in this
			// file grid cells only ever hold 0 for open and 4 for blocked.
			costs[1] 						= 5;
			costs[2] 						= 10;
			costs[3] 						= 15;
			costs[4] 						= -1;
			costs[5] 						= 1;
			costs[6] 						= 1;
			
			//Ground and air grids
			int count 						= 0;
			// count and tileId start at 0 and rise together, so every map entry receives its own
			// row-major index, which is then checked against the map's blocked list.
			int tileId 						= 0;
			// Both grids are indexed [column][row]; airGrid stays all zero, so helicopters plan
			// over a map with no blocked cells.
			grid 							= new int[tmGround.mColumnsCount][tmGround.mRowsCount];
			airGrid 						= new int[tmGround.mColumnsCount][tmGround.mRowsCount];
			// Static list, so it is cleared here to drop blocked cells of a previously loaded
			// level.
			MAP_INVALID_CELLS_POINTS.clear();
			
			// The outer loop runs over rows and the inner over columns, so count is row-major: on
			// a map 20 columns wide, row 2 column 3 gets index 2 × 20 + 3 = 43. Cells and grids
			// are stored [column][row].
			for (int x = 0; x < tmGround.mRowsCount; x++) {
				for (int y = 0; y < tmGround.mColumnsCount; y++) {
					// Every branch writes tileId, so mMap[count] equals count whichever map is
					// loaded.
					if (map instanceof Level1) {
						tmGround.mMap[count] 		= tileId;
					} else if (map instanceof Level6) {
						tmGround.mMap[count] 		= tileId;
					} else if (map instanceof Level3) {
						tmGround.mMap[count] 		= tileId;
					} else {
						tmGround.mMap[count] 		= tileId;
					}
					// Each cell is created fresh and given (column, row) as its position; callers
					// read that position back as the cell's grid location for AStar and for the
					// blocked-cell checks.
					tmGround.getCells()[y][x] 	= new GridCell();
					tmGround.getCells()[y][x].setCordinates(y, x, TILE_SIZE, TILE_SIZE);
					tmGround.getCells()[y][x].setPosition(new Point(y, x));
	
					// A tile index in the map's invalid list marks the cell blocked in three
					// places: a maximal GridCell cost, a (column, row) entry in
					// MAP_INVALID_CELLS_POINTS, and grid value 4.
					if (map.getMAP_INVALID_CELLS().contains(tmGround.mMap[count])) {
						GridCell.setNewBlockStrength(Double.MAX_VALUE);
						tmGround.getCells()[y][x].setCost(Double.MAX_VALUE);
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
			// The ground is in place, and its top offset was set to the map's bottom edge: 40 rows
			// of 32 pixels with mHeight 480 give 1280 − 480 = 800. The trigger menu is built next,
			// before any touch can arrive, because onTouchEvent reads menuBtnPT, addTowerPT and
			// addMinesPT without null checks.
			showTrigerMenuPanel();
			// One sprite shared as the first constructor argument of every tracer in the level
			// line-ups.
			AngleSprite ShipSprite = new AngleSprite(slShip);

			//Spawns the black team depending on the map
			if (map instanceof Level1 || map instanceof Level10) {
				// Each branch fills some of slots 0 to 9 with a layout, a pixel position, the army
				// type from the same slot of Maps.getPhoneArmy and TEAM_BLACK, and most mobile
				// units get frame 5. Level1 and Level10 use slots 0, 2, 3 and the base in 7;
				// Level10 adds 1, 4, 5, 6, 8 and 9.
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
					// Positions are pixels: 3 * 16 * 7 is 336 and 32 * 2 is 64.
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
					teamBlack[1].setTeam(TEAM_BLACK);
					teamBlack[4].setTeam(TEAM_BLACK);
					teamBlack[5].setTeam(TEAM_BLACK);
					teamBlack[6].setTeam(TEAM_BLACK);
					teamBlack[8].setTeam(TEAM_BLACK);
					teamBlack[9].setTeam(TEAM_BLACK);
				}
				
				teamBlack[2].setFrame(5);
				teamBlack[3].setFrame(5);				
				teamBlack[0].setFrame(5);

				teamBlack[0].mPosition.set(304, 32 * 2);
				teamBlack[0].setArmyType(Maps.getPhoneArmy()[0]);
				teamBlack[2].mPosition.set(368, 32 * 2);
				teamBlack[2].setArmyType(Maps.getPhoneArmy()[2]);
				teamBlack[3].mPosition.set(400, 32 * 2);
				teamBlack[3].setArmyType(Maps.getPhoneArmy()[3]);
				
				teamBlack[7].mPosition.set(16 * 3 * 8 - 16, 16 * 2);
				teamBlack[7].setArmyType(Maps.getPhoneArmy()[7]);
				// Only this branch records a base position, so getBasePosition returns null on
				// every other level.
				setBasePosition(teamBlack[7].mPosition);	
				teamBlack[0].setTeam(TEAM_BLACK);
				teamBlack[2].setTeam(TEAM_BLACK);
				teamBlack[3].setTeam(TEAM_BLACK);
				teamBlack[7].setTeam(TEAM_BLACK);  
				
				// A saved string without the current VERSION prefix is discarded; one with it
				// makes loadGameState mark this fresh line-up dead and rebuild both teams from the
				// string.
				if (readSettings != null && !readSettings.startsWith(VERSION)) {
					readSettings = null;
				}

				if (readSettings != null && readSettings.startsWith(VERSION)) {
					loadGameState();
				}
			} else if (map instanceof Level6 || map instanceof Level11) {

				// Level6 and Level11 fill all ten slots, with towers in 2, 3 and 4 (no preset
				// frame) and the base in 7.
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
				teamBlack[0].setTeam(TEAM_BLACK);
				teamBlack[1].setTeam(TEAM_BLACK);
				teamBlack[2].setTeam(TEAM_BLACK);
				teamBlack[3].setTeam(TEAM_BLACK);
				teamBlack[4].setTeam(TEAM_BLACK);
				teamBlack[5].setTeam(TEAM_BLACK);
				teamBlack[6].setTeam(TEAM_BLACK);
				teamBlack[7].setTeam(TEAM_BLACK);
				teamBlack[8].setTeam(TEAM_BLACK);
				teamBlack[9].setTeam(TEAM_BLACK);

				if (readSettings != null && !readSettings.startsWith(VERSION)) {
					readSettings = null;
				}

				if (readSettings != null && readSettings.startsWith(VERSION)) {
					loadGameState();
				}

			} else if (map instanceof Level5 || map instanceof Level14
					|| map instanceof Level19 || map instanceof Level4_1) {

				// Level5, 14, 19 and 4_1: slot 7 is a base only on Level19 and Level4_1 and a
				// commander otherwise; all ten slots get frame 5.
				teamBlack[0] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[1] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[3] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[4] = new PathTracer(ShipSprite, helicopter, new GridCell[] {});
				teamBlack[5] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[6] = new PathTracer(ShipSprite, tank, new GridCell[] {});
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
				teamBlack[0].setTeam(TEAM_BLACK);
				teamBlack[1].setTeam(TEAM_BLACK);
				teamBlack[2].setTeam(TEAM_BLACK);
				teamBlack[3].setTeam(TEAM_BLACK);
				teamBlack[4].setTeam(TEAM_BLACK);
				teamBlack[5].setTeam(TEAM_BLACK);
				teamBlack[6].setTeam(TEAM_BLACK);
				teamBlack[7].setTeam(TEAM_BLACK);
				teamBlack[8].setTeam(TEAM_BLACK);
				teamBlack[9].setTeam(TEAM_BLACK);
				if (readSettings != null && !readSettings.startsWith(VERSION)) {
					readSettings = null;
				}
				if (readSettings != null && readSettings.startsWith(VERSION)) {
					loadGameState();
				}
			} else if (map instanceof Level4 || map instanceof Level13) {

				// Level4 and Level13 place towers and the base on a 16-pixel step, for example 16
				// * 33 = 528; slots 1 and 3 stay empty.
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
				teamBlack[0].setTeam(TEAM_BLACK);
				teamBlack[2].setTeam(TEAM_BLACK);
				teamBlack[4].setTeam(TEAM_BLACK);
				teamBlack[5].setTeam(TEAM_BLACK);
				teamBlack[6].setTeam(TEAM_BLACK);
				teamBlack[7].setTeam(TEAM_BLACK);
				teamBlack[8].setTeam(TEAM_BLACK);
				teamBlack[9].setTeam(TEAM_BLACK);
				if (readSettings != null && !readSettings.startsWith(VERSION)) {
					readSettings = null;
				}
				if (readSettings != null && readSettings.startsWith(VERSION)) {
					loadGameState();
				}
			}else if (map instanceof Level3 || map instanceof Level12) {

				// Level3 and Level12 use the same make-up and positions as Level6, except that
				// tower 4 sits at (160, 192).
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

				teamBlack[0].setTeam(TEAM_BLACK);
				teamBlack[1].setTeam(TEAM_BLACK);
				teamBlack[2].setTeam(TEAM_BLACK);
				teamBlack[3].setTeam(TEAM_BLACK);
				teamBlack[4].setTeam(TEAM_BLACK);
				teamBlack[5].setTeam(TEAM_BLACK);
				teamBlack[6].setTeam(TEAM_BLACK);
				teamBlack[7].setTeam(TEAM_BLACK);
				teamBlack[8].setTeam(TEAM_BLACK);
				teamBlack[9].setTeam(TEAM_BLACK);

				if (readSettings != null && !readSettings.startsWith(VERSION)) {
					readSettings = null;
				}

				if (readSettings != null && readSettings.startsWith(VERSION)) {
					loadGameState();
				}

			} else if (map instanceof Level8 || map instanceof Level17) {

				// Level8 and Level17: slots 2, 3 and 4 are tanks that all start on the same point
				// (368, 48).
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

				teamBlack[0].setTeam(TEAM_BLACK);
				teamBlack[1].setTeam(TEAM_BLACK);
				teamBlack[2].setTeam(TEAM_BLACK);
				teamBlack[3].setTeam(TEAM_BLACK);
				teamBlack[4].setTeam(TEAM_BLACK);
				teamBlack[5].setTeam(TEAM_BLACK);
				teamBlack[6].setTeam(TEAM_BLACK);
				teamBlack[7].setTeam(TEAM_BLACK);
				teamBlack[8].setTeam(TEAM_BLACK);
				teamBlack[9].setTeam(TEAM_BLACK);

				if (readSettings != null && !readSettings.startsWith(VERSION)) {
					readSettings = null;
				}

				if (readSettings != null && readSettings.startsWith(VERSION)) {
					loadGameState();
				}
			} else if (map instanceof Level2 || map instanceof Level9
					|| map instanceof Level15 || map instanceof Level18) {

				// Flag maps: addFlag places the flag at (896, 448) before the black units are
				// built; slot 3 is a commander on Level2 and a tower on the other three.
				addFlag();
				teamBlack[0] = new PathTracer(ShipSprite, commander, new GridCell[] {});
				teamBlack[1] = new PathTracer(ShipSprite, tank, new GridCell[] {});
				teamBlack[2] = new PathTracer(ShipSprite, tower, new GridCell[] {});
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
				teamBlack[0].setTeam(TEAM_BLACK);
				teamBlack[1].setTeam(TEAM_BLACK);
				teamBlack[2].setTeam(TEAM_BLACK);
				teamBlack[3].setTeam(TEAM_BLACK);
				teamBlack[4].setTeam(TEAM_BLACK);
				teamBlack[5].setTeam(TEAM_BLACK);
				teamBlack[6].setTeam(TEAM_BLACK);
				teamBlack[7].setTeam(TEAM_BLACK);
				teamBlack[8].setTeam(TEAM_BLACK);
				teamBlack[9].setTeam(TEAM_BLACK);

				if (readSettings != null && !readSettings.startsWith(VERSION)) {
					readSettings = null;
				}
				if (readSettings != null && readSettings.startsWith(VERSION)) {
					loadGameState();
				}
			} else if (map instanceof Level7 || map instanceof Level16) {

				// Level7 and Level16 have no base: ten mobile units in two rows at y 32 and 64, 32
				// pixels apart from x 480 to 608.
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
				teamBlack[0].setTeam(TEAM_BLACK);
				teamBlack[1].setTeam(TEAM_BLACK);
				teamBlack[2].setTeam(TEAM_BLACK);
				teamBlack[3].setTeam(TEAM_BLACK);
				teamBlack[4].setTeam(TEAM_BLACK);
				teamBlack[5].setTeam(TEAM_BLACK);
				teamBlack[6].setTeam(TEAM_BLACK);
				teamBlack[7].setTeam(TEAM_BLACK);
				teamBlack[8].setTeam(TEAM_BLACK);
				teamBlack[9].setTeam(TEAM_BLACK);

				if (readSettings != null && !readSettings.startsWith(VERSION)) {
					readSettings = null;
				}
				if (readSettings != null && readSettings.startsWith(VERSION)) {
					loadGameState();
				}
			} else if (!(map instanceof LevelX || map instanceof LevelX2
					|| map instanceof LevelX3)) {

				// Any other map apart from the three X maps gets this default line-up; the X maps
				// get no black units in this constructor, and this branch makes no loadGameState
				// call of its own.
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
				teamBlack[0].setTeam(TEAM_BLACK);
				teamBlack[1].setTeam(TEAM_BLACK);
				teamBlack[2].setTeam(TEAM_BLACK);
				teamBlack[3].setTeam(TEAM_BLACK);
				teamBlack[4].setTeam(TEAM_BLACK);
				teamBlack[5].setTeam(TEAM_BLACK);
				teamBlack[6].setTeam(TEAM_BLACK);
				teamBlack[7].setTeam(TEAM_BLACK);
				teamBlack[8].setTeam(TEAM_BLACK);
				teamBlack[9].setTeam(TEAM_BLACK);
			}

			// If saved text remains after the prefix check, every living tracer now in either
			// array is added to the field; otherwise the fresh black slots and a new white team
			// are.
			if (readSettings != null && !readSettings.startsWith(VERSION)) {
				readSettings = null;
			}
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
				// Without saved state, black slots 0 to 9 are added where filled; slots 10 to 19
				// start empty.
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

				// A fresh white team is three units in slots 0 to 2: a base, a tower and a tank
				// with the Missile army type, placed per map family. Unlike units bought later,
				// they get no setCustomSettings call here.
				if (map instanceof Level4) {
					teamWhite[0] = new PathTracer(ShipSprite, basered, new GridCell[] {});
					teamWhite[1] = new PathTracer(ShipSprite, towerred, new GridCell[] {});
					teamWhite[2] = new PathTracer(ShipSprite, tankred, new GridCell[] {});

					teamWhite[0].mPosition.set(96, 988);
					teamWhite[0].setArmyType(new Base());
					teamWhite[1].mPosition.set(176, 976);
					teamWhite[1].setArmyType(new Tower());
					teamWhite[0].setTeam(TEAM_WHITE);
					teamWhite[1].setTeam(TEAM_WHITE);
					teamWhite[2].setTeam(TEAM_WHITE);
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
					teamWhite[0].setTeam(TEAM_WHITE);
					teamWhite[1].setTeam(TEAM_WHITE);
					teamWhite[2].setTeam(TEAM_WHITE);
					teamWhite[2].mPosition.set(112, 816);
					teamWhite[2].setArmyType(new Missile());
				} else if (map instanceof Level7 || map instanceof Level16) {

					// Level7 and Level16 add the flag here because their black branch did not; the
					// white tower and tank sit 32 pixels up-left and down-right of it.
					addFlag();
					teamWhite[0] = new PathTracer(ShipSprite, basered, new GridCell[] {});
					teamWhite[1] = new PathTracer(ShipSprite, towerred, new GridCell[] {});
					teamWhite[2] = new PathTracer(ShipSprite, tankred, new GridCell[] {});

					teamWhite[0].mPosition.set(144, 816);
					teamWhite[0].setArmyType(new Base());
					teamWhite[1].mPosition.set(flagPT.mPosition.mX - 16 * 2, flagPT.mPosition.mY - 16 * 2);
					teamWhite[1].setArmyType(new Tower());
					teamWhite[0].setTeam(TEAM_WHITE);
					teamWhite[1].setTeam(TEAM_WHITE);
					teamWhite[2].setTeam(TEAM_WHITE);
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
					teamWhite[0].setTeam(TEAM_WHITE);
					teamWhite[1].setTeam(TEAM_WHITE);
					teamWhite[2].setTeam(TEAM_WHITE);
					teamWhite[2].mPosition.set(368, 1008);
					teamWhite[2].setArmyType(new Missile());
				}

				// Every branch above fills white slots 0 to 2, so these three are added without
				// null checks.
				ogField.addObject(teamWhite[0]);
				ogField.addObject(teamWhite[1]);
				ogField.addObject(teamWhite[2]);
			}
			
			// Dashboard strip the width of the screen and 64 pixels high, placed at x 160 and y
			// heightPixels minus half its height, drawn half transparent.
			AngleSpriteLayout slDash 				= new AngleSpriteLayout(mActivity.mGLSurfaceView, widthPixels, 64, R.drawable.sprites, 832, 256, 32, 32);
			AngleSprite mDash 						= new AngleSprite(slDash);
			mDash.mPosition.set(16 * 2 * 5, heightPixels - slDash.roHeight / 2);
			mDash.mAlpha 							= 0.5f;
			ogDashboard.addObject(mDash);
			// fntWhite12 draws the capital and army size and fntBlack16 the timer, both from the
			// cafe.ttf asset.
			AngleFont fntWhite12 					= new AngleFont(mActivity.mGLSurfaceView, 12, Typeface.createFromAsset(getAssets(), "cafe.ttf"), 0xde, 0, 0, 0xff, 0xff, 0xff, 0xff);
			new AngleFont(mActivity.mGLSurfaceView, 16, Typeface.createFromAsset(getAssets(), "cafe.ttf"), 0xde, 0, 0, 0x1e, 0xc8, 0xff, 0xff);
			AngleFont fntBlack16 					= new AngleFont(mActivity.mGLSurfaceView, 16, Typeface.createFromAsset(getAssets(), "cafe.ttf"), 0xde, 0, 0, 0xff, 0x00, 0x00, 0xff);
			new AngleFont(mActivity.mGLSurfaceView, 12, Typeface.DEFAULT_BOLD, 0xde, 0, 0, 0x00, 0x00, 0xcc, 0xff);
			
			mText 									= new AngleString(fntWhite12);
			mTime 									= new AngleString(fntBlack16);
			
			// The capital is shown with a dollar sign; step refreshes it every half-second when
			// the text differs.
			mText.set("$" + Maps.getTeamWhiteCapital().toString());
			// The countdown is 600 seconds minus elapsedTime. Because elapsedTime is reset to 0
			// above, a new game starts from the full 600; loadGameState sets the saved value.
			mTime.set(String.valueOf(Utils.getMunites(Math.round(600.0f - elapsedTime))));
			
			mText.mAlignment 						= 1;
			mText.mPosition.set((widthPixels / 2) + (16 * 4 * 2), heightPixels - (slDash.roHeight / 2) - 10);
			mTime.mAlignment 						= 1;
			mTime.mPosition.set((widthPixels - 16 * 2), topControlMenu + 48);
			
			armySize 								= new AngleString(fntWhite12);
			armySize.set(teamWhite.length + "/20");
			// teamWhite.length is the fixed array size of 20, not the number of living units.
			// Those are counted into tSize further down, and the text is set again from them.
			armySize.mAlignment 					= 1;
			armySize.mPosition.set((widthPixels / 2) + (16 * 4 * 2), heightPixels - (slDash.roHeight / 2) + 20);
			
			// Purchase buttons sit 64 pixels apart around the screen centre: launcher at −128,
			// commander −64, tank 0 and helicopter +64, with the white frame at +128, where mText
			// and armySize are also placed.
			addLouncherPT 							= new AngleSprite(Maps.launcherBtn);
			addCommanderPT 							= new AngleSprite(Maps.commanderBtn);
			addTankPT 							    = new AngleSprite(Maps.tankBtn);
			addHeliPT 							    = new AngleSprite(Maps.helicopterBtn);
			AngleSprite	addWhiteFramePT 			= new AngleSprite(Maps.whiteFrame);
			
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
			mDash2.mAlpha = 0.0f;
			ogDashboard.addObject(mText);
			// The countdown text is added only on these six maps; on the others mTime exists but
			// is never added to the dashboard.
			if (map instanceof Level5 || map instanceof Level7
					|| map instanceof Level16 || map instanceof Level9 || map instanceof Level19 || map instanceof Level4_1) {
				ogDashboard.addObject(mTime);
			}
	
			ogDashboard.addObject(armySize);
		
			// Counts the living white units so a restored game shows its real size at once.
			tSize = 0;
			for (int I = 0; I < teamWhite.length; I++) {

				if (teamWhite[I] != null && !teamWhite[I].mDie) {
					tSize++;
				}
			}
			armySize.set(tSize + "/20");
			if (MapSamp.sndMusic == null || !MapSamp.sndMusic.isPlaying()) {
				MapSamp.sndMusic.play(1, false);
			}
		// Runs last, after the tile map, units and dashboard exist.
		map.initMapPosition();
		}

		/**
		 * Per-frame driver, synchronized like onTouchEvent so the two never run at once on this
		 * UI. Order: hints and sounds, timers, scrolling, half-second checks, the control panel,
		 * the bomb volley, tower or mines placement, group orders, the first attack, the
		 * background search and enemy spawns. An exception ends the rest of this logic; the sound
		 * flags are still cleared before super.step.
		 */
		@Override
		public synchronized void step(float secondsElapsed) {
			try{
			

			// Hints are paced by tenSecs: since it starts at 10 the first hint shows at once and
			// later ones come more than 5 seconds apart, while the tutorial is on and the map
			// allows the next hint.
			if(tenSecs > 5 && ArmyWar.tutorialIsOn && map.nextHint){
				map.showHint(hintCounter);
				tenSecs = 0;
                hintCounter++;
			}
			// Music is restarted whenever it is not playing, which keeps it going for the whole
			// battle.
			if(sndMusic != null && !sndMusic.isPlaying())
				sndMusic.play(1.0f,false);	
			
			
            Log.d("elapsedTime", String.valueOf(elapsedTime));
            // Flags set since the last call are played here and cleared at the end of this method,
            // so each flag gives at most one sound per frame. The last three check isPlaying so a
            // voice or alarm is not restarted while it still sounds.
            if(playBomb)
            	sndBomb.play(.25f);
            
            if(playLaunch)
            	sndLaunch.play(.25f);
            
            if(playMachineGun)
            	sndMachineGun.play(.25f);

            if(playMachineGunBig)
            	sndMachineGunBig.play(.25f);
            
            if(playYesSr && !sndYesSr.isPlaying())
            	sndYesSr.play(.95f);            

            if(playAlarm && !sndAlarm.isPlaying())
            	sndAlarm.play(.55f);            

            if(playEngage && !sndEngage.isPlaying())
            	sndEngage.play(.95f);            
            

            elapsedTime += secondsElapsed;  //tracks the time so far
            halfSec += secondsElapsed;
            twoSecs += secondsElapsed;
            tenSecs += secondsElapsed;

            // Inside the bounds the pending scroll is applied as it is; outside them it is
            // corrected first. The bounds are mTop from 0 to rows × 32 − heightPixels + 64 and
            // mLeft from 0 to columns × 32 − widthPixels.
            if(tmGround.mTop >= 0 && tmGround.mLeft >= 0 && tmGround.mTop <= tmGround.mRowsCount*TILE_SIZE-heightPixels + 64 && tmGround.mLeft <= tmGround.mColumnsCount*TILE_SIZE-widthPixels){
            	moveGround();
            }else{
            	//Pull the map back inside its bounds
            	if(tmGround.mTop < topControlMenu * -1){
            		// Above −topControlMenu the view creeps back 10 pixels per frame; a top offset
            		// between −topControlMenu and 0 gets no correction.
            		Log.d("relative.y", String.valueOf(relativePoint.y));
            		Log.d("tmGround.mTop", String.valueOf(tmGround.mTop));
            		relativePoint.y += 10;
                }else if(tmGround.mTop > tmGround.mRowsCount*TILE_SIZE-heightPixels){
                	// Past the bottom the correction lands exactly on the upper bound: with 40
                	// rows, heightPixels 480 and mTop 900 it adds (800 − 900) + 64 = −36, leaving
                	// mTop at 864.
                	relativePoint.y += (tmGround.mRowsCount*TILE_SIZE-heightPixels - tmGround.mTop) + 64;
                }
                if(tmGround.mLeft < 0){
                	// A negative left offset is cancelled exactly, so −12 becomes 0; past the
                	// right edge the excess is taken back the same way.
                	relativePoint.x -= (tmGround.mLeft);
                }else if(tmGround.mLeft > tmGround.mColumnsCount*TILE_SIZE-widthPixels){
                	relativePoint.x += (tmGround.mColumnsCount*TILE_SIZE-widthPixels - tmGround.mLeft);
                }
            	moveGround();
            }

			// Set on every frame before the checks below, which are the only places in step that
			// change it to fail or win.
			gameStatus = "running";
			
			//If half a second has elapsed
			if(halfSec >= .5){
				halfSec = 0;
				tSize = 0;
				tBlackSize = 0;
				for(PathTracer pt : teamWhite){
					if(pt != null && !pt.mDie){
						tSize++;
						// Each living non-tower white unit whose attack range reaches the tapped
						// enemy takes it as its target.
						if(selectedTargetPT != null){
							if (getSelectedEnemySpriteInAttackArea(pt.currPoint.mX,pt.currPoint.mY,pt) != null)
								if(!(pt.getArmyType() instanceof Tower))
									pt.targetEnemy = selectedTargetPT;
						}
					}
				}
				
				// Cleared after the loop, so one tap sets targets in one pass only.
				selectedTargetPT = null;

				for(PathTracer pt : teamBlack){
					if(pt != null && !pt.mDie)
						tBlackSize++;
				}
				
		        // Texts are set only when their content changes.
		        if(!mText.mString.equals("$"+Maps.getTeamWhiteCapital().toString()))
		        	mText.set("$"+Maps.getTeamWhiteCapital().toString());
		        
		        if(map instanceof Level5 || map instanceof Level7 || map instanceof Level16 || map instanceof Level19 || map instanceof Level4_1){
					// Same countdown as in the constructor: elapsedTime 125.4 passes round(474.6)
					// = 475 seconds to Utils.getMunites.
					mTime.set(String.valueOf(Utils.getMunites(Math.round(600.0f - elapsedTime))));
		        }else if(map instanceof Level9 || map instanceof Level18){
					// On Level9 and Level18 the timer text takes the map's message instead, and
					// the map's setTopView runs every half-second.
					mTime.set(map.getMessage());
					map.setTopView();
				}
				
		        if(!armySize.mString.equals(tSize+"/20"))
		        	armySize.set(tSize+"/20");

		        // When both capitals are below 350 the black capital is reset to 2000, which
		        // refills the funds that the spawn code below takes prices from.
		        if(Maps.getTeamBlackCapital()<350 && Maps.getTeamWhiteCapital()<350)
					Maps.setTeamBlackCapital(2000);
				
				
				// Loss: no living white unit and a white capital below 350; GameOver starts with
				// this activity as its parent.
				if(tSize <= 0 && Maps.getTeamWhiteCapital()<350 && gameStatus.equals("running")){
					gameStatus = "fail";
					GameOver.parent = mActivity;
					Intent intent = new Intent(mActivity,GameOver.class);
					startActivity(intent);
				}
				
				// Win: the black side has no living unit and less than 350 capital, or the map
				// reports its objective done for the elapsed time. "win" is written to the
				// settings file named for the next level index, so ArmyWar.level 3 writes
				// level4.dat, then GameOver starts.
				if(((tBlackSize<=0 && Maps.getTeamBlackCapital()<350) || map.isObjectiveCompleted(elapsedTime)) && gameStatus.equals("running")){
					gameStatus = "win";
					String lock = "level" + String.valueOf(ArmyWar.level + 1)+".dat";
					Utils utils = new Utils();
					utils.WriteSettings(mActivity,lock,"win");
	                Intent intent = new Intent(mActivity,GameOver.class);
	                GameOver.parent = mActivity;
	                startActivity(intent);
				}
			}
			
			// The menu-arrow tap opens the control panel on the next frame and ends the press
			// state.
			if(longTouch){
				isControlPanelUp = true;
				pressing = false;
				longTouch = false;
				vibrate(20);
				showControlPanel();
			}
			
			// Volley: one missile from the main base toward each living black unit with armo,
			// counted in the static bigBombCounter. It repeats every frame until more than 10
			// missiles have flown: with 4 targets the counter goes 4, 8, then 11, which ends the
			// volley and resets the counter.
			if(launchBigBomb){
				PathTracer mainBase = map.getMainBase();
				vibrate(20);
				for(PathTracer pt : teamBlack){
					if(pt != null && !pt.mDie && pt.armyType.getArmo()>0 ){
		            	armSprite as = new armSprite(mShip, missile, pt, mainBase);
		            	as.mPosition.set(mainBase.mPosition.mX, mainBase.mPosition.mY);
		                as.armType = new Missile();
		                // Only this projectile's own Missile object gets doubled gun power; other
		                // missiles keep the default.
		                int bigpower = as.armType.getGunPower();
		                as.armType.setGunPower(bigpower*2);
		                // Added to ogDashboard like other projectiles, so alignSprites moves it
		                // while the map scrolls.
		                ogDashboard.addObject(as);
		                playMachineGun = true;

		                bigBombCounter++;
		                if(bigBombCounter > 10){
		                	break;
		                }
			        }
				}
				
				//Back to normal values
				if(bigBombCounter > 10){
					bigBombCounter = 0;
					launchBigBomb = false;
				}
				
			}
			
			// drawTower was set by the tap after the tower button. The tapped cell must exist and
			// must not be blocked; the buttons return to full alpha either way, and both tower
			// flags are cleared so the placement runs once.
			if(drawTower){
				vibrate(20);
                
	            addTowerPT.mAlpha = 1f;
	            addMinesPT.mAlpha = 1f;
	            
	            //Validate the selected cell tile; a point outside every cell is not valid
	            GridCell sc = getSelectedCell(longTouchPoint.x,longTouchPoint.y);
	            boolean isvalid = sc != null;
	            float rly = isvalid ? sc.getPosition().x : -1;
	            float rlx = isvalid ? sc.getPosition().y : -1;  
				// Compares the cell's (column, row) with each blocked (mX, mY) entry; a match
				// rejects the spot with a longer vibration.
				Iterator<AngleVector> iterator = MAP_INVALID_CELLS_POINTS.iterator();
				while (iterator.hasNext()){
					AngleVector p = iterator.next();
					Log.d("Ivalid Cels",p.mX+"-"+p.mY);
					if(rly ==p.mX && rlx==p.mY){
						isvalid = false;
						vibrate(50);
						break;
					}
				}
				if(isvalid)
					addTowerSprite(longTouchPoint.x, longTouchPoint.y);

				addTower = false;
				drawTower = false;
			}else if(drawMines){
				// Mines go through the same cell checks and are also refused near any living black
				// unit with armo left.
				vibrate(20);
                
	            addTowerPT.mAlpha = 1f;
	            addMinesPT.mAlpha = 1f;
	            
	            //Validate the selected cell tile; a point outside every cell is not valid
	            GridCell sc = getSelectedCell(longTouchPoint.x,longTouchPoint.y);
	            boolean isvalid = sc != null;
	            float rly = isvalid ? sc.getPosition().x : -1;
	            float rlx = isvalid ? sc.getPosition().y : -1;  
				Iterator<AngleVector> iterator = MAP_INVALID_CELLS_POINTS.iterator();
				while (iterator.hasNext()){
					AngleVector p = iterator.next();
					Log.d("Ivalid Cels",p.mX+"-"+p.mY);
					if(rly ==p.mX && rlx==p.mY){
						isvalid = false;
						vibrate(50);
						break;
					}
				}
				if(isvalid){
					//Verify that there is no enemy army near the selected cell
					float tlrx = tmGround.mLeft;
					float tlry = tmGround.mTop;
					for(PathTracer pt : teamBlack){
			            if(pt != null && !pt.mDie && pt.armyType.getArmo()>0 ){
			            	AngleVector av = new AngleVector();
			            	// longTouchPoint is in map space; taking off the scroll offsets gives
			            	// the screen space that unit positions use.
			            	av.set(longTouchPoint.x-tlrx, longTouchPoint.y-tlry);
			            	// Closeness is decided by AngleVector.near in the engine.
			            	if(pt.mPosition.near(av)){
			            		isvalid = false;
			            		vibrate(50);
			            		break;
			            	}
			            }
					}
				}
					
				if(isvalid)
					addMinesSprite(longTouchPoint.x, longTouchPoint.y);

				addMines = false;
				drawMines = false;
				
			}
			
			// Group order: the panel set one or all grp flags, and the following tap set
			// longTouchPoint. Each living white unit that passes the filter gets an AStar path
			// from its own cell to the tapped cell, on airGrid for helicopters, and is put in
			// manual move. The flags are cleared after the loop, so the order runs once.
			if(longTouchPoint != null && (grpSoldier || grpCommander || grpTank || grpHeli)){
				
	            isControlPanelUp = false;
				pressing = false;
				longTouch = false;
				vibrate(20);
				
				GridCell targetCell = getSelectedCell(longTouchPoint.x,longTouchPoint.y);
				PathTracer sourcePT = null;
				if(targetCell != null){
					for (int i=0; i < teamWhite.length; i++){
						sourcePT = teamWhite[i];
						if(sourcePT != null && !sourcePT.mDie){
							boolean selectArmy = false;
							// With all four flags set every unit passes; otherwise each set flag
							// requires its type, so grpTank alone selects only Missile units and
							// grpHeli alone only Helicopter units.
							if((grpSoldier && grpCommander && grpTank && grpHeli) || ((!grpSoldier || sourcePT.getArmyType() instanceof Soldier) && (!grpCommander || sourcePT.getArmyType() instanceof Knight) && (!grpTank || sourcePT.getArmyType() instanceof Missile) && (!grpHeli || sourcePT.getArmyType() instanceof Helicopter)))
								selectArmy = true;
							
							if(selectArmy){
								playYesSr = true;
								// Unit positions are screen space, so the scroll offsets are added
								// before the cell lookup; a unit that lies on no cell is skipped.
								GridCell ptpc = getSelectedCell(new Float(sourcePT.mPosition.mX + tmGround.mLeft).intValue(),new Float(sourcePT.mPosition.mY + tmGround.mTop).intValue());
								if(ptpc == null) continue;
								startX = ptpc.getPosition().x; 
								startY = ptpc.getPosition().y;
								
								if(sourcePT != null && !sourcePT.mDie){
									setEndPoints(targetCell);
									finishX = targetCell.getPosition().x;
									finishY = targetCell.getPosition().y;
									
									AStar aStar;
									if(sourcePT.getArmyType() instanceof Helicopter)
										aStar = new AStar(airGrid,costs,new Location(startX,startY),new Location(finishX,finishY));
									else
										aStar = new AStar(grid,costs,new Location(startX,startY),new Location(finishX,finishY));
									// A null solution keeps the old path; step is reset to 0
									// either way so the tracer starts again from the first cell.
									Vector<Node> solution = aStar.AStarSearch(null);
									if(solution != null){
										GridCell[] path = new GridCell[solution.size()];
										int ii = 0;
										for(Node node: solution){
											// Node locations index cells as [x][y], the same
											// [column][row] order the grids use.
											path[ii] = tmGround.getCells()[node.getLocation().x][node.getLocation().y];
											ii++;
										}
										sourcePT.setPathCells(path);
										sourcePT.setManualMove(true);
									}
									sourcePT.step = 0;
								}
							}
						}
					}
				}
				
				grpSoldier = false;
				grpCommander = false;
				grpTank = false;
				grpHeli = false;
				
			}
			
			// Runs once, when map.initialAtack first reports true. For each slot index from
			// map.getNextAttack, the black unit in that slot heads for the flag on Level2, 7 and
			// 16, or else for the white unit in the same slot when the black unit is alive, idle
			// and pathless. lauchFinalAttack then turns on the repeated search.
			if(lauchAttack && map.initialAtack(elapsedTime)){
				lauchAttack = false;
				lauchFinalAttack = true;
				//Decide What army to send
				Integer[] nextAttack = map.getNextAttack();
				for(Integer p:nextAttack){
					PathTracer sourcePT = teamBlack[p];
					PathTracer targetPT = teamWhite[p];
					
					
					if(map instanceof Level2 || map instanceof Level7 || map instanceof Level16)
						getPath(sourcePT,flagPT.currPoint);
					else if(sourcePT != null && targetPT != null && sourcePT.getTargetEnemy() == null && sourcePT.getPathCells().length == 0 && !sourcePT.mDie)
						getPath(sourcePT,targetPT.currPoint);

				}
				
			}
			
			// Every two seconds after the first attack, a low-priority thread runs run(), which
			// paths idle black units toward white units or the flag.
			if(twoSecs > 2 && lauchFinalAttack){
				twoSecs = 0;
				threadAction = ACTION_FINNAL_ATTACK;
				Thread t = new Thread(this); 
				t.setPriority(Thread.MIN_PRIORITY);
				t.start();
			}
			// The map decides when a new black unit arrives. Each empty or dead black slot then
			// gets a tracer of that type at the map's spot for the slot, and the price is taken
			// from the black capital once per slot filled: three free slots at a price of 100 cost
			// 300.
			Army newPhoneArmy = map.createPhoneArmy(elapsedTime);
			if(newPhoneArmy != null){
				int i = 0;
				for(PathTracer pt : teamBlack){
					if(pt == null || pt.mDie){
						// Layout by type: soldier for Soldier, commander for Knight, tank for
						// Missile, helicopter for Helicopter.
						AngleSpriteLayout pcLayout = null;
						if (newPhoneArmy instanceof Soldier) {
							pcLayout = map.getSoldier();
						} else if (newPhoneArmy instanceof Knight) {
							pcLayout = map.getCommander();
						} else if (newPhoneArmy instanceof Missile) {
							pcLayout = map.getTank();
						} else if (newPhoneArmy instanceof Helicopter) {
							pcLayout = map.getHelicopter();
						}
						
		            	AngleVector newPhoneArmySpot = map.getNewPhoneArmySpot(i);
						teamBlack[i] = new PathTracer(map.getAngleSprite(),pcLayout, new GridCell[0]);
						teamBlack[i].mPosition.set(newPhoneArmySpot);
						teamBlack[i].setArmyType(newPhoneArmy);
						teamBlack[i].setTeam(TEAM_BLACK);
						Maps.setTeamBlackCapital((Maps.getTeamBlackCapital().intValue() - newPhoneArmy.getPrice()));
						ogField.addObject(teamBlack[i]);
					}
					i++;
				}
			}
			

			}catch(Exception e){
				// The exception is printed and the rest of the frame logic skipped; the lines
				// below still run.
				e.printStackTrace();
			}

			// Flags raised after this point, by tracers and projectiles as they step, survive to
			// be played at the top of the next call.
			playBomb = false;
			playLaunch = false;
			playMachineGun = false;
			playMachineGunBig = false;
			playYesSr = false;
			playEngage = false;
			playAlarm = false;
			// Runs last, after all frame logic and the flag reset.
			super.step(secondsElapsed);
		}

		/*
		 * Battle-field helpers of the inner MyDemo class: hit tests, enemy and ally
		 * lookups, the nudging of sprites when the view scrolls, and the spawning of
		 * new units for the white team.
		 */

		// Moves units, the flag and the overlay sprites opposite to the scroll offset.
		private void alignSprites(float x, float y){
			try{
				
				// Each axis subtracts a positive offset and adds back a negative one, which
				// amounts to subtracting it: relativePoint (12, −5) moves every unit 12 pixels
				// left and 5 down. Tracers are reached through the team arrays, not through
				// ogField.
				for(PathTracer cp : teamBlack){
					if(cp==null)continue;
					if(y>0)cp.currPoint.mY -= Math.abs(y);
					else if(y<0)cp.currPoint.mY += Math.abs(y);
					if(x>0)cp.currPoint.mX -= Math.abs(x);
					else if(x<0)cp.currPoint.mX += Math.abs(x);
				}
				
				for(PathTracer cp : teamWhite){
					if(cp==null)continue;
					if(y>0)cp.currPoint.mY -= Math.abs(y);
					else if(y<0)cp.currPoint.mY += Math.abs(y);
					if(x>0)cp.currPoint.mX -= Math.abs(x);
					else if(x<0)cp.currPoint.mX += Math.abs(x);
				}
				
				// The flag lives outside the team arrays, so it is shifted separately.
				if(flagPT!=null){
					if(y>0)flagPT.currPoint.mY -= Math.abs(y);
					else if(y<0)flagPT.currPoint.mY += Math.abs(y);
					if(x>0)flagPT.currPoint.mX -= Math.abs(x);
					else if(x<0)flagPT.currPoint.mX += Math.abs(x);
				}
				
				// Only projectiles, MyString labels and explosions on the dashboard are shifted;
				// buttons and texts stay fixed on screen.
				for(AngleObject obp : ogDashboard.getmChilds()){
					if(!(obp instanceof armSprite) && !(obp instanceof MyString) && !(obp instanceof ExplosionSprite) && !(obp instanceof ExplosionSprite2))continue;
					if(y>0){
						if(obp instanceof MyString)((MyString)obp).mPosition.mY -= Math.abs(y);
						else ((AngleSprite)obp).mPosition.mY -= Math.abs(y);
					}
					else if(y<0){
						if(obp instanceof MyString)((MyString)obp).mPosition.mY += Math.abs(y);
						else ((AngleSprite)obp).mPosition.mY += Math.abs(y);
					}
					if(x>0){
						if(obp instanceof MyString)((MyString)obp).mPosition.mX -= Math.abs(x);
						else ((AngleSprite)obp).mPosition.mX -= Math.abs(x);
					}
					else if(x<0){
						if(obp instanceof MyString)((MyString)obp).mPosition.mX += Math.abs(x);
						else ((AngleSprite)obp).mPosition.mX += Math.abs(x);
					}
				}
				
			    // On the field only ExplosionSprite2 is shifted here; life bars follow their
			    // tracers in each tracer step.
			    for(AngleObject ogb : ogField.getmChilds()){
			    	if(ogb instanceof ExplosionSprite2){
			    		if(y>0)((ExplosionSprite2)ogb).mPosition.mY -= Math.abs(y);
						else if(y<0)((ExplosionSprite2)ogb).mPosition.mY += Math.abs(y);
						if(x>0)((ExplosionSprite2)ogb).mPosition.mX -= Math.abs(x);
						else if(x<0)((ExplosionSprite2)ogb).mPosition.mX += Math.abs(x);
			    	}
			    }
			}
			catch (Exception e){
				Log.d("step",String.valueOf(e.getMessage()));
			}
		}
		
		/**
		 * Tests a map-space touch against a screen-space sprite point: the scroll offsets are
		 * added to the sprite point, and the box reaches half of mWidth divided by the column
		 * count on each side, so mWidth 640 over 20 columns gives 16 pixels. Points on the edge
		 * count as hits.
		 */
		public boolean isSpriteClicked(float x, float y, float tx, float ty){
			float startX = tmGround.mLeft + tx - tmGround.mWidth / tmGround.mColumnsCount / 2;
			float endX = tmGround.mLeft + tx + tmGround.mWidth / tmGround.mColumnsCount / 2;
			float startY = tmGround.mTop + ty - tmGround.mHeight / tmGround.mRowsCount / 2;
			float endY = tmGround.mTop + ty + tmGround.mHeight / tmGround.mRowsCount / 2;
			
			if(x >= startX && x <= endX && y >= startY && y <= endY)return true;
			else return false;
		}
		
		/**
		 * Returns the first tracer in ogField child order, of either team or the flag, whose box
		 * around its map-space position contains the map-space point; null when none does or on an
		 * exception.
		 */
		private PathTracer getSelectedSprite(float x, float y){
			try{
				float startX, endX, startY, endY;
				
				for(AngleObject ao : ogField.getmChilds()){
					if(ao instanceof PathTracer){
						PathTracer pt = (PathTracer) ao;
						startX = pt.currPoint.mX + tmGround.mLeft - tmGround.mWidth / tmGround.mColumnsCount / 2;
						endX = pt.currPoint.mX + tmGround.mLeft + tmGround.mWidth / tmGround.mColumnsCount / 2;
						startY = pt.currPoint.mY +tmGround.mTop - tmGround.mHeight / tmGround.mRowsCount / 2;
						endY = pt.currPoint.mY + tmGround.mTop + tmGround.mHeight / tmGround.mRowsCount / 2;
						
						if(x >= startX && x <= endX && y >= startY && y <= endY){
							return pt;
						}
					}
				}
			}
			catch (Exception e){
				Log.d("step",String.valueOf(e.getMessage()));
			}
			
			return null;	
		}
		
		/**
		 * Returns the first tracer of another team that is a Soldier, Knight, Base, Tower, Missile
		 * or Helicopter and lies inside a square of TILE_SIZE times the searcher's detection range
		 * on each side of the candidate; range 5 gives 160 pixels. Mines are not in the type list,
		 * so they are never returned.
		 */
		public PathTracer getEnemySpriteInArea(float x, float y, PathTracer soldier){
			try{
				float startX, endX, startY, endY;
				
				for(AngleObject ao : ogField.getmChilds()){
					if(ao instanceof PathTracer){
						PathTracer pt = (PathTracer) ao;
						if(pt.armyType instanceof Soldier||
								pt.armyType instanceof Knight||
								pt.armyType instanceof Base||
								pt.armyType instanceof Tower ||
								pt.armyType instanceof Missile || pt.armyType instanceof Helicopter){
							if(pt.currPoint == null)continue;
							if(soldier == null||soldier.getArmyType() == null)continue;
							
							startX = Math.round(pt.currPoint.mX - (TILE_SIZE * soldier.getArmyType().getDetectionRange()));
							endX = Math.round(pt.currPoint.mX + (TILE_SIZE * soldier.getArmyType().getDetectionRange()));
							startY = Math.round(pt.currPoint.mY - (TILE_SIZE * soldier.getArmyType().getDetectionRange()));
							endY = Math.round(pt.currPoint.mY + (TILE_SIZE * soldier.getArmyType().getDetectionRange()));
							
							if(soldier.getTeam() != pt.getTeam()){
								if(x >= startX && x <= endX && y >= startY && y <= endY){
									return pt;
								}
							}
						}
					}
				}
			}
			catch (Exception e){
				Log.d("step",String.valueOf(e.getMessage()));
			}
			
			return null;	
		}
		
		/**
		 * The same search with the attack range, but only the tracer held in selectedTargetPT can
		 * be returned; it returns null at once when no enemy was tapped.
		 */
		public PathTracer getSelectedEnemySpriteInAttackArea(float x, float y, PathTracer soldier){
			if(selectedTargetPT==null)return null;
			
			try{
				float startX, endX, startY, endY;
				
				for(AngleObject ao : ogField.getmChilds()){
					if(ao instanceof PathTracer){
						PathTracer pt = (PathTracer) ao;
						if(pt.armyType instanceof Soldier||
								pt.armyType instanceof Knight||
								pt.armyType instanceof Base||
								pt.armyType instanceof Tower ||
								pt.armyType instanceof Missile || pt.armyType instanceof Helicopter){
							if(pt.currPoint == null)continue;
							if(soldier == null||soldier.getArmyType() == null)continue;
							
							startX = Math.round(pt.currPoint.mX - (TILE_SIZE * soldier.getArmyType().getAttackRange()));
							endX = Math.round(pt.currPoint.mX + (TILE_SIZE * soldier.getArmyType().getAttackRange()));
							startY = Math.round(pt.currPoint.mY - (TILE_SIZE * soldier.getArmyType().getAttackRange()));
							endY = Math.round(pt.currPoint.mY + (TILE_SIZE * soldier.getArmyType().getAttackRange()));
							
							if(soldier.getTeam() != pt.getTeam()){
								if(x >= startX && x <= endX && y >= startY && y <= endY && pt==selectedTargetPT){
									return pt;
								}
							}
						}
					}
				}
			}
			catch (Exception e){
				Log.d("step",String.valueOf(e.getMessage()));
			}
			
			return null;	
		}
		
		/**
		 * Attack-range search used by setAttackArea to pick targets; a searching tower skips
		 * bases.
		 */
		public PathTracer getEnemySpriteInAttackArea(float x, float y, PathTracer soldier){
			try{
				float startX, endX, startY, endY;
				
				for(AngleObject ao : ogField.getmChilds()){
					if(ao instanceof PathTracer){
						PathTracer pt = (PathTracer) ao;
						if(pt.armyType instanceof Soldier||
								pt.armyType instanceof Knight||
								(pt.armyType instanceof Base && !(soldier.getArmyType() instanceof Tower))||
								pt.armyType instanceof Tower ||
								pt.armyType instanceof Missile || pt.armyType instanceof Helicopter){
							if(pt.currPoint == null)continue;
							if(soldier == null||soldier.getArmyType() == null)continue;
							
							startX = Math.round(pt.currPoint.mX - (TILE_SIZE * soldier.getArmyType().getAttackRange()));
							endX = Math.round(pt.currPoint.mX + (TILE_SIZE * soldier.getArmyType().getAttackRange()));
							startY = Math.round(pt.currPoint.mY - (TILE_SIZE * soldier.getArmyType().getAttackRange()));
							endY = Math.round(pt.currPoint.mY + (TILE_SIZE * soldier.getArmyType().getAttackRange()));
							
							if(soldier.getTeam() != pt.getTeam()){
								if(x >= startX && x <= endX && y >= startY && y <= endY){
									return pt;
								}
							}
						}
					}
				}
			}
			catch (Exception e){
				Log.d("step",String.valueOf(e.getMessage()));
			}
			
			return null;	
		}
		
		/**
		 * Collects up to ten same-team tracers, the searcher included, within 160 pixels on both
		 * axes; unused slots stay null. An eleventh match overflows the array and the catch ends
		 * the search, so the first ten are returned.
		 */
		public PathTracer[] getAliedSpriteInArea(float x, float y, PathTracer soldier){
			float startX, endX, startY, endY;
			
			AngleObject[] children = ogField.getmChilds();
			PathTracer[] allies = new PathTracer[10];
			try{
				int at = 0;
				for(AngleObject ao : children){
					if(ao instanceof PathTracer){
						PathTracer pt = (PathTracer) ao;
						if(pt.currPoint == null)continue;
						if(soldier == null||soldier.getArmyType() == null)continue;
						
						startX = Math.round(pt.currPoint.mX - (160));
						endX = Math.round(pt.currPoint.mX + (160));
						startY = Math.round(pt.currPoint.mY - (160));
						endY = Math.round(pt.currPoint.mY + (160));
						
						if(soldier.getTeam() == pt.getTeam()){
							if(x >= startX && x <= endX && y >= startY && y <= endY){
								allies[at] = pt;
								at++;
							}
						}
					}
				}
			}
			catch (Exception e){
				Log.d("step",String.valueOf(e.getMessage()));
			}
			
			return allies;	
		}
		
		/**
		 * Walks the white slots in order, clearing dead or zero-armo ones, and puts a timed tower
		 * in the first free slot when the capital covers its price, then stops. The map-space tap
		 * is stored as screen space by taking off the offsets. With no free slot or too little
		 * capital nothing is bought, though dead slots are still cleared.
		 */
		public void addTowerSprite(float x, float y){
			try{
				AngleSpriteLayout mTower = Maps.towerred;
				float screenX = tmGround.mLeft;
				float screenY = tmGround.mTop;
				int counter = 0;

				for(PathTracer pt : teamWhite){
					if(teamWhite[counter]!=null && (teamWhite[counter].mDie || teamWhite[counter].getArmyType().getArmo() <= 0)){
						teamWhite[counter] = null;
					}
					if((teamWhite[counter]==null || teamWhite[counter].mDie) && Maps.getTeamWhiteCapital()-new Tower().getPrice()>=0){
						PathTracer addTowerPT = new PathTracer(mShip, mTower, new GridCell[0]);
			    		addTowerPT.mPosition.set(x-screenX, y-screenY);
			    		addTowerPT.setArmyType(new Tower());
			    		addTowerPT.setTeam(TEAM_WHITE);
			    		// timedLife makes the tracer step drain 20 armo every second until the
			    		// tower dies.
			    		addTowerPT.armyType.timedLife = true;
			    		
			    		teamWhite[counter] = addTowerPT;
			    		Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() - addTowerPT.getArmyType().getPrice());
			    		
			    		// Runs after the price is paid and before the tower joins the field.
			    		addTowerPT.armyType.setCustomSettings();
			    		
			    		MapSamp.ogField.addObject(addTowerPT);
						break;
					}
					
					counter++;
				}
			}
			catch (Exception e){
				Log.d("step",String.valueOf(e.getMessage()));
			}
		}
		
		/**
		 * Same slot and capital rules as addTowerSprite for a timed Mines unit; a mine fires once
		 * and is removed together with its blast.
		 */
		public void addMinesSprite(float x, float y){
			try{
				AngleSpriteLayout mMines = Maps.minesred;
				float screenX = tmGround.mLeft;
				float screenY = tmGround.mTop;
				int counter = 0;

				for(PathTracer pt : teamWhite){
					if(teamWhite[counter]!=null && (teamWhite[counter].mDie || teamWhite[counter].getArmyType().getArmo() <= 0)){
						teamWhite[counter] = null;
					}
					if((teamWhite[counter]==null || teamWhite[counter].mDie) && Maps.getTeamWhiteCapital()-new Mines().getPrice()>=0){
						PathTracer addMinesPT = new PathTracer(mShip, mMines, new GridCell[0]);
			    		addMinesPT.mPosition.set(x-screenX, y-screenY);
			    		addMinesPT.setArmyType(new Mines());
			    		addMinesPT.setTeam(TEAM_WHITE);
			    		addMinesPT.armyType.timedLife = true;
			    		
			    		teamWhite[counter] = addMinesPT;
			    		Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() - addMinesPT.getArmyType().getPrice());
			    		
			    		addMinesPT.armyType.setCustomSettings();
			    		
			    		MapSamp.ogField.addObject(addMinesPT);
						break;
					}
					
					counter++;
				}
			}
			catch (Exception e){
				Log.d("step",String.valueOf(e.getMessage()));
			}
		}
		
		/**
		 * Buys a soldier into the first free white slot, placed at map.getNewArmySpot for that
		 * slot index and drawn with map.getSoldierred.
		 */
		public void addSoldierSprite(){
			try{
				AngleSpriteLayout mSoldier = map.getSoldierred();
				int counter = 0;

				for(PathTracer pt : teamWhite){
					if(teamWhite[counter]!=null && (teamWhite[counter].mDie || teamWhite[counter].getArmyType().getArmo() <= 0)){
						teamWhite[counter] = null;
					}
					if(teamWhite[counter]!=null){
						Log.d("Add Soldier", String.valueOf(teamWhite[counter].mDie));
						Log.d("Soldier life", String.valueOf(teamWhite[counter].getArmyType().getArmo()));
					}
					if((teamWhite[counter]==null || teamWhite[counter].mDie) && Maps.getTeamWhiteCapital()-new Soldier().getPrice()>=0){
						PathTracer addSoldierPT = new PathTracer(mShip, mSoldier, new GridCell[0]);
			    		addSoldierPT.mPosition.set(map.getNewArmySpot(counter));
			    		addSoldierPT.setArmyType(new Soldier());
			    		addSoldierPT.setTeam(TEAM_WHITE);
			    		
			    		teamWhite[counter] = addSoldierPT;
			    		Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() - addSoldierPT.getArmyType().getPrice());
			    		
			    		addSoldierPT.armyType.setCustomSettings();
			    		
			    		MapSamp.ogField.addObject(addSoldierPT);
						break;
					}
					
					counter++;
				}
			}
			catch (Exception e){
				Log.d("step",String.valueOf(e.getMessage()));
			}
		}
		
		/**
		 * Same purchase for a Knight, drawn with the commanderred layout and placed at
		 * map.getNewArmySpot for the slot.
		 */
		public void addCommanderSprite(){
			try{
				map.getCommanderred();
				int counter = 0;

				for(PathTracer pt : teamWhite){
					if(teamWhite[counter]!=null && (teamWhite[counter].mDie || teamWhite[counter].getArmyType().getArmo() <= 0)){
						teamWhite[counter] = null;
					}
					if((teamWhite[counter]==null || teamWhite[counter].mDie) && Maps.getTeamWhiteCapital()-new Knight().getPrice()>=0){
						PathTracer addCommanderPT = new PathTracer(map.getAngleSprite(), commanderred, new GridCell[0]);
			    		addCommanderPT.mPosition.set(map.getNewArmySpot(counter));
			    		addCommanderPT.setArmyType(new Knight());
			    		addCommanderPT.setTeam(TEAM_WHITE);
			    		
			    		teamWhite[counter] = addCommanderPT;
			    		Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() - addCommanderPT.getArmyType().getPrice());
			    		
			    		addCommanderPT.armyType.setCustomSettings();
			    		
			    		MapSamp.ogField.addObject(addCommanderPT);
						break;
					}
					
					counter++;
				}
			}
			catch (Exception e){
				Log.d("step",String.valueOf(e.getMessage()));
			}
		}

		public AngleSpriteLayout getBasered() {
			return basered;
		}


		public AngleSpriteLayout getBase() {
			return base;
		}

		/**
		 * Buys a Missile unit drawn with tankred. Occupied slots are skipped, and when the capital
		 * is short every slot is skipped, so the loop ends without a purchase after clearing dead
		 * slots.
		 */
		public void addTankSprite() {
			try {
				map.getTankred();
				int counter = 0;
				// The loop variable is unused. counter is the slot index, and it also picks the spawn
				// spot through getNewArmySpot(counter).
				for (PathTracer team2Tank : teamWhite) {
					if(teamWhite[counter]!=null)
						if(teamWhite[counter].mDie||teamWhite[counter].getArmyType().getArmo()<=0)
							teamWhite[counter]= null;
					// skip occupied slots and stop buying when capital is too low
					if((teamWhite[counter]!=null && !teamWhite[counter].mDie)
							|| Maps.getTeamWhiteCapital().intValue()-new Missile().getPrice()<0) {
						counter++;
						continue;
					}
					PathTracer PT = new MapSamp.MyDemo.PathTracer(map.getAngleSprite(), tankred,new GridCell[0]);
					PT.mPosition.set(map.getNewArmySpot(counter));
					PT.setArmyType(new Missile());
					PT.setTeam(TEAM_WHITE);
					teamWhite[counter]=PT;
					Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital()-PT.getArmyType().getPrice());
					PT.getArmyType().setCustomSettings();
					ogField.addObject(PT);
					break;
				}
			}catch (Exception ex){
				Log.d("step",String.valueOf(ex.getMessage()));
			}
		}
		/**
		 * Helicopter counterpart of addTankSprite, drawn with helicopterred; because of its type,
		 * its later paths are planned on airGrid.
		 */
		public void addHelicopterSprite() {
			try {
				map.getHelicopter();
				int counter = 0;
				for (PathTracer team2H : teamWhite) {
					if(teamWhite[counter]!=null)
						if(teamWhite[counter].mDie||teamWhite[counter].getArmyType().getArmo()<=0)
							teamWhite[counter]= null;
					// skip occupied slots and stop buying when capital is too low
					if((teamWhite[counter]!=null && !teamWhite[counter].mDie)
							|| Maps.getTeamWhiteCapital().intValue()-new Helicopter().getPrice()<0) {
						counter++;
						continue;
					}
					PathTracer PT = new MapSamp.MyDemo.PathTracer(map.getAngleSprite(), helicopterred,new GridCell[0]);
					PT.mPosition.set(map.getNewArmySpot(counter));
					PT.setArmyType(new Helicopter());
					PT.setTeam(TEAM_WHITE);
					teamWhite[counter]=PT;
					Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital()-PT.getArmyType().getPrice());
					PT.getArmyType().setCustomSettings();
					ogField.addObject(PT);
					break;
				}
			}catch (Exception ex){
				Log.d("step",String.valueOf(ex.getMessage()));
			}
		}
		/**
		 * Background search: each black unit that is alive, has no living target and no path gets
		 * one AStar search, toward the flag on flag maps or toward the first living white unit,
		 * with a 100 ms pause after each so the searches spread over time. It reads the same team
		 * arrays as the frame thread.
		 */
		@Override
		public void run() {
			try {
				if (threadAction == ACTION_FINNAL_ATTACK) {
					for (PathTracer tb:teamBlack) {
						if(tb==null) continue;
						if(tb.getTargetEnemy()!=null) if(!tb.getTargetEnemy().mDie) continue;
						if(!(tb.getPathCells().length==0)) continue;
						if(tb.mDie) continue;
						if(map instanceof Level2||map instanceof Level7||map instanceof Level16){
							getPath(tb, flagPT.currPoint);
							Thread.sleep(100);
							continue;
						}
						for (int i=0;i<teamWhite.length;i++) {
							PathTracer mySelectedEnemy = teamWhite[i];
							if(mySelectedEnemy==null) continue;
							if(mySelectedEnemy.mDie) continue;
							getPath(tb, mySelectedEnemy.currPoint);
							try {
								Thread.sleep(100);
								break;
							} catch (InterruptedException ex) {
								Logger.getLogger(MapSamp.class.getName()).log(Level.SEVERE, null, ex);
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception ends the pass; only messages that are present are logged.
				if(e!=null){
					if(e.getMessage()!=null){
						Log.d("step",e.getMessage());
					}
				}
			}

		}


		/**
		 * Applies the pending scroll: alignSprites shifts units and overlays first, then the tile
		 * map offsets take the full amount and relativePoint returns to zero, so relativePoint.y
		 * of 24 raises mTop by 24 and leaves 0.
		 */
		private void moveGround() {
			alignSprites(relativePoint.x, relativePoint.y);
			if (relativePoint.y > 0) {
				tmGround.mTop += java.lang.Math.abs(relativePoint.y);
				relativePoint.y -= java.lang.Math.abs(relativePoint.y);
			} else if (relativePoint.y < 0) {
				tmGround.mTop -= java.lang.Math.abs(relativePoint.y);
				relativePoint.y += java.lang.Math.abs(relativePoint.y);
			}
			if (relativePoint.x > 0) {
				tmGround.mLeft += java.lang.Math.abs(relativePoint.x);
				relativePoint.x -= java.lang.Math.abs(relativePoint.x);
			} else if (relativePoint.x < 0) {
				tmGround.mLeft -= java.lang.Math.abs(relativePoint.x);
				relativePoint.x += java.lang.Math.abs(relativePoint.x);
			}
		}

		/**
		 * Labels every cell with its row-major index, the same number the constructor writes into
		 * mMap, at the tile centre minus the pending scroll.
		 */
		private void showCellsNumbers() {
			AngleFont fntBlue12 = new AngleFont(mActivity.mGLSurfaceView, 12, Typeface.createFromAsset((getAssets()), "cafe.ttf"),222,0,0,255,255,255,255);
			int count=0;
			for(int r=0;r<MapSamp.this.tmGround.mRowsCount;r++){
				for(int c=0;c<MapSamp.this.tmGround.mColumnsCount;c++){
					MyString celTxt=new MyString(fntBlue12);
					celTxt.set(String.valueOf(count));
					celTxt.mAlignment = 1;
					celTxt.mPosition.set((c*TILE_SIZE)+16-relativePoint.x,(r*TILE_SIZE)+16-relativePoint.y);
					count++;
					ogDashboard.addObject(celTxt);
				}
			}
		}

		/**
		 * Builds a fresh panel group each time: a half-transparent backdrop, four group buttons in
		 * a row 32 pixels below topControlMenu, and defence, attack and cancel at +96. The touch
		 * handler tests the all-units button at grpHeliPT's x plus 64, which is width/2 + 96,
		 * beside where grpAllPT sits at width/2 + 98.
		 */
		public void showControlPanel() {
			ogControlDash= new AngleObject();
			MyDemo.this.addObject(ogControlDash);
			AngleSpriteLayout popDash = new AngleSpriteLayout(mActivity.mGLSurfaceView, widthPixels * 2, 256, R.drawable.sprites, 32 * 26, 32*8, 32, 32);
			AngleSprite popup = new AngleSprite(popDash);
			popup.mAlpha = 0.5f;
			popup.mPosition.mY += topControlMenu;
			ogControlDash.addObject(popup);
			map.getCommander();
			map.getTank();
			map.getHelicopter();
			AngleSpriteLayout okBtnSL=Maps.okBtn;
			AngleSpriteLayout cancelBtnSL=Maps.cancelBtn;
			AngleSpriteLayout attackBtnSL=Maps.attackBtn;
			AngleSpriteLayout defenceBtnSL=Maps.defenceBtn;
			AngleSpriteLayout grpCommanderSL=Maps.commanderGrp;
			AngleSpriteLayout grpTankSL=Maps.tankGrp;
			AngleSpriteLayout grpHeliSL=Maps.helicopterGrp;
			AngleSpriteLayout grpAllSL=Maps.allGrp;
			okBtnPT = new AngleSprite(okBtnSL);
			cancelBtnPT = new AngleSprite(cancelBtnSL);
			defenceBtnPT = new AngleSprite(defenceBtnSL);
			attackBtnPT = new AngleSprite(attackBtnSL);
			grpCommanderPT = new AngleSprite(grpCommanderSL);
			grpTankPT = new AngleSprite(grpTankSL);
			grpHeliPT = new AngleSprite(grpHeliSL);
			grpAllPT = new AngleSprite(grpAllSL);
			grpCommanderPT.mPosition.set((widthPixels/2)-98,topControlMenu+32);
			grpTankPT.mPosition.set((widthPixels/2)-32,topControlMenu+32);
			grpHeliPT.mPosition.set((widthPixels/2)+32,topControlMenu+32);
			grpAllPT.mPosition.set((widthPixels/2)+98,topControlMenu+32);
			defenceBtnPT.mPosition.set((widthPixels/2)-64,topControlMenu+96);
			attackBtnPT.mPosition.set((widthPixels/2)+0,topControlMenu+96);
			cancelBtnPT.mPosition.set((widthPixels/2)+64,topControlMenu+96);
			ogControlDash.addObject(cancelBtnPT);
			ogControlDash.addObject(defenceBtnPT);
			ogControlDash.addObject(attackBtnPT);
			ogControlDash.addObject(grpCommanderPT);
			ogControlDash.addObject(grpTankPT);
			ogControlDash.addObject(grpHeliPT);
			ogControlDash.addObject(grpAllPT);
		}

		/**
		 * Creates the always-visible controls: a faint backdrop at the top right, the menu arrow
		 * that opens the panel, and the tower and mines buttons near the bottom corners. The
		 * fields set here are read by every touch.
		 */
		public void showTrigerMenuPanel() {
			ogTriggerMenuDash= new AngleObject();
			MyDemo.this.addObject(ogTriggerMenuDash);
			AngleSpriteLayout popDash = new AngleSpriteLayout(mActivity.mGLSurfaceView, 32, 32, R.drawable.sprites, 32 * 26, 32*8, 32, 32);
			AngleSprite popup = new AngleSprite(popDash);
			popup.mAlpha=0.1f;
			popup.mPosition.set(widthPixels-16,16);
			ogTriggerMenuDash.addObject(popup);
			AngleSpriteLayout menuBtnSL=Maps.arrowBtn;
			menuBtnPT = new AngleSprite(menuBtnSL);
			menuBtnPT.mPosition.set(widthPixels-32,topControlMenu+16);
			ogTriggerMenuDash.addObject(menuBtnPT);

			AngleSpriteLayout addTowerSL=Maps.towerBtn;
			addTowerPT = new AngleSprite(addTowerSL);
			addTowerPT.mPosition.set(widthPixels-32,heightPixels - 96);
			ogTriggerMenuDash.addObject(addTowerPT);

			AngleSpriteLayout addMinesSL=Maps.minesBtn;
			addMinesPT = new AngleSprite(addMinesSL);
			addMinesPT.mPosition.set(32,heightPixels - 96);
			ogTriggerMenuDash.addObject(addMinesPT);
		}

		/**
		 * Creates the flag tracer from the static flag layout at (896, 448); on Level2, 7 and 16
		 * it is the goal of the black attacks.
		 */
		public void addFlag() {
			flag = Maps.flag;
			flagPT = new PathTracer(new AngleSprite(slShip), flag,new GridCell[0]);
			flagPT.mPosition.mX =896;
			flagPT.mPosition.mY =448;
			ogField.addObject(flagPT);
		}



		/**
		 * Rebuilds both teams from readSettings. Every current tracer is marked dead first; then
		 * the header gives, after the version, the game status, elapsed time, white capital and
		 * black capital, and each further field is one unit written as team|armo|x|y|kind. Units
		 * fill each array from slot 0 in saved order, so 1|120|320.0|640.0|m makes the next white
		 * slot a Missile with 120 armo at (320, 640).
		 */
		public void loadGameState(){
			StringTokenizer st2 = new StringTokenizer(readSettings, ",");
			int t1I = 0;
			int t0I = 0;
			for (int i=0;i<TEAM_SIZE;i++){
				if(teamBlack[i]!=null)
					teamBlack[i].mDie = true;
				if(teamWhite[i]!=null)
					teamWhite[i].mDie = true;
			}
			// header: version (skipped), game status, elapsed time, white capital, black capital
			if (st2.hasMoreElements()) {
				st2.nextElement().toString();
				gameStatus = st2.nextElement().toString();
				elapsedTime = Float.parseFloat(st2.nextElement().toString());
				int t1Cap = Integer.parseInt(st2.nextElement().toString());
				Maps.setTeamWhiteCapital(t1Cap);
				int t0Cap= Integer.parseInt(st2.nextElement().toString());
				Maps.setTeamBlackCapital(t0Cap);

			}
			// Fields are split on commas and each unit on vertical bars, so neither character can
			// appear inside a value.
			while(st2.hasMoreElements()) {
				String capturedArmy=(String)st2.nextElement();
				StringTokenizer st = new StringTokenizer(capturedArmy, "|");
				int capTeam=  Integer.parseInt(st.nextToken()); // team
				int armo = Integer.parseInt(st.nextToken()); // armo
				String x = st.nextToken();
				String y = st.nextToken();
				// This fifth field holds the one-letter unit kind: k Knight, s Soldier,
				// m Missile, h Helicopter, t Tower, b Base, x Mines.
				String kind = st.nextToken().trim();
				// Black units keep their army type's defaults apart from the saved armo; white
				// units get setCustomSettings first and the saved armo after it, so the saved
				// value wins.
				if(capTeam==TEAM_BLACK){
					if(kind.equalsIgnoreCase("k")) {
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), commander, new GridCell[0]);
						teamBlack[t0I].armyType = new Knight();
					}else if(kind.equalsIgnoreCase("s")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), soldier, new GridCell[0]);
						teamBlack[t0I].armyType = new Soldier();
					}else if(kind.equalsIgnoreCase("m")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), tank, new GridCell[0]);
						teamBlack[t0I].armyType = new Missile();
					}else if(kind.equalsIgnoreCase("h")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), helicopter, new GridCell[0]);
						teamBlack[t0I].armyType = new Helicopter();
					}else if(kind.equalsIgnoreCase("t")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), tower, new GridCell[0]);
						teamBlack[t0I].armyType = new Tower();
					}else if(kind.equalsIgnoreCase("b")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), base, new GridCell[0]);
						teamBlack[t0I].armyType = new Base();
					}else if(kind.equalsIgnoreCase("x")){
						teamBlack[t0I] = new PathTracer(map.getAngleSprite(), mines, new GridCell[0]);
						teamBlack[t0I].armyType = new Mines();
						teamBlack[t0I].armyType.timedLife = true;
					}
					teamBlack[t0I].team=TEAM_BLACK;
					teamBlack[t0I].armyType.setArmo(armo);
					// Saved x and y are the map-space values onStop writes; they are set straight
					// into the position.
					teamBlack[t0I].mPosition.mX = Float.parseFloat(x);
					teamBlack[t0I].mPosition.mY = Float.parseFloat(y);
					t0I++;
				}else if(capTeam==TEAM_WHITE){
					if(kind.equalsIgnoreCase("k")) {
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), commanderred, new GridCell[0]);
						teamWhite[t1I].armyType = new Knight();
					}else if(kind.equalsIgnoreCase("s")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), soldierred, new GridCell[0]);
						teamWhite[t1I].armyType = new Soldier();
					}else if(kind.equalsIgnoreCase("m")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), tankred, new GridCell[0]);
						teamWhite[t1I].armyType = new Missile();
					}else if(kind.equalsIgnoreCase("h")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), helicopterred, new GridCell[0]);
						teamWhite[t1I].armyType = new Helicopter();
					}else if(kind.equalsIgnoreCase("t")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), towerred, new GridCell[0]);
						teamWhite[t1I].armyType = new Tower();
					}else if(kind.equalsIgnoreCase("b")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), basered, new GridCell[0]);
						teamWhite[t1I].armyType = new Base();
					}else if(kind.equalsIgnoreCase("x")){
						teamWhite[t1I] = new PathTracer(map.getAngleSprite(), mines, new GridCell[0]);
						teamWhite[t1I].armyType = new Mines();
						teamWhite[t1I].armyType.timedLife = true;
					}
					teamWhite[t1I].team=TEAM_WHITE;
					teamWhite[t1I].armyType.setCustomSettings();
					teamWhite[t1I].armyType.setArmo(armo);
					teamWhite[t1I].mPosition.mX = Float.parseFloat(x);
					teamWhite[t1I].mPosition.mY = Float.parseFloat(y);
					t1I++;
				}

			}
		}

		/**
		 * Plans one AStar path for a unit toward a point. The start probe is the unit's map-space
		 * position shifted half a tile up-left and the goal probe the target shifted half a tile
		 * down-right. With no start cell the search begins at cell (0, 0); a ground unit may not
		 * end on a blocked cell, and a missing or blocked goal leaves the path as it was. Always
		 * returns true; exceptions are ignored.
		 */
		public boolean getPath(final PathTracer pt, AngleVector gcVector) {
			try {
				float mxFrom = pt.currPoint.mX + tmGround.mLeft - tmGround.mWidth / tmGround.mColumnsCount / 2;
				float mxTo = gcVector.mX + tmGround.mLeft + tmGround.mWidth / tmGround.mColumnsCount / 2;
				float myFrom = pt.currPoint.mY + tmGround.mTop - tmGround.mHeight / tmGround.mRowsCount / 2;
				float myTo = gcVector.mY + tmGround.mTop + tmGround.mHeight / tmGround.mRowsCount / 2;
				int sX = 0;
				int sY = 0;
				GridCell gcfrom = getSelectedCell(mxFrom, myFrom);
				if (gcfrom != null) {
					setStartPoints(gcfrom);
					sX = gcfrom.getPosition().x;
					sY = gcfrom.getPosition().y;
				}
				GridCell gcto = getSelectedCell(mxTo, myTo);
				if (!(pt.armyType instanceof Helicopter)) {
					Iterator<AngleVector> iterator = MAP_INVALID_CELLS_POINTS.iterator();
					while (iterator.hasNext()) {
						AngleVector badcell = iterator.next();
						if (gcto.getCordinates().x == badcell.mX && gcto.getCordinates().y == badcell.mY) {
							gcto = null;
						}
					}
				}
				if (gcto != null) {
					setEndPoints(gcto);
					int fX = gcto.getPosition().x;
					int fY = gcto.getPosition().y;
					AStar as;
					if (pt.getArmyType() instanceof Helicopter) {
						as = new AStar(airGrid, costs, new Location(sX, sY), new Location(fX, fY));
					} else {
						as = new AStar(grid, costs, new Location(sX, sY), new Location(fX, fY));
					}
					Vector<Node> solution = as.AStarSearch(null);
					if (solution != null) {
						GridCell[] gridCells = new GridCell[solution.size()];
						int i = 0;
						for (Node n : solution) {
							gridCells[i] = tmGround.getCells()[n.getLocation().x][n.getLocation().y];
							i++;
						}
						// A found path replaces the unit's path; step restarts at 0 whether or not
						// a solution was found.
						pt.setPathCells(gridCells);
					}
					pt.step = 0;
				}
			} catch (Exception e) {
			}
			return true;
		}

		/**
		 * Turns touches into orders after a 10 ms delay. Coordinates are shifted into map space by
		 * the scroll offsets before hit tests. A press can complete a pending placement or group
		 * order, answer the panel, buy units, arm the tower or mines button, mark an enemy, or
		 * pick a white unit; a release plans the picked unit's path; a move scrolls the map unless
		 * a unit was picked.
		 */
		@Override
		public synchronized boolean onTouchEvent(MotionEvent event) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			float x = event.getX();
			float y = event.getY();
			// The selection marker follows the finger in screen space.
			if (selectionSP != null) {
				if (!selectionSP.mDie)
					selectionSP.mPosition.set(x, y);
			}
			x += tmGround.mLeft;
			y += tmGround.mTop;
			// A tap on the menu arrow always goes on; other taps left of or above the map are
			// passed on unhandled unless the panel is up.
			if (isSpriteClicked(x, y, menuBtnPT.mPosition.mX, menuBtnPT.mPosition.mY)) {

			} else {
				if (!isControlPanelUp) {
					if (x < 0 || y < 0) {
						return super.onTouchEvent(event);
					}
				}
			}
			try {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					align = true;
					// A press that selects no unit leaves none to move on release.
					tmpPathTracer = null;
					// While a tower, mines, bomb or group order is pending, this tap's map point
					// becomes longTouchPoint, and for tower and mines the armed flag turns into
					// the draw flag that the next step acts on.
					if (!isControlPanelUp) {
						if (grpSoldier || grpCommander || grpTank || grpHeli || launchBigBomb || addTower || addMines) {
							longTouchPoint = new Point();
							longTouchPoint.x = new Float(x).intValue();
							longTouchPoint.y = new Float(y).intValue();
							if (addTower) {

								addTower = false;
								drawTower = true;

							} else if (addMines) {

								addMines = false;
								drawMines = true;
							}
						} 
						
						// Sets longTouch so step opens the panel, and nulls longTouchPoint so a
						// group order chosen there waits for the next tap.
						if (isSpriteClicked(x, y, menuBtnPT.mPosition.mX, menuBtnPT.mPosition.mY)) {
							longTouchPoint = null;
							longTouch = true;
						}
					}
					// Whichever panel button is hit, the panel group is cleared and closed and the
					// event ends here. Defence turns attackMode off, so white units stop seeking
					// enemies on their own; attack turns it back on; a group button sets its flag
					// for the next tap.
					if (cancelBtnPT != null) {
						if (isControlPanelUp) {
							if (isSpriteClicked(x, y, defenceBtnPT.mPosition.mX, defenceBtnPT.mPosition.mY)) {
								attackMode = false;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
							} else if (isSpriteClicked(x, y, attackBtnPT.mPosition.mX, attackBtnPT.mPosition.mY)) {
								attackMode = true;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
							} else if (isSpriteClicked(x, y, cancelBtnPT.mPosition.mX, cancelBtnPT.mPosition.mY)) {
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
							} else if (isSpriteClicked(x, y, grpCommanderPT.mPosition.mX, grpCommanderPT.mPosition.mY)) {
								grpCommander = true;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
								map.message(0);
							} else if (isSpriteClicked(x, y, grpTankPT.mPosition.mX, grpTankPT.mPosition.mY)) {
								grpTank = true;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
								map.message(0);
							} else if (isSpriteClicked(x, y, grpHeliPT.mPosition.mX, grpHeliPT.mPosition.mY)) {
								grpHeli = true;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
								map.message(0);
							} else if (isSpriteClicked(x, y, grpHeliPT.mPosition.mX + 64, grpHeliPT.mPosition.mY)) {
								// The all-units hit box is 64 pixels right of the helicopter
								// button; it sets all four group flags.
								grpSoldier = true;
								grpCommander = true;
								grpTank = true;
								grpHeli = true;
								ogControlDash.removeAll();
								ogControlDash.mDie = true;
								isControlPanelUp = false;
								map.message(0);
							}

							ogControlDash.removeAll();
							ogControlDash.mDie = true;
							isControlPanelUp = false;
							isValidStart = true;
							return super.onTouchEvent(event);
						}
					}
					// Raw screen start of a possible drag; any pending scroll is dropped.
					startMovePoint = new Point(new Float(event.getRawX()).intValue(), new Float(event.getRawY()).intValue());
					relativePoint.set(0, 0);

					// The launcher takes 1500 capital at once and arms the volley run by step;
					// below 1500 the tap does nothing here.
					if (isSpriteClicked(x, y, addLouncherPT.mPosition.mX, addLouncherPT.mPosition.mY)) {
						if (Maps.getTeamWhiteCapital() >= 1500) {
							launchBigBomb = true;
							Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() - 1500);
						}

					} else if (isSpriteClicked(x, y, addTowerPT.mPosition.mX, addTowerPT.mPosition.mY)) {
						// The tower button needs at least 1000 capital to arm, is dimmed while
						// armed, and ends the event so the next tap places the tower; the price
						// itself is paid in addTowerSprite.
						if (Maps.getTeamWhiteCapital() >= 1000) {
							vibrate(20);
							addTower = true;
							isValidStart = true;
							addTowerPT.mAlpha = 0.5f;
							return super.onTouchEvent(event);
						}
					} else if (isSpriteClicked(x, y, addMinesPT.mPosition.mX, addMinesPT.mPosition.mY)) {
						// The mines button arms when the capital covers one mine's price.
						Mines m = new Mines();
						if (Maps.getTeamWhiteCapital() >= m.getPrice()) {
							vibrate(20);
							addMines = true;
							isValidStart = true;
							addMinesPT.mAlpha = 0.5f;
							return super.onTouchEvent(event);
						}
					}
					// Purchase buttons buy at once, and the tap still goes on to the selection
					// test below.
					if (isSpriteClicked(x, y, addCommanderPT.mPosition.mX, addCommanderPT.mPosition.mY)) {
						addCommanderSprite();
					} else if (isSpriteClicked(x, y, addTankPT.mPosition.mX, addTankPT.mPosition.mY)) {
						addTankSprite();
					} else if (isSpriteClicked(x, y, addHeliPT.mPosition.mX, addHeliPT.mPosition.mY)) {
						addHelicopterSprite();
					}
					pressing = true;
					isValidStart = false;
					// An enemy under the tap is marked for the next half-second hand-over; towers,
					// empty ground and enemies all end the event without a selection.
					tmpPathTracer = getSelectedSprite(x, y);
					if (tmpPathTracer == null || tmpPathTracer.armyType instanceof Tower || tmpPathTracer.team == TEAM_BLACK) {
						isValidStart = false;
						if (tmpPathTracer != null) {
							if (tmpPathTracer.team == TEAM_BLACK) {
								selectedTargetPT = tmpPathTracer;
							}
						}
						return super.onTouchEvent(event);
					} else {
						isValidStart = true;
					}
					// A movable white unit was picked: a half-transparent marker is added and the
					// unit's cell becomes the path start.
					selectionSP = new AngleSprite(Maps.selection);
					selectionSP.mAlpha = 0.5f;
					ogField.addObject(selectionSP);

					GridCell gc = getSelectedCell(x, y);
					if (gc == null) {
						return super.onTouchEvent(event);
					} else {
						GridCell gcfrom = gc;
						startX = gcfrom.getPosition().x;
						startY = gcfrom.getPosition().y;
						setStartPoints(gcfrom);
					}
					vibrate(20);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// The press ends and the marker is removed. If a white unit was picked and the
					// release is on screen, a path is planned from the start cell to the released
					// cell; a ground unit may not end on a blocked cell, and on success the unit
					// goes into manual move and the acknowledgement sound plays.
					longTouch = false;
					pressing = false;
					align = false;
					selectionSP.mDie = true;

					if (event.getX() > widthPixels || event.getY() > heightPixels) {
						return super.onTouchEvent(event);
					} else {
						if (!isValidStart || tmpPathTracer == null) {
							return super.onTouchEvent(event);
						}

						GridCell gc = getSelectedCell(x, y);

						if (!(tmpPathTracer.armyType instanceof Helicopter)) {
							Iterator<AngleVector> iterator = MAP_INVALID_CELLS_POINTS.iterator();
							while (iterator.hasNext()) {
								AngleVector badcell = iterator.next();
								if (gc.getPosition().x == badcell.mX && gc.getPosition().y == badcell.mY) {
									gc = null;
								}
							}
						}
						if (gc == null) {
							return super.onTouchEvent(event);
						} else {
							setEndPoints(gc);
							finishX = gc.getPosition().x;
							finishY = gc.getPosition().y;
						}

						AStar as;
						if (tmpPathTracer.getArmyType() instanceof Helicopter) {
							as = new AStar(airGrid, costs, new Location(startX, startY), new Location(finishX, finishY));
						} else {
							as = new AStar(grid, costs, new Location(startX, startY), new Location(finishX, finishY));
						}
						Vector<Node> solution = as.AStarSearch(null);
						if (solution != null) {
							GridCell[] gridCells = new GridCell[solution.size()];
							int i = 0;
							for (Node n : solution) {
								gridCells[i] = tmGround.getCells()[(n).getLocation().x][(n).getLocation().y];
								i++;
							}
							tmpPathTracer.setPathCells(gridCells);
							tmpPathTracer.setManualMove(true);
							playYesSr = true;
						}
						tmpPathTracer.step = 0;
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// With a unit picked, moving does nothing until release; otherwise the drag
					// scrolls. A finger moved 20 pixels right adds −20 to relativePoint.x, and
					// moveGround then lowers mLeft by 20. A press moved more than 32 pixels on
					// either axis stops counting as a press.
					if (isValidStart) {
						// player is moving a attack group
					} else {
						x = event.getRawX();
						y = event.getRawY();
						float scrollByX = x - startMovePoint.x;
						float scrollByY = y - startMovePoint.y;		
						if (pressing){
							if(Math.abs(scrollByX)>32 || Math.abs(scrollByY)>32){
								longTouch = false;
								pressing = false;	
							}
						}
						startMovePoint.x = new Float(x).intValue();
						startMovePoint.y = new Float(y).intValue();
						relativePoint.y -= scrollByY;
						relativePoint.x -= scrollByX;
						return super.onTouchEvent(event);
					}
				}
			} catch (Exception e) {
			}
			return super.onTouchEvent(event);
		}

		/**
		 * Marks the cell as a path start and turns its path display off; the end-point setter
		 * below does the same for the goal.
		 */
		public void setStartPoints(GridCell gcfrom) {
			gcfrom.setShowPath(false);
			gcfrom.setStart(true);
		}

		public void setEndPoints(GridCell gc) {
			gc.setShowPath(false);
			gc.setFinish(true);
		}

		/**
		 * Scans every cell row by row and returns the first whose box, its coordinates plus or
		 * minus half a tile, holds the map-space point, edges included. On a shared edge the
		 * earlier cell wins: with boxes centred at 16 and 48 and reaching 16 pixels, x = 32 goes
		 * to the first column. Returns null when no cell matches or on an exception.
		 */
		public GridCell getSelectedCell(float x, float y) {
			try {
				for (int yy = 0, boundRow = tmGround.mRowsCount; yy < boundRow; yy++) {
					for (int xx = 0, boundColumn = tmGround.mColumnsCount; xx < boundColumn; xx++) {
						GridCell g = tmGround.getCells()[xx][yy];
						if (g != null) {
							float mxFrom = g.getCordinates().x - tmGround.mWidth / tmGround.mColumnsCount / 2;
							float mxTo = g.getCordinates().x + tmGround.mWidth / tmGround.mColumnsCount / 2;
							float myFrom = g.getCordinates().y - tmGround.mHeight / tmGround.mRowsCount / 2;
							float myTo = g.getCordinates().y + tmGround.mHeight / tmGround.mRowsCount / 2;
							if (x >= mxFrom && x <= mxTo && y >= myFrom && y <= myTo) {
								return tmGround.getCells()[xx][yy];
							}
						}
					}
				}
			} catch (Exception e) {
			}
			// No cell contains the point.
			return null;
		}

		/**
		 * Each trackball move scrolls 32 pixels per axis in the direction of its sign; moveGround
		 * applies it on the next step.
		 */
		@Override
		public boolean onTrackballEvent(MotionEvent event) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (event.getY() > 0) {
					relativePoint.y = relativePoint.y + 32;
				} else if (event.getY() < 0) {
					relativePoint.y = relativePoint.y - 32;
				}
				if (event.getX() > 0) {
					relativePoint.x = relativePoint.x + 32;
				} else if (event.getX() < 0) {
					relativePoint.x = relativePoint.x - 32;
				}
			}
			return super.onTrackballEvent(event);
		}

		// ======================================================================

		/* Explosion */
		public class ExplosionSprite2 extends AngleSprite {
			/**
			 * Wreck explosion on the field. With drawLandHole false it dies at its first refresh;
			 * with true it shows frames 0 to 14, one per 0.1 seconds, and lives until its time
			 * passes 20.
			 */
			int		frame			= 0;
			float	time			= 0.0f;
			boolean	drawLandHole	= false;
			float	fps				= 0.0f;
			float	refreshFPS		= 0.10f;

			public ExplosionSprite2(AngleSpriteLayout layout) {
				super(layout);
			}

			public ExplosionSprite2(AngleSpriteLayout layout, boolean drawLandHole) {
				super(layout);
				this.drawLandHole = drawLandHole;
			}

			@Override
			public void step(float secondsElapsed) {
				if (secondsElapsed > 1.0f) {
					mDie = true;
				}
				fps += secondsElapsed;

				if (fps < refreshFPS) {
					super.step(secondsElapsed);
				} else {
					fps = 0;
					// time adds only the current frame's seconds at each refresh, not the whole
					// interval since the previous refresh.
					time += secondsElapsed;
					if (time > 20 || !drawLandHole) {
						mDie = true;
					}
					// After frame 14 the method returns before super.step, so the last frame
					// holds.
					if (frame > 14) {
						return;
					}
					setFrame(frame);
					frame++;
					super.step(secondsElapsed);
				}
			}
		}

		// =======================================================================

		public class PathTracerLife extends AngleSprite {
			/**
			 * Health bar that adds itself to ogField 18 pixels above the given point. totalLife
			 * stays 0 until the owning tracer's first full step stores its armo there; the bar's
			 * width is then armo divided by that total.
			 */
			private int totalLife = 0 ;
			public PathTracerLife(AngleSpriteLayout layout, AngleVector position) {
				super(layout);
				totalLife = 0;
				mPosition.set(position.mX, position.mY - 18);
				MapSamp.ogField.addObject(this);
			}

			public int getTotalLife() {
				return totalLife;
			}

			public void setTotalLife(int totalLife) {
				this.totalLife = totalLife;
			}
		}

		/**
		 * One unit on the map: it walks its path of grid cells, picks targets, fires and chooses
		 * animation frames by direction and team. It holds its army type, its team (0 or 1), its
		 * current target, its path and the health bar sprite in life.
		 */
		public class PathTracer extends AngleSprite {
			int loop = 0;
			/**
			 * Index of the path cell the unit is leaving; the next cell is step + 1.
			 */
			int step = 0;
			List<PathTracer>	supportTeam	= new ArrayList<PathTracer>(5);
			/**
			 * Screen-space point of the next cell on the path.
			 */
			AngleVector nextPoint;
			/**
			 * Seconds since the last shot, compared with the army type's reload speed.
			 */
			float lifeTime = 0f;
			/**
			 * Gates movement and targeting to one tick per refreshRate, 0.03 seconds.
			 */
			float moveTimer = 0f;
			float refreshRate = .03f;
			/**
			 * Minimum time that animTimer must exceed before the missile, soldier and knight
			 * branches change frames. The comparison is strict, so a timer exactly equal to the
			 * rate does not qualify. Helicopter and tower branches skip the check, and mines use
			 * minesAnimFrameRate.
			 */
			float animFrameRate = .1f;
			/**
			 * Mines blink once a second.
			 */
			float minesAnimFrameRate = 1f;
			/**
			 * This timer is advanced in step; whatever advances it determines the real frame rate.
			 * The move methods and blink zero it whenever they change a frame. In the rotate
			 * methods only the helicopter branches reset it, and rotateUp's helicopter branches do
			 * not; the other rotate branches only read it.
			 */
			float animTimer = 0;
			int animCounter = 0;
			/**
			 * attackTimer paces enemy searches to one every 3 seconds; oneSecs paces the armo
			 * drain of timed towers and mines.
			 */
			float attackTimer = 0;
			float oneSecs = 0;

			// animations for game objects
			int tankFrame = 0;
			int minesFrame = 0;
			int heliFrame = 0;
			int towerFrame = 0;
			int soldierFrame = 0;
			int commanderFrame = 0;

			int moveDirection = 0;
			/**
			 * Points at the same object as mPosition, so changing it moves the sprite.
			 */
			AngleVector currPoint;
			/**
			 * Directions moved in this tick, which choose the walking frames. Helicopters keep
			 * them between ticks, so an idle helicopter keeps cycling frames in its last
			 * direction.
			 */
			boolean gotoNorth =  false;
			boolean gotoSouth =  false;
			boolean gotoEast =  false;
			boolean gotoWest =  false;

			/**
			 * 0 for the black team, 1 for the white team.
			 */
			private int team;
			private PathTracer targetEnemy;
			private Army armyType;
			private GridCell[] pathCells;
			/**
			 * Set by player orders; while true the unit ignores enemies, and it is cleared once
			 * the path runs out.
			 */
			private boolean manualMove = false;
			/**
			 * Health bar sprite, created by the constructor and removed when the unit dies.
			 */
			PathTracerLife life;

			/**
			 * Starts the sprite on the first cell when the path has two non-null cells, makes
			 * currPoint share mPosition, and creates the health bar. Callers set the army type and
			 * team after this constructor returns.
			 */
			public PathTracer(AngleSprite sprite, AngleSpriteLayout layout, GridCell[] pathCells) {
				super(layout);
				try {
					this.pathCells = pathCells;

					if(step + 1 < pathCells.length && pathCells[step] != null && pathCells[step + 1] != null)
						mPosition.set(pathCells[step].getCordinates().x, pathCells[step].getCordinates().y);

					currPoint = mPosition;

					if (getArmyType() instanceof Missile) {
						if (getTeam() == TEAM_BLACK)
							tankFrame = 9;
						else if (getTeam() == TEAM_WHITE)
							tankFrame = 0;
					}

					if (getArmyType() instanceof Soldier) {
						if (getTeam() == TEAM_BLACK)
							soldierFrame = 0;
						else if (getTeam() == TEAM_WHITE)
							soldierFrame = 6;
					}

					if(armyType instanceof Base){
						AngleVector av = mPosition;
						av.mY -= 32;
						life = new PathTracerLife(map.getLife(), av);

					}else
						life = new PathTracerLife(map.getLife(), mPosition);

				} catch (Exception e) {
					Log.d("step", String.valueOf(e.getMessage()));
				}
			}

			/**
			 * Checks the distance to the target per axis in tiles. Beyond the attack range on
			 * either axis gives false; inside the attack range but beyond the detection range on
			 * either axis drops the target and still returns true. With attack range 4, an x gap
			 * of 112 pixels is 3.5 tiles and lies inside.
			 */
			public boolean validAttack() {
				if (targetEnemy != null) {
					float vx = targetEnemy.mPosition.mX;
					float vy = targetEnemy.mPosition.mY;

					float wx = mPosition.mX;
					float wy = mPosition.mY;

					float rx = Math.abs(wx) - Math.abs(vx);
					float ry = Math.abs(wy) - Math.abs(vy);

					if (Math.abs(rx) / TILE_SIZE <= armyType.getAttackRange() && Math.abs(ry) / TILE_SIZE <= armyType.getAttackRange()) {
						if (Math.abs(rx) / TILE_SIZE > armyType.getDetectionRange() || Math.abs(ry) / TILE_SIZE > armyType.getDetectionRange()) {
							targetEnemy = null;
						}
					} else {

						return false;
					}
				}

				return true;
			}

			/**
			 * One tick per refreshRate: timed towers and mines drain, the unit moves one pixel per
			 * axis toward its next cell, walking frames follow the direction flags, an idle unit
			 * looks for a target every 3 seconds, and a unit with a live target turns toward it
			 * and fires when reloaded. Exceptions still reset calculatingPaths so other tracers
			 * can search.
			 */
			@Override
			public void step(float secondsElapsed) {
				try {
					lifeTime += secondsElapsed;
					moveTimer += secondsElapsed;
					animTimer += secondsElapsed;
					attackTimer += secondsElapsed;
					oneSecs += secondsElapsed;
					loop++;
					// Movement runs at most once per 0.03 seconds and the timer restarts at 0
					// without keeping the surplus, so at 60 frames a second a unit moves every
					// second frame, about 30 pixels a second on each axis.
					if (moveTimer < refreshRate) {
						super.step(secondsElapsed);
						return;
					} else {
						moveTimer = 0;
					}
					mZ = 1;

					// Ground units clear their flags every tick, so a unit that stops shows no
					// walking frames.
					if(!(armyType instanceof Helicopter)){
						gotoEast = false;
						gotoNorth = false;
						gotoSouth = false;
						gotoWest = false;
					}


					// Timed towers and mines lose armo every second and die when it runs out
					if((armyType instanceof Tower || armyType instanceof Mines) && armyType.timedLife){
						// armo is read before the drain, so the bar shows the level before this
						// drop and the unit dies on the tick after it reaches 0: from 100 it falls
						// to 80, 60, 40, 20 and 0, and the next check kills it.
						int armo = getArmyType().getArmo();

						if(oneSecs>1){
							oneSecs = 0;
							getArmyType().setArmo(armo-20);

							// A ratio of 0.75 or more shows bar frame 0, above 0.4 frame 1, and
							// anything lower frame 2.
							float currentLife = (float)armo/(float)life.getTotalLife();
							life.mScale.mX= currentLife;
							if(currentLife >= 0.75){
								life.setFrame(0);
							}
							else if(currentLife > 0.4 && currentLife < 0.75){
								life.setFrame(1);
							}
							else 
								life.setFrame(2);
						}

						if(armo<=0){
							life.mDie = true;
							mDie = true;
						}
					}

					// A manual move clears the target every tick, so ordered units walk past
					// enemies.
					if (manualMove) {
						setTargetEnemy(null);
					}

					// Walks only with no target, a next cell on the path and a positive speed.
					if (getTargetEnemy() == null && step + 1 < getPathCells().length && getPathCells()[step] != null && getPathCells()[step + 1] != null && getArmyType().getSpeed() > 0) {

						if(armyType instanceof Helicopter){
							gotoEast = false;
							gotoNorth = false;
							gotoSouth = false;
							gotoWest = false;
						}

						// Cell coordinates are map space; taking off the scroll offsets gives the
						// screen space of currPoint.
						nextPoint = new AngleVector( getPathCells()[step + 1].getCordinates().x - tmGround.mLeft, getPathCells()[step + 1].getCordinates().y - tmGround.mTop);
						setTargetEnemy(null);

						if (currPoint.mX < nextPoint.mX) {
							currPoint.mX += 1;                           
							gotoEast = true;
						} else if (currPoint.mX > nextPoint.mX) {
							currPoint.mX -= 1;
							gotoWest = true;
						}

						if (currPoint.mY < nextPoint.mY) {
							currPoint.mY += 1;
							gotoSouth = true;
						} else if (currPoint.mY > nextPoint.mY) {
							currPoint.mY -= 1;
							gotoNorth = true;
						}

						mPosition.set(currPoint.mX, currPoint.mY);

						// On reaching the next cell the old cell is nulled and step advances to
						// it.
						if (nextPoint.equals(mPosition)) {
							getPathCells()[step] = null;
							step++;
						}
					} else {
						// Without a walk this tick, non-tower units drop their path and their
						// manual flag, which lets them search for enemies again.
						if (!(getArmyType() instanceof Tower)) {
							pathCells = new GridCell[0];
							manualMove = false;
						}
					}
					blink();

					// A single flag or a north/south plus east/west pair picks a frame method; any
					// other mix leaves the frame unchanged.
					if (gotoNorth && !gotoEast && !gotoSouth && !gotoWest) {
						moveUp();
					} else if (gotoNorth && gotoEast && !gotoSouth && !gotoWest) {
						moveUpEast();
					} else if (gotoNorth && !gotoEast && !gotoSouth && gotoWest) {
						moveUpWest();
					} else if (gotoSouth && !gotoEast && !gotoNorth && !gotoWest) {
						moveDown();
					} else if (gotoSouth && gotoEast && !gotoNorth && !gotoWest) {
						moveDownEast();
					} else if (gotoSouth && !gotoEast && !gotoNorth && gotoWest) {
						moveDownWest();
					} else if (gotoEast && !gotoSouth && !gotoNorth && !gotoWest) {
						moveEast();
					} else if (gotoWest && !gotoSouth && !gotoNorth && !gotoEast) {
						moveWest();
					}

					// Towers never keep a path.
					if (armyType instanceof Tower) {
						setPathCells(new GridCell[0]);
					}

					// Search gate: no live target, at least 3 seconds since the last search, no
					// other tracer searching, and either black, or white with an empty path, or
					// not under a manual move.
					if ((getTargetEnemy() == null || getTargetEnemy().mDie) && attackTimer >= 3 && !calculatingPaths && (getTeam() == TEAM_BLACK || (getTeam() == TEAM_WHITE && getPathCells().length == 0 || !manualMove))) {

						calculatingPaths = true;
						setAttackArea();
						attackTimer = 0;

						// When no enemy is in attack range, a pathless unit that may seek (black,
						// or white with attackMode on) heads for the first enemy within its
						// detection range.
						if (getPathCells().length == 0 && (attackMode || team == TEAM_BLACK)) {
							PathTracer enemySprite = getEnemySpriteInArea(currPoint.mX, currPoint.mY, this);

							if (enemySprite != null) {
								getPath(this, enemySprite.currPoint);

								if(team == TEAM_WHITE && !(armyType instanceof Tower) && !(armyType instanceof Base))
									playEngage = true;
							}
						}
					}

					if (getTargetEnemy() != null && !getTargetEnemy().mDie) {
						// Angle in degrees from the target to this unit: 0 means the target is
						// straight west and 90 straight above. A target 32 pixels left and 32
						// pixels up gives 45, the up-west band.
						double angle = Math.atan2(this.mPosition.mY - getTargetEnemy().mPosition.mY, this.mPosition.mX - getTargetEnemy().mPosition.mX) * 180 / Math.PI;
						if (getTeam() == TEAM_BLACK) {
							Log.i("Attack angle", String.valueOf(angle));
						}

						// Fires once more than the reload time has passed since the last shot, and
						// a shot ends any path. attack runs before rotate, so a missile's launch
						// frame can show in the same tick.
						if (lifeTime > getArmyType().getReloadWeaponSpeed() && validAttack()) {
							lifeTime = 0;
							attack(getTargetEnemy());
							setPathCells(new GridCell[0]);
						}
						rotate(angle);
					} else {
						targetEnemy = null;

						// Towers with no target show their rest frame: 0 for white, 2 for black.
						if (armyType instanceof Tower) {
							if (team == TEAM_WHITE)
								towerFrame = 0;
							else
								towerFrame = 2;

							this.setFrame(towerFrame);
						}
					}
					calculatingPaths = false;

					// The first tick with an army type stores its armo as the bar's total.
					if(getArmyType()!=null && life.getTotalLife()==0 ){
						life.setTotalLife(getArmyType().getArmo());
					}
					// The bar follows 20 pixels above the unit.
					life.mPosition.set(currPoint.mX, currPoint.mY - 20);

					calculatingPaths = false;
					super.step(secondsElapsed);
				} catch (Exception e) {
					calculatingPaths = false;
					e.printStackTrace();
					Log.d("step", String.valueOf(e.getMessage()));
				}
			}

			/**
			 * Sets the target to the first enemy in attack range other than itself, or to null;
			 * mines may not target helicopters. An exception leaves the target unchanged.
			 */
			private void setAttackArea() {
				try {
					PathTracer enemyInRange = MyDemo.this.getEnemySpriteInAttackArea(currPoint.mX, currPoint.mY, this);
					if (enemyInRange != null && enemyInRange != this) {

						// mines do not target helicopters
						if (!(this.armyType instanceof Mines) || !(enemyInRange.armyType instanceof Helicopter)) {
							setTargetEnemy(enemyInRange);
						}
						else {

							setTargetEnemy(null);
						}

					} else {
						setTargetEnemy(null);
					}
				} catch (Exception e) {
				}
			}

			/**
			 * Creates a projectile at this unit's position on ogDashboard with its own Army object
			 * of the same type and raises the matching sound flag; missiles and mines use the
			 * missile layout, the rest the bullet. A mine is removed with its bar as it fires.
			 */
			private void attack(PathTracer target) {

				try {

					armSprite as;

					if (this.getArmyType() instanceof Missile) {
						as = new armSprite(mShip, missile, target, this);
						as.mPosition.set(mPosition.mX, mPosition.mY);
						as.armType = new Missile();
						ogDashboard.addObject(as);

						playLaunch = true;

					} else if (this.getArmyType() instanceof Knight) {
						as = new armSprite(mShip, bullet, target, this);
						as.mPosition.set(mPosition.mX, mPosition.mY);

						as.armType = new Knight();
						ogDashboard.addObject(as);
						playMachineGun = true;

					} else if (this.getArmyType() instanceof Soldier) {
						as = new armSprite(mShip, bullet, target, this);
						as.mPosition.set(mPosition.mX, mPosition.mY);
						as.armType = new Soldier();
						ogDashboard.addObject(as);
						playMachineGun = true;

					} else if (this.getArmyType() instanceof Helicopter) {
						as = new armSprite(mShip, bullet, target, this);
						as.mPosition.set(mPosition.mX, mPosition.mY);
						as.armType = new Helicopter();
						ogDashboard.addObject(as);

						playMachineGunBig = true;

					} else if (this.getArmyType() instanceof Tower) {
						as = new armSprite(mShip, bullet, target, this);
						as.mPosition.set(mPosition.mX, mPosition.mY);
						as.armType = new Tower();
						ogDashboard.addObject(as);

						playMachineGun = true;


					} else if (this.getArmyType() instanceof Mines) {
						as = new armSprite(mShip, missile, target, this);
						as.mPosition.set(mPosition.mX, mPosition.mY);
						as.armType = new Mines();
						ogDashboard.addObject(as);
						playMachineGun = true;

						this.mDie = true;
						this.life.mDie = true;
					}
				} catch (Exception e) {
					Log.d("step", String.valueOf(e.getMessage()));
				}

			}


			// Faces the sprite by the angle in degrees between it and its target
			private void rotate(double angle) {
				// Bands are about 45 degrees wide: 0 west, 45 up-west, 90 up, 135 up-east, 157 and
				// over east, and the mirrored negative bands point down. Helicopters also take the
				// band as their direction flags.
				if (angle >= -23 && angle < 23) {
					if(armyType instanceof Helicopter){
						gotoEast = false;
						gotoNorth = false;
						gotoSouth = false;
						gotoWest = true;
					}

					rotateWest();
				} else if (angle >= 23 && angle < 67) {
					if(armyType instanceof Helicopter){
						gotoEast = false;
						gotoNorth = true;
						gotoSouth = false;
						gotoWest = true;
					}

					rotateUpWest();
				} else if (angle >= 67 && angle < 112) {
					if(armyType instanceof Helicopter){
						gotoEast = false;
						gotoNorth = true;
						gotoSouth = false;
						gotoWest = false;
					}
					rotateUp();
				} else if (angle >= 112 && angle < 157) {
					if(armyType instanceof Helicopter){
						gotoEast = true;
						gotoNorth = true;
						gotoSouth = false;
						gotoWest = false;
					}
					rotateUpEast();
				} else if (angle >= 157 && angle < 180) {
					if(armyType instanceof Helicopter){
						gotoEast = true;
						gotoNorth = false;
						gotoSouth = false;
						gotoWest = false;
					}
					rotateEast();
				} else if (angle < -23 && angle >= -67) {
					if(armyType instanceof Helicopter){
						gotoEast = false;
						gotoNorth = false;
						gotoSouth = true;
						gotoWest = true;
					}
					rotateDownWest();
				} else if (angle < -67 && angle >= -112) {
					if(armyType instanceof Helicopter){
						gotoEast = false;
						gotoNorth = false;
						gotoSouth = true;
						gotoWest = false;
					}
					rotateDown();
				} else if (angle < -112 && angle >= -157) {
					if(armyType instanceof Helicopter){
						gotoEast = true;
						gotoNorth = false;
						gotoSouth = true;
						gotoWest = false;
					}
					rotateDownEast();
				} else if (angle < -157 || angle >= -180) {
					if(armyType instanceof Helicopter){
						gotoEast = true;
						gotoNorth = false;
						gotoSouth = false;
						gotoWest = false;
					}
					rotateEast();
				}
			}    

			/**
			 * Facing frames for down. Missiles show the current frame, snap into 5 to 8 from
			 * outside that block, and jump to launch frame 9 from inside it while playLaunch is
			 * set. Soldiers and knights alternate 7 and 9, helicopters only snap into 5 to 8, and
			 * towers alternate 2 and 3.
			 */
			private void rotateDown() {
				try {
					if (getArmyType() instanceof Missile && getTeam() == TEAM_BLACK && animTimer > animFrameRate) {
						this.setFrame(tankFrame);

						if (tankFrame > 8 || tankFrame < 5) {
							if(getTeam()==TEAM_BLACK)
								tankFrame = 5;
						} else {
							if(playLaunch)
								tankFrame = 9;
						}
					} else if (getArmyType() instanceof Missile && getTeam() == TEAM_WHITE && animTimer > animFrameRate) {
						this.setFrame(tankFrame);
						if (tankFrame > 8 || tankFrame < 5) {
							if(getTeam()==TEAM_WHITE)
								tankFrame = 5;
						} else {
							if(playLaunch)
								tankFrame = 9;
						}
					}else if (getArmyType() instanceof Soldier && getTeam() == TEAM_BLACK && animTimer > animFrameRate) {
						if (soldierFrame == 7) {
							soldierFrame = 9;
						} else if (soldierFrame == 9)
							soldierFrame = 7;
						else
							soldierFrame = 7;


						this.setFrame(soldierFrame);

					} else if (getArmyType() instanceof Soldier && getTeam() == TEAM_WHITE && animTimer > animFrameRate) {
						if (soldierFrame == 7) {
							soldierFrame = 9;
						} else if (soldierFrame == 9)
							soldierFrame = 7;
						else
							soldierFrame = 7;

						this.setFrame(soldierFrame);
					}


					else if(getArmyType() instanceof Knight && getTeam() == TEAM_BLACK && animTimer > animFrameRate){
						if(commanderFrame==7){
							commanderFrame=9;
						}else if(commanderFrame==9)
							commanderFrame=7;
						else
							commanderFrame=7;


						this.setFrame(commanderFrame);

					}

					else if(getArmyType() instanceof Knight && getTeam() == TEAM_WHITE && animTimer > animFrameRate){
						if(commanderFrame == 7){
							commanderFrame = 9;
						}else if(commanderFrame==9)
							commanderFrame=7;
						else
							commanderFrame=7;

						this.setFrame(commanderFrame);
					}

					else if (getArmyType() instanceof Helicopter && getTeam() == TEAM_BLACK) {
						animTimer = 0;
						this.setFrame(heliFrame);
						if (heliFrame > 8 || heliFrame < 5) {
							if(getTeam() == TEAM_BLACK)
								heliFrame = 5;
						}
					} else if (getArmyType() instanceof Helicopter && getTeam() == TEAM_WHITE) {
						animTimer = 0;
						this.setFrame(heliFrame);
						if (heliFrame > 8 || heliFrame < 5) {
							if(getTeam() == TEAM_WHITE)
								heliFrame = 5;
						}
					}


					else if (getArmyType() instanceof Tower && getTeam() == TEAM_BLACK) {
						this.setFrame(towerFrame);
						if (towerFrame <3 && towerFrame >= 2) {
							towerFrame++;
						} else {
							if(getTeam() == TEAM_BLACK)
								towerFrame = 2;
						}
					} else if (getArmyType() instanceof Tower && getTeam() == TEAM_WHITE) {
						this.setFrame(towerFrame);
						if (towerFrame < 3 && towerFrame >= 2) {
							towerFrame++;
						} else {
							if(getTeam() == TEAM_WHITE)
								towerFrame = 2;
						}
					}

				} catch (Exception e) {
					Log.d("step", String.valueOf(e.getMessage()));
				}
			}


			/**
			 * Facing frames for down-east: missiles 30 to 33 with launch frame 34, soldiers and
			 * knights 32 and 34, helicopters 30 to 33, towers 8 and 9.
			 */
			private void rotateDownEast() {
				try {
					if (getArmyType() instanceof Missile && getTeam() == TEAM_BLACK && animTimer > animFrameRate) {
						this.setFrame(tankFrame);

						if (tankFrame > 33 || tankFrame < 30) {
							if(getTeam() == TEAM_BLACK)
							tankFrame = 30;
						} else {
							if(playLaunch)
								tankFrame = 34;
						}
					} else if (getArmyType() instanceof Missile && getTeam() == TEAM_WHITE && animTimer > animFrameRate) {
						this.setFrame(tankFrame);
						if (tankFrame > 33 || tankFrame < 30) {
							if(getTeam() == TEAM_WHITE)
								tankFrame = 30;
						} else
							if(playLaunch)
								tankFrame = 34;
					}else if (getArmyType() instanceof Soldier && getTeam() == TEAM_BLACK && animTimer > animFrameRate) {
						if (soldierFrame == 32) {
							soldierFrame = 34;
						} else if (soldierFrame == 34)
							soldierFrame = 32;
						else
							soldierFrame = 32;


						this.setFrame(soldierFrame);

					} else if (getArmyType() instanceof Soldier && getTeam() == TEAM_WHITE && animTimer > animFrameRate) {
						if (soldierFrame == 32) {
							soldierFrame = 34;
						} else if (soldierFrame == 34)
							soldierFrame = 32;
						else
							soldierFrame = 32;

						this.setFrame(soldierFrame);
					}


					else if(getArmyType() instanceof Knight && getTeam() == TEAM_BLACK && animTimer > animFrameRate){
						if(commanderFrame==32){
							commanderFrame=34;
						}else if(commanderFrame==34)
							commanderFrame=32;
						else
							commanderFrame=32;


						this.setFrame(commanderFrame);

					}

					else if(getArmyType() instanceof Knight && getTeam() == TEAM_WHITE && animTimer > animFrameRate){
						if(commanderFrame == 32){
							commanderFrame = 34;
						}else if(commanderFrame==34)
							commanderFrame=32;
						else
							commanderFrame=32;

						this.setFrame(commanderFrame);
					}

					else if (getArmyType() instanceof Helicopter && getTeam() == TEAM_BLACK) {
						animTimer = 0;
						this.setFrame(heliFrame);
						if (heliFrame > 33 || heliFrame < 30) {
							if(getTeam() == TEAM_BLACK)
								heliFrame = 30;
						}
					} else if (getArmyType() instanceof Helicopter && getTeam() == TEAM_WHITE) {
						animTimer = 0;
						this.setFrame(heliFrame);
						if (heliFrame > 33 || heliFrame < 30) {
							if(getTeam() == TEAM_WHITE)
								heliFrame = 30;
						}
					}


					else if (getArmyType() instanceof Tower && getTeam() == TEAM_BLACK) {
						this.setFrame(towerFrame);
						if (towerFrame < 9 && towerFrame >= 8) {
							towerFrame++;
						} else {
							if(getTeam() == TEAM_BLACK)
								towerFrame = 8;
						}
					} else if (getArmyType() instanceof Tower && getTeam() == TEAM_WHITE) {
						this.setFrame(towerFrame);
						if (towerFrame < 9 && towerFrame >= 8) {
							towerFrame++;
						} else {
							if(getTeam() == TEAM_WHITE)
								towerFrame = 8;
						}
					}

				} catch (Exception e) {
					Log.d("step", String.valueOf(e.getMessage()));
				}
			}

			// each direction uses its own block of frames in the sprite sheet;
			// a missile jumps to the launch frame right after its block when launching
			private void rotateEast() {
				// East uses missiles 10 to 13 with launch frame 14, walkers 12 and 14, helicopters
				// 10 to 13 and towers 4 and 5; unlike the down-facing methods it has no try block.
				if(getArmyType() instanceof Missile && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=13 && tankFrame>=10) {
						if(playLaunch) tankFrame=14;
					} 
					else if(getTeam()==TEAM_BLACK) tankFrame=10;
				}
				else if(getArmyType() instanceof Missile && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=13 && tankFrame>=10) {
						if(playLaunch) tankFrame=14;
					}
					else if(getTeam()==TEAM_WHITE) tankFrame=10;
				}
				
				else if(getArmyType() instanceof Soldier && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					if(soldierFrame==12) soldierFrame=14;
					else if(soldierFrame==14) soldierFrame=12;
					else soldierFrame=12;
					setFrame(soldierFrame);
				} 
				else if(getArmyType() instanceof Soldier && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					if(soldierFrame==12) soldierFrame=14;
					else if(soldierFrame==14) soldierFrame=12;
					else soldierFrame=12;
					setFrame(soldierFrame);
				}
				
				else if(getArmyType() instanceof Knight && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					if(commanderFrame==12) commanderFrame=14;
					else if(commanderFrame==14) commanderFrame=12;
					else commanderFrame=12;
					setFrame(commanderFrame);
				} 
				else if(getArmyType() instanceof Knight && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					if(commanderFrame==12) commanderFrame=14;
					else if(commanderFrame==14) commanderFrame=12;
					else commanderFrame=12;
					setFrame(commanderFrame);
				}

				else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_BLACK) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>13 || heliFrame<10) {
						if(getTeam()==TEAM_BLACK) heliFrame=10;
					}
				}
				else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_WHITE) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>13 || heliFrame<10) {
						if(getTeam()==TEAM_WHITE) heliFrame=10;
					}
				}
				
				else if(getArmyType() instanceof Tower && getTeam()==TEAM_BLACK) {
					setFrame(towerFrame);
					if(towerFrame<5 && towerFrame>=4) {
						towerFrame++;
					} else if(getTeam()==TEAM_BLACK) towerFrame=4;
				}
				else if(getArmyType() instanceof Tower && getTeam()==TEAM_WHITE) {
					setFrame(towerFrame);
					if(towerFrame<5 && towerFrame>=4) {
						towerFrame++;
					} else if(getTeam()==TEAM_WHITE) towerFrame=4;
				}
			}
			
			/**
			 * Facing frames for west: missiles 15 to 18 with launch frame 19, walkers 17 and 19,
			 * helicopters 15 to 18, towers 6 and 7.
			 */
			private void rotateWest() {
				if(getArmyType() instanceof Missile && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=18 && tankFrame>=15) {
						if(playLaunch) tankFrame=19;
					} else if(getTeam()==TEAM_BLACK) tankFrame=15;
				} 
				else if(getArmyType() instanceof Missile && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=18 && tankFrame>=15) {
						if(playLaunch) tankFrame=19;
					} else if(getTeam()==TEAM_WHITE) tankFrame=15;
				}
				
				else if(getArmyType() instanceof Soldier && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					if(soldierFrame==17) soldierFrame=19;
					else if(soldierFrame==19) soldierFrame=17;
					else soldierFrame=17;
					setFrame(soldierFrame);
				} 
				else if(getArmyType() instanceof Soldier && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					if(soldierFrame==17) soldierFrame=19;
					else if(soldierFrame==19) soldierFrame=17;
					else soldierFrame=17;
					setFrame(soldierFrame);
				}

				else if(getArmyType() instanceof Knight && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					if(commanderFrame==17) commanderFrame=19;
					else if(commanderFrame==19) commanderFrame=17;
					else commanderFrame=17;
					setFrame(commanderFrame);
				} 
				else if(getArmyType() instanceof Knight && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					if(commanderFrame==17) commanderFrame=19;
					else if(commanderFrame==19) commanderFrame=17;
					else commanderFrame=17;
					setFrame(commanderFrame);
				}

				else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_BLACK) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>18 || heliFrame<15) {
						if(getTeam()==TEAM_BLACK) heliFrame=15;
					}
				}
				else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_WHITE) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>18 || heliFrame<15) {
						if(getTeam()==TEAM_WHITE) heliFrame=15;
					}
				}
				
				else if(getArmyType() instanceof Tower && getTeam()==TEAM_BLACK) {
					setFrame(towerFrame);
					if(towerFrame<7 && towerFrame>=6) {
						towerFrame++;
					} else if(getTeam()==TEAM_BLACK) towerFrame=6;
				}
				else if(getArmyType() instanceof Tower && getTeam()==TEAM_WHITE) {
					setFrame(towerFrame);
					if(towerFrame<7 && towerFrame>=6) {
						towerFrame++;
					} else if(getTeam()==TEAM_WHITE) towerFrame=6;
				}
			}
			
			/**
			 * Down-west uses missile 35..38 with launch frame 39, walkers 37 and 39, helicopter
			 * 35..38, and tower 10 and 11. Like rotateDown and rotateDownEast, it catches exceptions.
			 * It logs them under the "step" tag instead of propagating them.
			 */
			private void rotateDownWest() {
				try {
					if(getArmyType() instanceof Missile && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
						setFrame(tankFrame);
						if(tankFrame<=38 && tankFrame>=35) {
							if(playLaunch) tankFrame=39;
						} else if(getTeam()==TEAM_BLACK) tankFrame=35;
					}
					else if(getArmyType() instanceof Missile && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
						setFrame(tankFrame);
						if(tankFrame<=38&& tankFrame>=35) {
							if(playLaunch) tankFrame=39;
						} else if(getTeam()==TEAM_WHITE) tankFrame=35;
					}

					else if(getArmyType() instanceof Soldier && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
						if(soldierFrame==37) soldierFrame=39;
						else if(soldierFrame==39) soldierFrame=37;
						else soldierFrame=37;
						setFrame(soldierFrame);
					} else if(getArmyType() instanceof Soldier && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
						if(soldierFrame==37) soldierFrame=39;
						else if(soldierFrame==39) soldierFrame=37;
						else soldierFrame=37;
						setFrame(soldierFrame);
					} 
					
					else if(getArmyType() instanceof Knight && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
						if(commanderFrame==37) commanderFrame=39;
						else if(commanderFrame==39) commanderFrame=37;
						else commanderFrame=37;
						setFrame(commanderFrame);
					} else if(getArmyType() instanceof Knight && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
						if(commanderFrame==37) commanderFrame=39;
						else if(commanderFrame==39) commanderFrame=37;
						else commanderFrame=37;
						setFrame(commanderFrame);
					} 
					
					else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_BLACK) {
						animTimer=0;
						setFrame(heliFrame);
						if(heliFrame>38 || heliFrame<35) {
							if(getTeam()==TEAM_BLACK) heliFrame=35;
						}
					}
					else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_WHITE) {
						animTimer=0;
						setFrame(heliFrame);
						if(heliFrame>38 || heliFrame<35) {
							if(getTeam()==TEAM_WHITE) heliFrame=35;
						}
					}
					
					else if(getArmyType() instanceof Tower && getTeam()==TEAM_BLACK) {
						setFrame(towerFrame);
						// Tower frame 10 is shown and becomes 11; frame 11 is shown and resets to
						// 10.
						if(towerFrame<11 && towerFrame>=10) {
							towerFrame++;
						} else if(getTeam()==TEAM_BLACK) towerFrame=10;
					}
					else if(getArmyType() instanceof Tower && getTeam()==TEAM_WHITE) {
						setFrame(towerFrame);
						if(towerFrame<11 && towerFrame>=10) {
							towerFrame++;
						} else if(getTeam()==TEAM_WHITE) towerFrame=10;
					}
					
				} catch (Exception e) {
					
					Log.d("step",String.valueOf(e.getMessage()));
				}
			}
			
			
			
			/**
			 * Facing frames for up: missiles 0 to 3 with launch frame 4, walkers 2 and 4,
			 * helicopters 0 to 3, towers 0 and 1.
			 */
			private void rotateUp() {
				if(getArmyType() instanceof Missile && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=3 && tankFrame>=0) {
						if(playLaunch) tankFrame=4;
					} else if(getTeam()==TEAM_BLACK) tankFrame=0;
				}
				else if(getArmyType() instanceof Missile && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=3 && tankFrame>=0) {
						if(playLaunch) tankFrame=4;
					} else if(getTeam()==TEAM_WHITE) tankFrame=0;
				}
				
				else if(getArmyType() instanceof Soldier && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					if(soldierFrame==2) soldierFrame=4;
					else if(soldierFrame==4) soldierFrame=2;
					else soldierFrame=2;
					setFrame(soldierFrame);
				} 
				else if(getArmyType() instanceof Soldier && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					if(soldierFrame==2) soldierFrame=4;
					else if(soldierFrame==4) soldierFrame=2;
					else soldierFrame=2;
					setFrame(soldierFrame);
				}
				
				else if(getArmyType() instanceof Knight && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					if(commanderFrame==2) commanderFrame=4;
					else if(commanderFrame==4) commanderFrame=2;
					else commanderFrame=2;
					setFrame(commanderFrame);
				} 
				else if(getArmyType() instanceof Knight && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					if(commanderFrame==2) commanderFrame=4;
					else if(commanderFrame==4) commanderFrame=2;
					else commanderFrame=2;
					setFrame(commanderFrame);
				}
				
				else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_BLACK) {
					setFrame(heliFrame);
					if(heliFrame>3 || heliFrame<0) {
						if(getTeam()==TEAM_BLACK) heliFrame=0;
					}
				}
				else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_WHITE) {
					setFrame(heliFrame);
					if(heliFrame>3 || heliFrame<0) {
						if(getTeam()==TEAM_WHITE) heliFrame=0;
					}
				}
				
				else if(getArmyType() instanceof Tower && getTeam()==TEAM_BLACK) {
					setFrame(towerFrame);
					// Frame 0 is shown and becomes 1; frame 1 is shown and resets to 0, so an idle
					// tower flickers between the two.
					if(towerFrame<1 && towerFrame>=0) {
						towerFrame++;
					} else if(getTeam()==TEAM_BLACK) towerFrame=0;
				}
				else if(getArmyType() instanceof Tower && getTeam()==TEAM_WHITE) {
					setFrame(towerFrame);
					if(towerFrame<1 && towerFrame>=0) {
						towerFrame++;
					} else if(getTeam()==TEAM_WHITE) towerFrame=0;
				}
			}
			
			/**
			 * Facing frames for up-east: missiles 20 to 23 with launch frame 24, walkers 22 and
			 * 24, helicopters 20 to 23, towers 12 and 13.
			 */
			private void rotateUpEast() {
				if(getArmyType() instanceof Missile && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=23 && tankFrame>=20) {
						if(playLaunch) tankFrame=24;
					} else if(getTeam()==TEAM_BLACK) tankFrame=20;
				}
				else if(getArmyType() instanceof Missile && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=23 && tankFrame>=20) {
						if(playLaunch) tankFrame=24;
					} else if(getTeam()==TEAM_WHITE) tankFrame=20;
				}
				
				else if(getArmyType() instanceof Soldier && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					if(soldierFrame==22) soldierFrame=24;
					else if(soldierFrame==24) soldierFrame=22;
					else soldierFrame=22;
					setFrame(soldierFrame);
				} 
				else if(getArmyType() instanceof Soldier && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					if(soldierFrame==22) soldierFrame=24;
					else if(soldierFrame==24) soldierFrame=22;
					else soldierFrame=22;
					setFrame(soldierFrame);
				}
				
				else if(getArmyType() instanceof Knight && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					if(commanderFrame==22) commanderFrame=24;
					else if(commanderFrame==24) commanderFrame=22;
					else commanderFrame=22;
					setFrame(commanderFrame);
				} 
				else if(getArmyType() instanceof Knight && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					if(commanderFrame==22) commanderFrame=24;
					else if(commanderFrame==24) commanderFrame=22;
					else commanderFrame=22;
					setFrame(commanderFrame);
				}
				
				else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_BLACK) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>23 || heliFrame<20) {
						if(getTeam()==TEAM_BLACK) heliFrame=20;
					}
				}
				else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_WHITE) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>23 || heliFrame<20) {
						if(getTeam()==TEAM_WHITE) heliFrame=20;
					}
				}
				
				else if(getArmyType() instanceof Tower && getTeam()==TEAM_BLACK) {
					setFrame(towerFrame);
					if(towerFrame<13 && towerFrame>=12) {
						towerFrame++;
					} else if(getTeam()==TEAM_BLACK) towerFrame=12;
				}
				else if(getArmyType() instanceof Tower && getTeam()==TEAM_WHITE) {
					setFrame(towerFrame);
					if(towerFrame<13 && towerFrame>=12) {
						towerFrame++;
					} else if(getTeam()==TEAM_WHITE) towerFrame=12;
				}
			}
			
			/**
			 * Facing frames for up-west: missiles 25 to 28 with launch frame 29, walkers 27 and
			 * 29, helicopters 25 to 28, towers 14 and 15.
			 */
			private void rotateUpWest() {
				if(getArmyType() instanceof Missile && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=28 && tankFrame>=25) {
						if(playLaunch) tankFrame=29;
					} else if(getTeam()==TEAM_BLACK) tankFrame=25;
				}
				else if(getArmyType() instanceof Missile && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					setFrame(tankFrame);
					if(tankFrame<=28 && tankFrame>=25) {
						if(playLaunch) tankFrame=29;
					} else if(getTeam()==TEAM_WHITE) tankFrame=25;
				}
				
				else if(getArmyType() instanceof Soldier && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					if(soldierFrame==27) soldierFrame=29;
					else if(soldierFrame==29) soldierFrame=27;
					else soldierFrame=27;
					setFrame(soldierFrame);
				} 
				else if(getArmyType() instanceof Soldier && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					if(soldierFrame==27) soldierFrame=29;
					else if(soldierFrame==29) soldierFrame=27;
					else soldierFrame=27;
					setFrame(soldierFrame);
				}
				
				else if(getArmyType() instanceof Knight && getTeam()==TEAM_BLACK && animTimer>animFrameRate) {
					if(commanderFrame==27) commanderFrame=29;
					else if(commanderFrame==29) commanderFrame=27;
					else commanderFrame=27;
					setFrame(commanderFrame);
				} 
				else if(getArmyType() instanceof Knight && getTeam()==TEAM_WHITE && animTimer>animFrameRate) {
					if(commanderFrame==27) commanderFrame=29;
					else if(commanderFrame==29) commanderFrame=27;
					else commanderFrame=27;
					setFrame(commanderFrame);
				}
				
				else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_BLACK) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>28 || heliFrame<25) {
						if(getTeam()==TEAM_BLACK) heliFrame=25;
					}
				}
				else if(getArmyType() instanceof Helicopter && getTeam()==TEAM_WHITE) {
					animTimer=0;
					setFrame(heliFrame);
					if(heliFrame>28 || heliFrame<25) {
						if(getTeam()==TEAM_WHITE) heliFrame=25;
					}
				}
				
				else if(getArmyType() instanceof Tower && getTeam()==TEAM_BLACK) {
					setFrame(towerFrame);
					if(towerFrame<15 && towerFrame>=14) {
						towerFrame++;
					} else if(getTeam()==TEAM_BLACK) towerFrame=14;
				}
				else if(getArmyType() instanceof Tower && getTeam()==TEAM_WHITE) {
					setFrame(towerFrame);
					if(towerFrame<15 && towerFrame>=14) {
						towerFrame++;
					} else if(getTeam()==TEAM_WHITE) towerFrame=14;
				}
			}			

			// Sprite frame animation per movement direction; team 0 and team 1 use the same frame ranges

			// frames 5..8
			private void moveDown()
			{
				// setFrame runs before the increment, so a unit cycles 5, 6, 7, 8, 5; arriving
				// from another block it shows its old frame once before snapping to 5. Helicopters
				// skip the animTimer check and advance on every movement tick.
				try{
					if(getArmyType() instanceof Missile && getTeam() == TEAM_BLACK  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 8 || tankFrame < 5) && getTeam() == TEAM_BLACK )
							tankFrame = 5;
					}
					else  if(getArmyType() instanceof Missile && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 8 || tankFrame < 5) && getTeam() == TEAM_WHITE )
							tankFrame = 5;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() == TEAM_BLACK  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 8 || soldierFrame < 5) && getTeam() == TEAM_BLACK )
							soldierFrame = 5;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 8 || soldierFrame < 5) && getTeam() == TEAM_WHITE )
							soldierFrame = 5;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() == TEAM_BLACK  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 8 || commanderFrame < 5) && getTeam() == TEAM_BLACK )
							commanderFrame = 5;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 8 || commanderFrame < 5) && getTeam() == TEAM_WHITE )
							commanderFrame = 5;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  TEAM_BLACK)
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 8 || heliFrame < 5) && getTeam() == TEAM_BLACK )
							heliFrame = 5;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() == TEAM_WHITE )
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 8 || heliFrame < 5) && getTeam() == TEAM_WHITE )
							heliFrame = 5;
					}

				}catch(Exception ex){
					Log.d("step", String.valueOf(ex.getMessage()));
				}
			}

			// frames 30..33
			private void moveDownEast()
			{
				// Same cycle for down-east: 30, 31, 32, 33, then 34 wraps to 30.
				try{
					if(getArmyType() instanceof Missile && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 33 || tankFrame < 30) && getTeam() ==  TEAM_BLACK )
							tankFrame = 30;
					}
					else  if(getArmyType() instanceof Missile && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 33 || tankFrame < 30) && getTeam() == TEAM_WHITE )
							tankFrame = 30;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 33 || soldierFrame < 30) && getTeam() ==  TEAM_BLACK )
							soldierFrame = 30;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 33 || soldierFrame < 30) && getTeam() == TEAM_WHITE )
							soldierFrame = 30;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 33 || commanderFrame < 30) && getTeam() ==  TEAM_BLACK )
							commanderFrame = 30;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 33 || commanderFrame < 30) && getTeam() == TEAM_WHITE )
							commanderFrame = 30;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  TEAM_BLACK )
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 33 || heliFrame < 30) && getTeam() ==  TEAM_BLACK )
							heliFrame = 30;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() == TEAM_WHITE )
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 33 || heliFrame < 30) && getTeam() == TEAM_WHITE )
							heliFrame = 30;
					}

				}catch(Exception ex){
					Log.d("step", String.valueOf(ex.getMessage()));
				}
			}

			// frames 35..38
			private void moveDownWest()
			{
				// Same cycle for down-west: 35 to 38, then 39 wraps to 35.
				try{
					if(getArmyType() instanceof Missile && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 38 || tankFrame < 35) && getTeam() ==  TEAM_BLACK )
							tankFrame = 35;
					}
					else  if(getArmyType() instanceof Missile && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(tankFrame);
						tankFrame++;
						if((tankFrame > 38 || tankFrame < 35) && getTeam() == TEAM_WHITE )
							tankFrame = 35;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 38 ||soldierFrame < 35) && getTeam() ==  TEAM_BLACK )
							soldierFrame = 35;
					}
					else 	 if(getArmyType() instanceof Soldier && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(soldierFrame);
						soldierFrame++;
						if((soldierFrame > 38 || soldierFrame < 35) && getTeam() == TEAM_WHITE )
							soldierFrame = 35;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 38 || commanderFrame < 35) && getTeam() ==  TEAM_BLACK )
							commanderFrame = 35;
					}
					else 	 if(getArmyType() instanceof Knight && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
					{
						animTimer = 0;
						setFrame(commanderFrame);
						commanderFrame++;
						if((commanderFrame > 38 || commanderFrame < 35) && getTeam() == TEAM_WHITE )
							commanderFrame = 35;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  TEAM_BLACK )
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 38 || heliFrame < 35) && getTeam() ==  TEAM_BLACK )
							heliFrame = 35;
					}
					else 	 if(getArmyType() instanceof Helicopter && getTeam() == TEAM_WHITE )
					{
						animTimer = 0;
						setFrame(heliFrame);
						heliFrame++;
						if((heliFrame > 38 ||heliFrame < 35) && getTeam() == TEAM_WHITE )
							heliFrame = 35;
					}

				}catch(Exception ex){
					Log.d("step", String.valueOf(ex.getMessage()));
				}
			}

			// toggles mine frames 0 and 1 for team 1
			private void blink()
			{
				// A white mine shows frame 0, then frame 1 a second later, and repeats; black
				// mines are not animated here.
				if(getArmyType() instanceof Mines && getTeam() ==  TEAM_WHITE  && animTimer > minesAnimFrameRate)
				{
					animTimer = 0;

					setFrame(minesFrame);
					minesFrame++;
					if((minesFrame > 1 || minesFrame < 0) && getTeam() ==  TEAM_WHITE )
						minesFrame = 0;
				}
			}

			// frames 0..3
			private void moveUp()
			{
				// Same cycle for up, 0 to 3, without a try block; a unit showing frame 6 shows it
				// once, moves on to 7, and only then snaps back to 0.
				if(getArmyType() instanceof Missile && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 3 || tankFrame < 0) && getTeam() ==  TEAM_BLACK )
						tankFrame = 0;
				}
				else  if(getArmyType() instanceof Missile && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 3 || tankFrame < 0) && getTeam() == TEAM_WHITE )
						tankFrame = 0;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 3 || soldierFrame < 0) && getTeam() ==  TEAM_BLACK )
						soldierFrame = 0;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 3 || soldierFrame < 0) && getTeam() == TEAM_WHITE )
						soldierFrame = 0;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 3 || commanderFrame < 0) && getTeam() ==  TEAM_BLACK )
						commanderFrame = 0;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 3 || commanderFrame < 0) && getTeam() == TEAM_WHITE )
						commanderFrame = 0;
				}
				else  if(getArmyType() instanceof Helicopter && getTeam() ==  TEAM_BLACK )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 3 || heliFrame < 0) && getTeam() ==  TEAM_BLACK )
						heliFrame = 0;
				}
				else  if(getArmyType() instanceof Helicopter && getTeam() == TEAM_WHITE )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 3 || heliFrame < 0) && getTeam() == TEAM_WHITE )
						heliFrame = 0;
				}
			}

			// frames 20..23
			private void moveUpEast()
			{
				// Same cycle for up-east: 20 to 23, then 24 wraps to 20.
				if(getArmyType() instanceof Missile && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 23 || tankFrame < 20) && getTeam() ==  TEAM_BLACK )
						tankFrame = 20;
				}
				else  if(getArmyType() instanceof Missile && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 23 || tankFrame < 20) && getTeam() == TEAM_WHITE )
						tankFrame = 20;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 23 || soldierFrame < 20) && getTeam() ==  TEAM_BLACK )
						soldierFrame = 20;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 23 || soldierFrame < 20) && getTeam() == TEAM_WHITE )
						soldierFrame = 20;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 23 || commanderFrame < 20) && getTeam() ==  TEAM_BLACK )
						commanderFrame = 20;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 23 || commanderFrame < 20) && getTeam() == TEAM_WHITE )
						commanderFrame = 20;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  TEAM_BLACK )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 23 || heliFrame < 20) && getTeam() ==  TEAM_BLACK )
						heliFrame = 20;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() == TEAM_WHITE )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 23 || heliFrame < 20) && getTeam() == TEAM_WHITE )
						heliFrame = 20;
				}
			}

			// frames 25..28
			private void moveUpWest()
			{
				// Same cycle for up-west: 25 to 28, then 29 wraps to 25.
				if(getArmyType() instanceof Missile && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 28 || tankFrame < 25) && getTeam() ==  TEAM_BLACK )
						tankFrame = 25;
				}
				else  if(getArmyType() instanceof Missile && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 28 || tankFrame < 25) && getTeam() == TEAM_WHITE )
						tankFrame = 25;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 28 || soldierFrame < 25) && getTeam() ==  TEAM_BLACK )
						soldierFrame = 25;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 28 || soldierFrame < 25) && getTeam() == TEAM_WHITE )
						soldierFrame = 25;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 28 || commanderFrame < 25) && getTeam() ==  TEAM_BLACK )
						commanderFrame = 25;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 28 || commanderFrame < 25) && getTeam() == TEAM_WHITE )
						commanderFrame = 25;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  TEAM_BLACK )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 28 || heliFrame < 25) && getTeam() ==  TEAM_BLACK )
						heliFrame = 25;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() == TEAM_WHITE )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 28 || heliFrame < 25) && getTeam() == TEAM_WHITE )
						heliFrame = 25;
				}

			}

			// frames 10..13
			private void moveEast()
			{
				// Same cycle for east: 10 to 13, then 14 wraps to 10.
				if(getArmyType() instanceof Missile && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 13 || tankFrame < 10) && getTeam() ==  TEAM_BLACK )
						tankFrame = 10;
				}
				else  if(getArmyType() instanceof Missile && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(tankFrame);
					tankFrame++;
					if((tankFrame > 13 || tankFrame < 10) && getTeam() == TEAM_WHITE )
						tankFrame = 10;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 13 || soldierFrame < 10) && getTeam() ==  TEAM_BLACK )
						soldierFrame = 10;
				}
				else 	 if(getArmyType() instanceof Soldier && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(soldierFrame);
					soldierFrame++;
					if((soldierFrame > 13 || soldierFrame < 10) && getTeam() == TEAM_WHITE )
						soldierFrame = 10;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() ==  TEAM_BLACK  && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 13 || commanderFrame < 10) && getTeam() ==  TEAM_BLACK )
						commanderFrame = 10;
				}
				else 	 if(getArmyType() instanceof Knight && getTeam() == TEAM_WHITE && animTimer > animFrameRate)
				{
					animTimer = 0;
					setFrame(commanderFrame);
					commanderFrame++;
					if((commanderFrame > 13 || commanderFrame < 10) && getTeam() == TEAM_WHITE )
						commanderFrame = 10;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() ==  TEAM_BLACK )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 13 || heliFrame < 10) && getTeam() ==  TEAM_BLACK )
						heliFrame = 10;
				}
				else 	 if(getArmyType() instanceof Helicopter && getTeam() == TEAM_WHITE )
				{
					animTimer = 0;
					setFrame(heliFrame);
					heliFrame++;
					if((heliFrame > 13 || heliFrame < 10) && getTeam() == TEAM_WHITE )
						heliFrame = 10;
				}
			}

			private void moveWest() {

				// Same cycle for west, 15 to 18, with the timer check nested inside each type
				// branch; helicopters again advance without it.
				if (this.getArmyType() instanceof Missile && this.getTeam() == TEAM_BLACK) {
					if (animTimer > animFrameRate) {
						animTimer = 0.0f;
						setFrame(tankFrame);
						tankFrame++;

						if (tankFrame > 18 || tankFrame < 15) {
							if (this.getTeam() == TEAM_BLACK)
								tankFrame = 15;
						}
					}

				} else if (this.getArmyType() instanceof Missile && this.getTeam() == TEAM_WHITE) {
					if (animTimer > animFrameRate) {
						animTimer = 0.0f;
						setFrame(tankFrame);
						tankFrame++;
						if (tankFrame > 18 || tankFrame < 15) {
							if (this.getTeam() == TEAM_WHITE)
								tankFrame = 15;
						}
					}

				} else if (this.getArmyType() instanceof Soldier && this.getTeam() == TEAM_BLACK) {
					if (animTimer > animFrameRate) {
						animTimer = 0.0f;
						setFrame(soldierFrame);
						soldierFrame++;
						if (soldierFrame > 18 || soldierFrame < 15) {
							if (this.getTeam() == TEAM_BLACK)
								soldierFrame = 15;
						}
					}
				} else if (this.getArmyType() instanceof Soldier && this.getTeam() == TEAM_WHITE) {
					if (animTimer > animFrameRate) {
						animTimer = 0.0f;
						setFrame(soldierFrame);
						soldierFrame++;
						if (soldierFrame > 18 || soldierFrame < 15) {
							if (this.getTeam() == TEAM_WHITE)
								soldierFrame = 15;
						}
					}
				} else if (this.getArmyType() instanceof Knight && this.getTeam() == TEAM_BLACK) {
					if (animTimer > animFrameRate) {
						animTimer = 0.0f;
						setFrame(commanderFrame);
						commanderFrame++;
						if (commanderFrame > 18 || commanderFrame < 15) {
							if (this.getTeam() == TEAM_BLACK)
								commanderFrame = 15;
						}
					}
				} else if (this.getArmyType() instanceof Knight && this.getTeam() == TEAM_WHITE) {
					if (animTimer > animFrameRate) {
						animTimer = 0.0f;
						setFrame(commanderFrame);
						commanderFrame++;
						if (commanderFrame > 18 || commanderFrame < 15) {
							if (this.getTeam() == TEAM_WHITE)
								commanderFrame = 15;
						}
					}
				} else if (this.getArmyType() instanceof Helicopter && this.getTeam() == TEAM_BLACK) {
					animTimer = 0.0f;
					setFrame(heliFrame);
					heliFrame++;
					if (heliFrame > 18 || heliFrame < 15) {
						if (this.getTeam() == TEAM_BLACK)
							heliFrame = 15;
					}

				} else if (this.getArmyType() instanceof Helicopter && this.getTeam() == TEAM_WHITE) {
					animTimer = 0.0f;
					setFrame(heliFrame);
					heliFrame++;
					if (heliFrame > 18 || heliFrame < 15) {
						if (this.getTeam() == TEAM_WHITE)
							heliFrame = 15;
					}
				}

			}

			public Army getArmyType() {
				return armyType;
			}

			public void setArmyType(Army armyType) {
				this.armyType = armyType;
			}

			public int getTeam() {
				return team;
			}

			public void setTeam(int team) {
				this.team = team;
			}

			public PathTracer getTargetEnemy() {
				return targetEnemy;
			}

			public void setTargetEnemy(PathTracer targetEnemy) {
				this.targetEnemy = targetEnemy;
			}

			public GridCell[] getPathCells() {
				return pathCells;
			}

			/**
			 * Stores the array itself; the step method nulls its cells as the unit passes them.
			 */
			public void setPathCells(GridCell[] pathPoints) {
				this.pathCells = pathPoints;
			}

			public boolean isManualMove() {
				return manualMove;
			}

			public void setManualMove(boolean manual) {
				this.manualMove = manual;
			}

		}

		/**
		 * Projectile from sourceAttack to targetPoint on ogDashboard. It moves once per 0.1-second
		 * refresh at its army type's attack speed; on reaching the target it spawns explosions and
		 * applies damage, then dies.
		 */
		public class armSprite extends AngleSprite {

			PathTracer sourceAttack;
			PathTracer targetPoint;

			Army armType;
			int frame = 0;
			/**
			 * Adds only the current frame's seconds at each refresh, like ExplosionSprite2's time.
			 */
			float timer = 0;
			float fps = 0;
			float refreshFPS = 0.1f;
			private int loop;

			PointF[] attackPoints;

			public armSprite(AngleSprite shoter, AngleSpriteLayout bullet, PathTracer point, PathTracer actor) {
				super(bullet);

				this.sourceAttack = actor;
				this.targetPoint = point;
			}

			public void step(float secondsElapsed) {
				try {
					fps += secondsElapsed;
					if (fps < refreshFPS) {
						super.step(secondsElapsed);
						return;
					} else {
						fps = 0;

						// A projectile still flying when this passes 7 is removed.
						timer += secondsElapsed;
						if (timer > 7) {
							mDie = true;
						}

						// for fast vector
						if (targetPoint != null) {

							if (armType instanceof Missile || armType instanceof Tower || armType instanceof Knight
									|| armType instanceof Soldier || armType instanceof Mines
									|| armType instanceof Helicopter) {

								// Moves a fixed distance per refresh tick along the unit vector to
								// the target. For example, an offset of (30, 40) has magnitude 50,
								// and at speed 5 the projectile moves by (3, 4). The last step lands
								// on the target instead of passing it.
								float velocity = armType.getAttackSpeed();
								float x = mPosition.mX, y = mPosition.mY;
								float vx = targetPoint.mPosition.mX - x;
								float vy = targetPoint.mPosition.mY - y;
								// calculate length of vector
								double mag = Math.sqrt(vx * vx + vy * vy);

								vx = new Float(vx / mag * velocity);
								vy = new Float(vy / mag * velocity);

								if (mag <= velocity)
									mPosition.set(targetPoint.mPosition);
								else
									mPosition.set(mPosition.mX + vx, mPosition.mY + vy);
							} else {
								// A type outside the listed ones jumps straight to the target.
								mPosition.set(targetPoint.mPosition.mX, targetPoint.mPosition.mY);
							}

						}

						// Arrival is exact equality with the target position, which the final move
						// sets.
						if (targetPoint != null && mPosition.equals(targetPoint.mPosition)) {

							AngleSpriteLayout explosion;

							// Missile, mine and helicopter shots use the map's explosion; the
							// others use the bullet impact.
							if (armType instanceof Missile || armType instanceof Mines || armType instanceof Helicopter) {
								explosion = map.getExplosion();

								playBomb = true;
							} else {
								explosion = map.getBulletImpact();
							}

							// A hit on a base raises the alarm flag.
							if (targetPoint.getArmyType() instanceof Base) {
								playAlarm = true;
							}


							ExplosionSprite explsh = new ExplosionSprite(explosion);
							explsh.mPosition.set(mPosition.mX, mPosition.mY);
							ogDashboard.addObject(explsh);




							// A mine blast adds eight more explosions in a ring 16 pixels around
							// the mine.
							if (armType instanceof Mines) {

								ExplosionSprite explsh1 = new ExplosionSprite(explosion);

								ExplosionSprite explsh2 = new ExplosionSprite(explosion);

								ExplosionSprite explsh3 = new ExplosionSprite(explosion);

								ExplosionSprite explsh4 = new ExplosionSprite(explosion);

								ExplosionSprite explsh5 = new ExplosionSprite(explosion);

								ExplosionSprite explsh6 = new ExplosionSprite(explosion);

								ExplosionSprite explsh7 = new ExplosionSprite(explosion);

								ExplosionSprite explsh8 = new ExplosionSprite(explosion);

								explsh1.mPosition.set(sourceAttack.mPosition.mX - 16, sourceAttack.mPosition.mY - 16);

								explsh2.mPosition.set(sourceAttack.mPosition.mX, sourceAttack.mPosition.mY - 16);

								explsh3.mPosition.set(sourceAttack.mPosition.mX + 16, sourceAttack.mPosition.mY - 16);

								explsh4.mPosition.set(sourceAttack.mPosition.mX - 16, sourceAttack.mPosition.mY);

								explsh5.mPosition.set(sourceAttack.mPosition.mX + 16, sourceAttack.mPosition.mY);

								explsh6.mPosition.set(sourceAttack.mPosition.mX - 16, sourceAttack.mPosition.mY + 16);

								explsh7.mPosition.set(sourceAttack.mPosition.mX, sourceAttack.mPosition.mY + 16);

								explsh8.mPosition.set(sourceAttack.mPosition.mX + 16, sourceAttack.mPosition.mY + 16);

								ogDashboard.addObject(explsh);

								ogDashboard.addObject(explsh1);
								ogDashboard.addObject(explsh2);
								ogDashboard.addObject(explsh3);
								ogDashboard.addObject(explsh4);
								ogDashboard.addObject(explsh5);
								ogDashboard.addObject(explsh6);
								ogDashboard.addObject(explsh7);
								ogDashboard.addObject(explsh8);
							}

							mDie = true;

							// decrementing life for lower health capacity

							if (armType instanceof Mines) {

								// iterating to check if any object is nearby explosion
								for (PathTracer tracer : teamBlack) {
									// Splash: every living black unit near the mine, apart from
									// helicopters and bases, loses the mine's gun power; white
									// units are never checked.
									if (tracer != null) {

										// ignoring helicopter & base
										if (!tracer.mDie && !(tracer.getArmyType() instanceof Helicopter) && !(tracer.getArmyType() instanceof Base)) {

											if (this.sourceAttack.mPosition.near(tracer.mPosition)) {

												// As with single hits, the bar ratio uses the armo
												// before the damage.
												int armo = tracer.getArmyType().getArmo();
												tracer.getArmyType().setArmo(armo - this.armType.getGunPower());
												float life = ((float) armo / (float) tracer.life.getTotalLife());
												tracer.life.mScale.mX = life;

												if (life >= 0.75)
													tracer.life.setFrame(0);
												else if (life > 0.4 && life < 0.75)
													tracer.life.setFrame(1);
												else
													tracer.life.setFrame(2);

												if (tracer.getArmyType().getArmo() <= 0) {

													// The !mDie check awards capital only once per
													// destroyed unit. The other side gets half the lost
													// unit's price with integer division, so a price
													// of 75 gives 37.
													if (!tracer.mDie) {
														if (tracer.getTeam() == TEAM_BLACK) {
															Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() + tracer.getArmyType().getPrice() / 2);
														} else {
															Maps.setTeamBlackCapital(Maps.getTeamBlackCapital() + tracer.getArmyType().getPrice() / 2);
														}

													}

													if (tracer.getArmyType() instanceof Missile || tracer.getArmyType() instanceof Tower
															|| tracer.getArmyType() instanceof Helicopter) {
														ExplosionSprite2 explsh1;
														if (tracer.getArmyType() instanceof Helicopter) {
															explsh1 = new ExplosionSprite2(Maps.explosion2, false);
														} else {
															explsh1 = new ExplosionSprite2(Maps.explosion2, true);
														}
														explsh1.mPosition.set(mPosition.mX, mPosition.mY);
														ogField.addObject(explsh1);
													}

													// A black loss adds its full price to rewardPoints;
													// a white loss takes half its price only when
													// rewardPoints exceeds that half, so a price of 300
													// leaves 100 points at 100.
													if (tracer.team == TEAM_BLACK) {
														CustomSettings.rewardPoints = CustomSettings.rewardPoints + tracer.armyType.getPrice();
													} else {

														int halfPrice = tracer.armyType.getPrice() / 2;
														if (CustomSettings.rewardPoints > halfPrice) {
															CustomSettings.rewardPoints = CustomSettings.rewardPoints - halfPrice;
														}
													}

													tracer.life.mDie = true;

													tracer.mDie = true;

												}

											}
										}


									}// not null
								}

								// The mine is spent: armo 0, bar and unit removed, and the
								// reference dropped.
								sourceAttack.getArmyType().setArmo(0);
								sourceAttack.life.mDie = true;
								sourceAttack.mDie = true;

								sourceAttack = null;
							}

							// single target
							else {
								// Damage is armo minus gun power, but the bar uses the armo before
								// the hit and so lags one hit: at total 100, hits of 30 show 1.0
								// (frame 0), then 0.7 (frame 1), then 0.4 (frame 2).
								int armo = targetPoint.getArmyType().getArmo();
								targetPoint.getArmyType().setArmo(armo - this.armType.getGunPower());
								float life = ((float) armo / (float) targetPoint.life.getTotalLife());
								targetPoint.life.mScale.mX = life;

								if (life >= 0.75)
									targetPoint.life.setFrame(0);
								else if (life > 0.4 && life < 0.75)
									targetPoint.life.setFrame(1);
								else
									targetPoint.life.setFrame(2);

								// A kill is processed only while the target is not yet dead, so
								// capital and rewards are paid once.
								if (targetPoint.getArmyType().getArmo() <= 0 && !targetPoint.mDie) {

									if (!targetPoint.mDie) {
										if (targetPoint.getTeam() == TEAM_BLACK) {
											Maps.setTeamWhiteCapital(Maps.getTeamWhiteCapital() + targetPoint.getArmyType().getPrice() / 2);
										} else {
											Maps.setTeamBlackCapital(Maps.getTeamBlackCapital() + targetPoint.getArmyType().getPrice() / 2);
										}

									}

									// Missiles and towers leave an ExplosionSprite2 with a land
									// hole on the field; helicopters leave one without.
									if (targetPoint.getArmyType() instanceof Missile || targetPoint.getArmyType() instanceof Tower || targetPoint.getArmyType() instanceof Helicopter) {

										ExplosionSprite2 explsh1;

										if (targetPoint.getArmyType() instanceof Helicopter) {
											explsh1 = new ExplosionSprite2(Maps.explosion2, false);
										} else {
											explsh1 = new ExplosionSprite2(Maps.explosion2, true);
										}

										explsh1.mPosition.set(mPosition.mX, mPosition.mY);
										ogField.addObject(explsh1);

									}

									if (targetPoint.team == TEAM_BLACK) {
										CustomSettings.rewardPoints = CustomSettings.rewardPoints + targetPoint.armyType.getPrice();
									} else {

										int halfPrice = targetPoint.armyType.getPrice() / 2;
										if (CustomSettings.rewardPoints > halfPrice) {
											CustomSettings.rewardPoints = CustomSettings.rewardPoints - halfPrice;
										}
									}

									targetPoint.life.mDie = true;

									targetPoint.mDie = true;
									// Dropping targetPoint stops later refreshes from applying the
									// hit again.
									targetPoint = null;

								}
							}

						}

						loop += 1;

					}
				} catch (Exception e) {
					Log.d("step", String.valueOf(e.getMessage()));
				}
				super.step(secondsElapsed);
			}

		}

	}

	/**
	 * The battle UI built and installed in onCreate.
	 */
	private MyDemo mDemo;

	public AngleSprite attackBtnPT;
	public AngleSprite defenceBtnPT;

	/**
	 * ogControlDash is the panel group rebuilt by each showControlPanel; ogTriggerMenuDash holds
	 * the menu arrow and the placement buttons.
	 */
	public static AngleObject ogControlDash;
	public static AngleObject ogTriggerMenuDash;
	public static AngleObject ogDashboard;

	/**
	 * Static so inner classes and PathTracerLife can add to it; onStop empties it and sets it to
	 * null.
	 */
	public static AngleObject ogField;
	/**
	 * The level's tile map; its mLeft and mTop are the scroll offsets between screen space and map
	 * space.
	 */
	private AngleTileMap tmGround;

	/**
	 * Layout and tracer of the flag; flagPT is null on maps that never call addFlag.
	 */
	public static AngleSpriteLayout flag;
	public static MyDemo.PathTracer flagPT;

	
	public AngleSprite commanderGrpSP;
	public AngleSprite tankGrpSP;
	public AngleSprite helicopterGrpSP;
	public AngleSprite soldierGrpSP;
	
	/**
	 * Marker added on touch down over a white unit and marked dead on release.
	 */
	public AngleSprite selectionSP;

	public AngleSprite addCommanderPT;
	public AngleSprite grpCommanderPT;
	public AngleSprite addTankPT;
	public AngleSprite grpTankPT;
	public AngleSprite addHeliPT;
	public AngleSprite grpHeliPT;
	
	public AngleSprite grpAllPT;
	
	public AngleSprite addTowerPT;
	public AngleSprite addMinesPT;
	public AngleSprite menuBtnPT;
	
	public AngleSprite bigBombPT;
	
	public AngleSprite cancelBtnPT;
	public AngleSprite okBtnPT;
	
	/**
	 * Blocked cells as (column, row), filled by the MyDemo constructor and read by the placement
	 * checks, the touch release and getPath.
	 */
	public static final List<AngleVector> MAP_INVALID_CELLS_POINTS = new LinkedList<AngleVector>();

	/**
	 * Vertical offset for the panel and menu buttons, and the limit of the upward scroll
	 * correction in step.
	 */
	public static int topControlMenu = 50;
	
	/**
	 * Static, so at most one tracer runs setAttackArea and the enemy search at a time; step sets
	 * it true before the search and false again before it returns, also when it fails.
	 */
	public static boolean calculatingPaths = false;

	/**
	 * Living counts refreshed every half-second; tSize drives the army-size text and the loss
	 * check, tBlackSize the win check.
	 */
	public static int tSize = 0;
	public static int tBlackSize = 0;

	/**
	 * Each team array has 20 slots, the same number as TEAM_SIZE; a null slot means no unit is
	 * there. Only tracers in teamBlack can take mine splash damage, and the mine blast loop skips
	 * its null slots.
	 */
	public static MyDemo.PathTracer[] teamBlack = new MyDemo.PathTracer[TEAM_SIZE];
	public static MyDemo.PathTracer[] teamWhite = new MyDemo.PathTracer[TEAM_SIZE];

	/**
	 * Static counter and flag of the missile volley; step resets both once more than 10 missiles
	 * have flown.
	 */
	public static int bigBombCounter = 0;
	public static boolean launchBigBomb = false;

	/**
	 * Level map chosen in the MyDemo constructor; it supplies layouts, spawn spots, timing and
	 * objectives.
	 */
	Maps map;
	
	Utils utils = new Utils();
	
	private AdView adView;  
	
	/**
	 * Set once in onCreate after the UI is built; vibrate does nothing until then.
	 */
	private AtomicReference<Vibrator> vibratorRef = new AtomicReference<Vibrator>();

	/**
	 * Start as 20 by 20 and are replaced in the MyDemo constructor with the tile map's size.
	 */
	int[][] grid = new int[20][20];
	int[][] airGrid = new int[20][20];
	int[] costs = new int[7];

	/**
	 * Two-step placement: the button sets addTower or addMines, the next tap turns it into
	 * drawTower or drawMines, and step places the unit and clears both.
	 */
	public boolean addTower = false;
	public boolean addMines = false;
	public boolean drawTower = false;
	public boolean drawMines = false;
	/**
	 * Group filters set from the panel and cleared by step once the group order has run.
	 */
	public boolean grpSoldier = false;
	// the attackMode switch lets team 1 seek enemies on its own
	public boolean attackMode = true;
	public boolean grpCommander = false;
	public boolean grpTank = false;
	public boolean grpHeli = false;

	
	/**
	 * Set only on Level1 and Level10; null on every other level.
	 */
	public AngleVector getBasePosition() {
		return basePosition;
	}


	public void setBasePosition(AngleVector basePosition) {
		this.basePosition = basePosition;
	}


	private AngleVector basePosition;

	
	public void setVibratorRef(Vibrator v) {
		vibratorRef.set(v);
	}
	
	/**
	 * vibLevel is a duration in milliseconds; with no vibrator nothing happens, and errors from
	 * the vibrator are ignored.
	 */
	public void vibrate(int vibLevel) {
		Vibrator vib = vibratorRef.get();
		
		if (vib != null) {
			
			long duration = vibLevel;
			
			try {
				vib.vibrate(duration);
			} catch (Exception e) {
			}
			
		}
		
	}
	
	
	/**
	 * Reads this level's saved state before the UI exists, because the MyDemo constructor consumes
	 * readSettings; mGLSurfaceView is used only after super.onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		// The same file name onStop writes, so a stopped game resumes from its own string.
		String lev = "level" + String.valueOf(ArmyWar.level) + ".dat";
		Utils utils = new Utils();
		readSettings = utils.ReadSettings(this, lev);
		
		super.onCreate(savedInstanceState);
				
		
		
		// Adds the engine's frame counter to the surface.
		mGLSurfaceView.addObject(new FPSCounter());
		
		
		/* Add your GLSurfaceView to the layout. */
		FrameLayout mMainLayout = new FrameLayout(this); 		
		mMainLayout.setBackgroundColor(Color.WHITE);
		
		// The GL view goes in first and the banner after it, so the FrameLayout draws the banner
		// above the game.
		mMainLayout.addView(mGLSurfaceView);
		this.setContentView(mMainLayout);

		//now, add bottom banner add-on
		
		String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		
		// Banner-sized ad view built with the configured unit id; it is added over the game view
		// and loaded below.
		adView = new AdView(this, AdSize.BANNER, adUnitId);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);		

		// Add the adView to it  
		adView.setLayoutParams(params);
		mMainLayout.addView(adView);
		
		// Initiate a generic request to load it with an ad  
		AdRequest adRequest = new AdRequest();		

		adView.loadAd(adRequest);
		
		// Built after readSettings is loaded and the surface view exists; ArmyWar.level selects
		// the map.
		mDemo = new MyDemo(this, ArmyWar.level);
		this.setUI(mDemo);
		
		// obtain vibrator
		Vibrator v = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);
		// Obtained after the UI is built, so vibrate calls before this point do nothing.
		this.setVibratorRef(v);
		
	}

	
    
	/**
	 * Any message reloads the ad; the handler is created with the activity, so handleMessage runs
	 * on the thread that created it.
	 */
	private Handler handler = new Handler()  
	{  
	    @Override
	    public void handleMessage(Message msg) {        
	 
	        //loads the ad
	    	adView.loadAd(new AdRequest());  
	    }  

	};  
	
	/**
	 * Loops forever, sending message 8 and then sleeping 300000 ms (five minutes); an interrupt is
	 * printed and the loop goes on.
	 */
	private void startTriggerThread() {
		new Thread() {

			boolean show = false;

			@Override
			public void run() {

				while (true)
					try {

						{
							handler.sendEmptyMessage(8);

							// reload the ad every five minutes
							Thread.sleep(300000);

						}

					} catch (InterruptedException e) {
						e.printStackTrace();
					}

			}
		}.start();
	}
	
	
	

	/**
	 * Saves army settings, writes this level's state string, then empties the scene groups and
	 * deletes the sounds before super.onStop.
	 */
	@Override
	protected void onStop() {
		
		//save settings before stopping
		mainActivity.saveArmySettings();
		
		// save the game state and the elapsedTime, capital
		StringBuffer sb = new StringBuffer();

		// Header fields are VERSION, status, elapsed time, white capital and black capital, each
		// followed by a comma. A white Missile with 120 armo at screen (200, 100) under offsets
		// (120, 540) is then written 1|120|320.0|640.0|m, its position in map space.
		sb.append(VERSION + ",");
		
		sb.append(gameStatus + ",");
		
		sb.append(elapsedTime + ",");
		
		sb.append(Maps.getTeamWhiteCapital().toString() + ",");
		sb.append(Maps.getTeamBlackCapital().toString() + ",");

		// Counts written units across both loops, so a comma goes between units of either team and
		// none before the first, whose comma the header already supplies.
		int i = 0;
		
		// serialize armies
		for (MyDemo.PathTracer pt : teamBlack) {

			// Only living tracers are written; dead and empty slots are left out.
			if (pt != null && pt.mDie == false) {
				
				// add , excluding a first army
				if (i > 0)
					sb.append(",");
				
				//write team|armoId|x|y
				sb.append(pt.getTeam() + "|" + pt.getArmyType().getArmo() + "|" + (pt.mPosition.mX + tmGround.mLeft) + "|" + (pt.mPosition.mY + tmGround.mTop));				
				
				//naming army type
				
				if (pt.getArmyType() instanceof Knight)
					sb.append("|k");
				else if (pt.getArmyType() instanceof Soldier)
					sb.append("|s");
				else if (pt.getArmyType() instanceof Mines)
					sb.append("|x");
				else if (pt.getArmyType() instanceof Missile)
					sb.append("|m");
				else if (pt.getArmyType() instanceof Helicopter)
					sb.append("|h");
				else if (pt.getArmyType() instanceof Tower)
					sb.append("|t");
				else if (pt.getArmyType() instanceof Base)
					sb.append("|b");

				i++;
				
			}

		}
		
		
		for (MyDemo.PathTracer pt : teamWhite) {

			if (pt != null && pt.mDie == false) {
				
				// add , excluding a first army
				if (i > 0)
					sb.append(",");
				
				//write team|armoId|x|y
				sb.append(TEAM_WHITE + "|" + pt.getArmyType().getArmo() + "|" + (pt.mPosition.mX + tmGround.mLeft) + "|" + (pt.mPosition.mY + tmGround.mTop));

				//naming army type
				
				if (pt.getArmyType() instanceof Knight)
					sb.append("|k");
				else if (pt.getArmyType() instanceof Soldier)
					sb.append("|s");
				else if (pt.getArmyType() instanceof Missile)
					sb.append("|m");
				else if (pt.getArmyType() instanceof Mines)
					sb.append("|x");
				else if (pt.getArmyType() instanceof Helicopter)
					sb.append("|h");
				else if (pt.getArmyType() instanceof Tower)
					sb.append("|t");
				else if (pt.getArmyType() instanceof Base)
					sb.append("|b");

				
				i++;
				
			}

		}
		
		
		
		// Written under the current level's file name, which onCreate reads back when the level
		// starts again.
		String lev = "level" + String.valueOf(ArmyWar.level) + ".dat";
		Utils utils = new Utils();
		utils.WriteSettings(this, lev, sb.toString());
		
		// Teardown: objects are removed from the groups, music is stopped, and every sound is
		// deleted and marked dead before the static references are cleared.
		try{			

			// remove them first
			if (ogField != null)
				ogField.removeAll();

			if (ogControlDash != null)
				ogControlDash.removeAll();

			if (ogDashboard != null)
				ogDashboard.removeAll();

			sndMusic.stop();
			sndMusic.removeAll();
			
			sndMusic.delete();

			// then delete sounds
			sndBomb.delete();

			sndLaunch.delete();

			sndMachineGun.delete();

			sndMachineGunBig.delete();

			sndAlarm.delete();
			sndEngage.delete();
			sndYesSr.delete();
		
						
			// mark them dead
			sndAlarm.mDie = true;
			sndBomb.mDie = true;
			sndEngage.mDie = true;
			sndLaunch.mDie = true;
			sndMachineGun.mDie = true;
			sndMachineGunBig.mDie = true;
			sndMusic.mDie = true;
			sndYesSr.mDie = true;
			
			// Static groups and sounds are set to null so the next MyDemo starts with fresh ones.
			ogField = null;

			
			ogDashboard = null;

			
			ogControlDash = null;

					
			sndAlarm = null;
			

			sndBomb = null;
			

			sndEngage = null;
			

			sndLaunch = null;
			

			sndMachineGun = null;
			

			sndMachineGunBig = null;
			

			sndMusic = null;
			

			sndYesSr = null;
			

		
			
		} catch (Exception e) {
			
		}
		
		
	

		// System.gc is only a request to the runtime.
		System.gc();
		
		super.onStop();
	}

	
	

}
