package com.galromex.armywar;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.angle.AngleActivity;
import com.angle.AngleObject;
import com.angle.AngleSound;
import com.angle.AngleSprite;
import com.angle.AngleSpriteLayout;
import com.angle.AngleString;
import com.angle.AngleTileMap;
import com.angle.AngleUI;
import com.angle.AngleVector;
import com.angle.FPSCounter;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.galromex.army.Base;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Mines;
import com.galromex.army.Missile;
import com.galromex.army.Soldier;
import com.galromex.army.Tower;
import com.galromex.maps.Maps;
import com.galromex.utils.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

public class MapSamp extends AngleActivity {
	public static final int TEAM_BLACK = 0;
	public static final int TEAM_WHITE = 1;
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
	
	public static final int TEAM_SIZE = 20;

	
	public static final String VERSION = "1.2.1";
	
	public static ArmyWar mainActivity;
	public static AngleSprite addLouncherPT;
	
	public static String readSettings;
	
	public static AngleSound sndMachineGun;
	public static AngleSound sndMachineGunBig;
	public static AngleSound sndBomb;

	public static AngleSound sndLaunch;
	
	public static AngleSound sndEngage;
	public static AngleSound sndYesSr;
	
	public static AngleSound sndAlarm;
	public static boolean isControlPanelUp = false;
	
	public static AngleSound sndMusic;
	
	public static int widthPixels;
	public static int heightPixels;
	
	public static int hintCounter = 1;
	
	public static float elapsedTime = 0.0f;
	
	public static String gameStatus = "stoped";

	public static boolean pressing = false;
	public static boolean longTouch = false;
	public static Point longTouchPoint = new Point(0, 0);
	public static Point relativePoint = new Point(0, 0);
	private static Point startMovePoint = new Point(0, 0);
	
	
	public class MyDemo extends AngleUI implements Runnable  {
		public class ExplosionSprite extends AngleSprite {

			int frame = 0;
			float fps = 0;
			float refreshFPS = 0.1f;

			public ExplosionSprite(AngleSpriteLayout layout) {
				super(layout);
			}

			@Override
			public void step(float secondsElapsed) {
				// A frame gap longer than one second ends the explosion at once instead of showing
				// a late frame.
				if (secondsElapsed > 1) {
					mDie = true;
				}

				fps += secondsElapsed;

				if (fps < refreshFPS)
					super.step(secondsElapsed);
				else {
					fps = 0;

					// Frames advance by 4 every refreshFPS seconds: 0, 4, 8 and so on up to 28.
					// The sprite is marked dead once frame passes 26, but that frame is still set
					// on the same step.
					if (frame > 26) {
						mDie = true;
					}
					this.setFrame(frame);
					frame += 4;

					super.step(secondsElapsed);
				}
			}

		}

		boolean playMachineGun = false;
		boolean playMachineGunBig = false;
		boolean playBomb = false;
		boolean playLaunch = false;

		boolean playYesSr = false;
		
		boolean playAlarm = false;
		boolean playEngage = false;
		
		PathTracer tmpPathTracer = null;
		PathTracer selectedTargetPT = null;
		boolean isValidStart = false;

		int startX = -1;
		int startY = -1;
		int finishX = -1;
		int finishY = -1;

		boolean lauchAttack = true;
		boolean lauchFinalAttack = false;
		
		float twoSecs = 0;
		float tenSecs = 10;
		float halfSec = 0;

		public static final int SCROLL_SPEED = 16;

		private AngleSprite mShip;
		private AngleSpriteLayout slShip;

		int ACTION_FINNAL_ATTACK = 1;
		int ACTION_GET_PATH = 2;
		int ACTION_TOUCH_MONITOR = 3;
		int threadAction = 0;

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

		private final AngleString mText;
		
		private final AngleString mTime;
		private final AngleString armySize;

		private boolean align = false;
		public ExplosionSprite[] bigExplotions = null;

	}

	private MyDemo mDemo;

	public AngleSprite attackBtnPT;
	public AngleSprite defenceBtnPT;

	public static AngleObject ogControlDash;
	public static AngleObject ogTriggerMenuDash;
	public static AngleObject ogDashboard;

	public static AngleObject ogField;
	private AngleTileMap tmGround;

	public static AngleSpriteLayout flag;
	public static MyDemo.PathTracer flagPT;

	
	public AngleSprite commanderGrpSP;
	public AngleSprite tankGrpSP;
	public AngleSprite helicopterGrpSP;
	public AngleSprite soldierGrpSP;
	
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
	
	public static final List<AngleVector> MAP_INVALID_CELLS_POINTS = new LinkedList<AngleVector>();

	public static int topControlMenu = 50;
	
	public static boolean calculatingPaths = false;

	public static int tSize = 0;
	public static int tBlackSize = 0;

	/**
	 * Each team array has 20 slots, the same number as TEAM_SIZE.
	 */
	public static MyDemo.PathTracer[] teamBlack = new MyDemo.PathTracer[20];
	public static MyDemo.PathTracer[] teamWhite = new MyDemo.PathTracer[20];

	public static int bigBombCounter = 0;
	public static boolean launchBigBomb = false;

	Maps map;
	
	Utils utils = new Utils();
	
	private AdView adView;  
	
	private AtomicReference<Vibrator> vibratorRef = new AtomicReference<Vibrator>();

	/**
	 * Ground and air grids are 20 by 20 cells.
	 */
	int[][] grid = new int[20][20];
	int[][] airGrid = new int[20][20];
	int[] costs = new int[7];

	public boolean addTower = false;
	public boolean addMines = false;
	public boolean drawTower = false;
	public boolean drawMines = false;
	public boolean grpSoldier = false;
	public boolean attackMode = true;
	public boolean grpCommander = false;
	public boolean grpTank = false;
	public boolean grpHeli = false;

	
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
	
	public void vibrate(int vibLevel) {
		Vibrator vib = vibratorRef.get();
		
		// A missing vibrator service is tolerated; vibrate then does nothing. Any exception thrown
		// by the vibrator call is also ignored.
		if (vib != null) {
			
			// vibLevel is used directly as the duration in milliseconds; for example 50 gives a 50
			// ms pulse.
			long duration = vibLevel;
			
			try {
				vib.vibrate(duration);
			} catch (Exception e) {
			}
			
		}
		
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		// The level number picks the save file; for level 3 the name is "level3.dat".
		String lev = "level" + String.valueOf(ArmyWar.level) + ".dat";
		Utils utils = new Utils();
		readSettings = utils.ReadSettings(this, lev);
		
		Properties props = utils.props;
		
		// The settings are read before super.onCreate, so readSettings is already filled when the
		// base activity sets itself up.
		super.onCreate(savedInstanceState);
				
		
		
		mGLSurfaceView.addObject(new FPSCounter());
		
		
		/* Add your GLSurfaceView to the layout. */
		FrameLayout mMainLayout = new FrameLayout(this); 		
		mMainLayout.setBackgroundColor(Color.WHITE);
		
		// The GL view is added first and the ad view after it, so in the FrameLayout the banner is
		// drawn on top of the game view.
		mMainLayout.addView(mGLSurfaceView);
		this.setContentView(mMainLayout);

		//now, add bottom banner add-on
		
		String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		
		adView = new AdView(this, AdSize.BANNER, adUnitId);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);		

		// Add the adView to it  
		adView.setLayoutParams(params);
		mMainLayout.addView(adView);
		
		// Initiate a generic request to load it with an ad  
		AdRequest adRequest = new AdRequest();		

		adView.loadAd(adRequest);
		
		// The UI is created after the layout and ads are in place, and it is given the current
		// level.
		mDemo = new MyDemo(this, ArmyWar.level);
		this.setUI(mDemo);
		
		// obtain vibrator
		Vibrator v = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);
		this.setVibratorRef(v);
		
	}

	
    
	private Handler handler = new Handler()  
	{  
	    @Override
	    public void handleMessage(Message msg) {        
	 
	        //loads the ad
	    	adView.loadAd(new AdRequest());  
	    }  

	};  
	
	private void startTriggerThread() {
		new Thread() {

			boolean show = false;

			@Override
			public void run() {

				// The loop never ends, and an interrupt only prints a stack trace, so the thread
				// runs until the process exits.
				while (true)
					try {

						{
							// The message number is not read by handleMessage; any message causes
							// an ad reload.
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
	
	
	

	@Override
	protected void onStop() {
		
		//save settings before stopping
		mainActivity.saveArmySettings();
		
		// save the game state and the elapsedTime, capital
		StringBuffer sb = new StringBuffer();

		// Record layout: version, status, elapsed time, white capital, black capital, then one
		// record per unit as team|armo|x|y|letter, all joined by commas.
		sb.append(VERSION + ",");
		
		sb.append(gameStatus + ",");
		
		sb.append(elapsedTime + ",");
		
		sb.append(Maps.getTeamWhiteCapital().toString() + ",");
		sb.append(Maps.getTeamBlackCapital().toString() + ",");

		// This one counter runs across both team loops, so the comma is written before every
		// record except the very first one in the file.
		int i = 0;
		
		// serialize armies
		for (MyDemo.PathTracer pt : teamBlack) {

			// Only live units are saved; a slot is skipped when null or when its unit has already
			// died, so dead units are never restored.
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
				sb.append(1 + "|" + pt.getArmyType().getArmo() + "|" + (pt.mPosition.mX + tmGround.mLeft) + "|" + (pt.mPosition.mY + tmGround.mTop));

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
		
		
		
		// The same level-based file name is read in onCreate, so the game saved here is the one
		// loaded the next time this level starts.
		String lev = "level" + String.valueOf(ArmyWar.level) + ".dat";
		Utils utils = new Utils();
		utils.WriteSettings(this, lev, sb.toString());
		
		// Every release step runs inside one try block. The first exception skips all later
		// deletes and null assignments, and the exception is swallowed.
		try{			

			// remove them first
			if (ogField != null)
				ogField.removeAll();

			// The null check is on ogDashboard, but the object cleared on the next line is
			// ogControlDash.
			if (ogDashboard != null)
				ogControlDash.removeAll();

			if (ogDashboard != null)
				ogDashboard.removeAll();

			// Music is stopped and its instances are removed before the sound itself is deleted.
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
			
			// The static references are cleared so the released scene objects and sounds are not
			// reachable from the class after the activity stops.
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
		
		
	

		// System.gc() is only a request; the VM may ignore it.
		System.gc();
		
		// super.onStop() comes last, after the state has been written and the resources released.
		super.onStop();
	}

	
	

}
