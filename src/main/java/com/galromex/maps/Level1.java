/*
 * Defines the first battle map. It sets both teams' starting capital, fills the phone team's
 * ten-slot roster, loads fonts and a dashboard sprite layout, and runs a numbered tutorial of
 * instruction images. showHint takes a step number, and steps come in threes: the first adds an
 * instruction image to the dashboard and fades it in on a background thread, the second sets
 * nextHint, and the third calls hideHint, which fades the image out on another thread and removes
 * it. The inherited hintAS, hintSL and nextHint are the state shared between the caller and those
 * threads. Spawn points, attack timing and random unit creation for the phone team are also
 * answered here.
 */
package com.galromex.maps;

import android.graphics.Typeface;

import com.angle.AngleActivity;
import com.angle.AngleFont;
import com.angle.AngleSprite;
import com.angle.AngleSpriteLayout;
import com.angle.AngleVector;
import com.galromex.army.Army;
import com.galromex.army.Base;
import com.galromex.army.Helicopter;
import com.galromex.army.Knight;
import com.galromex.army.Missile;
import com.galromex.armywar.ArmyWar;
import com.galromex.armywar.MapSamp;
import com.galromex.armywar.R;

import java.util.Random;

public class Level1 extends Maps {

	/**
	 * Twice the screen width wide and 64 high, cropped from the 32 by 32 region at 832,256 of the
	 * sprites sheet.
	 */
	private AngleSpriteLayout	popHintDash;
	private AngleFont			fntCafe25, fntBlack16, fntBlue16;

	/**
	 * Black starts with 1000 and white with 2000; createPhoneArmy reads the black figure as the
	 * phone team's budget.
	 */
	public Level1(AngleActivity mActivity) {
		super(mActivity);

		setTeamBlackCapital(1000);
		setTeamWhiteCapital(2000);

		init();
	}

	private void init() {
		// The array is sized by MapSamp.TEAM_SIZE but filled at fixed indices 0 through 9, so that
		// constant must be at least 10 or the assignments below throw
		// ArrayIndexOutOfBoundsException.
		setPhoneArmy(new Army[MapSamp.TEAM_SIZE]);

		// Slot 7 holds the Base; every other slot takes a unit built with the argument 99.
		getPhoneArmy()[0] = new Knight(99);
		getPhoneArmy()[1] = new Missile(99);
		getPhoneArmy()[2] = new Knight(99);
		getPhoneArmy()[3] = new Knight(99);
		getPhoneArmy()[4] = new Knight(99);
		getPhoneArmy()[5] = new Knight(99);
		getPhoneArmy()[6] = new Knight(99);
		getPhoneArmy()[7] = new Base();
		getPhoneArmy()[8] = new Knight(99);
		getPhoneArmy()[9] = new Helicopter(99);

		// Resets the shared static hint step so each new Level1 starts the tutorial from step 1.
		MapSamp.hintCounter = 1;

		/********* fonts ***********/
		fntCafe25 = new AngleFont(mActivity.mGLSurfaceView, 16, Typeface.createFromAsset(mActivity.getAssets(), "cafe.ttf"), 222, 0, 0, 30, 200, 255, 255);

		// All three fonts load the same cafe.ttf asset at size 16 and differ only in their last
		// four color arguments.
		fntBlack16 = new AngleFont(mActivity.mGLSurfaceView, 16, Typeface.createFromAsset(mActivity.getAssets(), "cafe.ttf"), 222, 0, 0, 255, 0, 0, 255);

		fntBlue16 = new AngleFont(mActivity.mGLSurfaceView, 16, Typeface.createFromAsset(mActivity.getAssets(), "cafe.ttf"), 222, 0, 0, 0, 0, 204, 255);

		popHintDash = new AngleSpriteLayout(mActivity.mGLSurfaceView, MapSamp.widthPixels * 2, 64, R.drawable.sprites, 832, 256, 32, 32);
	}

	/**
	 * Becomes true only once elapsedTime exceeds 30; at exactly 30 it still returns false.
	 */
	@Override
	public boolean finalAtack(float elapsedTime) {
		if (elapsedTime > 30) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same test as finalAtack, but its threshold is 300, ten times larger.
	 */
	@Override
	public boolean initialAtack(float elapsedTime) {
		if (elapsedTime > 300) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void message(int situation) {
	}

	/**
	 * Step 3k+1 shows instruction image k+1, step 3k+2 sets nextHint, and step 3k+3 calls
	 * hideHint; for example hint 10 shows instruction4, 11 sets nextHint and 12 hides it. Numbers
	 * outside 1 to 24 match no case.
	 */
	@Override
	public void showHint(int hint) {
		try {
			switch (hint) {

			case 1:
				// nextHint stays false until this step's fade thread sets it back after the
				// fade-in and a further five seconds.
				nextHint = false;

				// The layout covers the whole 512 by 512 instruction1 drawable. The sprite is
				// placed at half the screen width and a third of its height, and starts fully
				// transparent so the thread can fade it in.
				hintSL = new AngleSpriteLayout(mActivity.mGLSurfaceView, 512, 512, R.drawable.instruction1, 0, 0, 512, 512);

				hintAS = new AngleSprite(hintSL);
				hintAS.mPosition.set(MapSamp.widthPixels / 2, MapSamp.heightPixels / 3);
				hintAS.mAlpha = 0.0f;
				MapSamp.ogDashboard.addObject(hintAS);

				// The fade-in runs off the caller's thread. 100 steps of 0.01, one every 50 ms,
				// raise alpha from 0 to about 1 in roughly 5 seconds. A 5000 ms pause follows
				// before nextHint is set, about 10 seconds in all.
				Thread thread = new Thread(new Runnable() {
					public void run() {
						for (int i = 0; i < 100; i++) {
							hintAS.mAlpha += 0.01f;
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						nextHint = true;
					}
				});
				thread.start();
				break;

			case 2:
				// Only sets nextHint; no image changes at this step.
				nextHint = true;
				break;

			case 3:
				// Fades out and removes whichever sprite hintAS currently holds, here
				// instruction1.
				hideHint();
				break;

			case 4:
				// Same sequence as step 1 but with instruction2, including clearing nextHint and
				// the five second hold before it is set again.
				nextHint = false;

				hintSL = new AngleSpriteLayout(mActivity.mGLSurfaceView, 512, 512, R.drawable.instruction2, 0, 0, 512, 512);

				hintAS = new AngleSprite(hintSL);
				hintAS.mPosition.set(MapSamp.widthPixels / 2, MapSamp.heightPixels / 3);
				hintAS.mAlpha = 0.0f;
				MapSamp.ogDashboard.addObject(hintAS);

				Thread thread4 = new Thread(new Runnable() {
					public void run() {
						for (int i = 0; i < 100; i++) {
							hintAS.mAlpha += 0.01f;
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						nextHint = true;
					}
				});
				thread4.start();
				break;

			case 5:
				nextHint = true;
				break;

			case 6:
				hideHint();
				break;

			// From this step on, the image steps neither clear nor set nextHint. Their fade
			// threads stop once the 5 second fade-in ends, with no hold.
			case 7:
				hintSL = new AngleSpriteLayout(mActivity.mGLSurfaceView, 512, 512, R.drawable.instruction3, 0, 0, 512, 512);

				hintAS = new AngleSprite(hintSL);
				hintAS.mPosition.set(MapSamp.widthPixels / 2, MapSamp.heightPixels / 3);
				hintAS.mAlpha = 0.0f;
				MapSamp.ogDashboard.addObject(hintAS);

				Thread thread2 = new Thread(new Runnable() {
					public void run() {
						for (int i = 0; i < 100; i++) {
							hintAS.mAlpha += 0.01f;
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				thread2.start();
				break;

			case 8:
				nextHint = true;
				break;

			case 9:
				hideHint();
				break;

			case 10:
				hintSL = new AngleSpriteLayout(mActivity.mGLSurfaceView, 512, 512, R.drawable.instruction4, 0, 0, 512, 512);

				hintAS = new AngleSprite(hintSL);
				hintAS.mPosition.set(MapSamp.widthPixels / 2, MapSamp.heightPixels / 3);
				hintAS.mAlpha = 0.0f;
				MapSamp.ogDashboard.addObject(hintAS);

				Thread thread3 = new Thread(new Runnable() {
					public void run() {
						for (int i = 0; i < 100; i++) {
							hintAS.mAlpha += 0.01f;
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				thread3.start();
				break;

			case 11:
				nextHint = true;
				break;

			case 12:
				hideHint();
				break;

			case 13:
				hintSL = new AngleSpriteLayout(mActivity.mGLSurfaceView, 512, 512, R.drawable.instruction5, 0, 0, 512, 512);

				hintAS = new AngleSprite(hintSL);
				hintAS.mPosition.set(MapSamp.widthPixels / 2, MapSamp.heightPixels / 3);
				hintAS.mAlpha = 0.0f;
				MapSamp.ogDashboard.addObject(hintAS);

				Thread thread5 = new Thread(new Runnable() {
					public void run() {
						for (int i = 0; i < 100; i++) {
							hintAS.mAlpha += 0.01f;
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				thread5.start();
				break;

			case 14:
				nextHint = true;
				break;

			case 15:
				hideHint();
				break;

			case 16:
				hintSL = new AngleSpriteLayout(mActivity.mGLSurfaceView, 512, 512, R.drawable.instruction6, 0, 0, 512, 512);

				hintAS = new AngleSprite(hintSL);
				hintAS.mPosition.set(MapSamp.widthPixels / 2, MapSamp.heightPixels / 3);
				hintAS.mAlpha = 0.0f;
				MapSamp.ogDashboard.addObject(hintAS);

				Thread thread6 = new Thread(new Runnable() {
					public void run() {
						for (int i = 0; i < 100; i++) {
							hintAS.mAlpha += 0.01f;
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				thread6.start();
				break;

			case 17:
				nextHint = true;
				break;

			case 18:
				hideHint();
				break;

			case 19:
				hintSL = new AngleSpriteLayout(mActivity.mGLSurfaceView, 512, 512, R.drawable.instruction7, 0, 0, 512, 512);

				hintAS = new AngleSprite(hintSL);
				hintAS.mPosition.set(MapSamp.widthPixels / 2, MapSamp.heightPixels / 3);
				hintAS.mAlpha = 0.0f;
				MapSamp.ogDashboard.addObject(hintAS);

				Thread thread7 = new Thread(new Runnable() {
					public void run() {
						for (int i = 0; i < 100; i++) {
							hintAS.mAlpha += 0.01f;
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				thread7.start();
				break;

			case 20:
				nextHint = true;
				break;

			case 21:
				hideHint();
				break;

			case 22:
				hintSL = new AngleSpriteLayout(mActivity.mGLSurfaceView, 512, 512, R.drawable.instruction8, 0, 0, 512, 512);

				hintAS = new AngleSprite(hintSL);
				hintAS.mPosition.set(MapSamp.widthPixels / 2, MapSamp.heightPixels / 3);
				hintAS.mAlpha = 0.0f;
				MapSamp.ogDashboard.addObject(hintAS);

				Thread thread8 = new Thread(new Runnable() {
					public void run() {
						for (int i = 0; i < 100; i++) {
							hintAS.mAlpha += 0.01f;
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				thread8.start();
				break;

			case 23:
				nextHint = true;
				break;

			case 24:
				hideHint();
				break;

			}

			// Runs after every case, including numbers that match no case, so the base class sees
			// each hint step too.
			super.showHint(hint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Skips the fade when there is no sprite or it is already marked dead, so a call made after a
	 * finished fade-out does nothing here.
	 */
	@Override
	public void hideHint() {

		if (hintAS != null && !hintAS.mDie) {
			// Lowers alpha by 0.01 every 50 ms while it is above zero, so from full opacity the
			// fade takes about 100 steps, roughly 5 seconds. nextHint is false during that time
			// and becomes true once the sprite is marked dead and removed from the dashboard.
			Thread thread = new Thread(new Runnable() {
				public void run() {
					nextHint = false;
					while (hintAS.mAlpha > 0.0f)
						try {
							hintAS.mAlpha -= 0.01f;
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					hintAS.mDie = true;
					MapSamp.ogDashboard.removeObject(hintAS);
					nextHint = true;
					System.gc();
				}
			});
			thread.start();
		}

		// Runs at once, without waiting for the fade thread to finish.
		super.hideHint();
	}

	@Override
	public void initMapPosition() {
		super.initMapPosition();
	}

	/**
	 * Each spot sits at column 4 plus the spot number, in TW1 tile units. Spots 0 to 5 are on row
	 * 29, and every other value, negative or above 9 included, is on row 31. Spot 2 gives x =
	 * 6*TW1 - mLeft and y = 29*TW1 - mTop, the point shifted by the ground layer's mLeft and mTop.
	 */
	@Override
	public AngleVector getNewArmySpot(int spot) {
		AngleVector asSpot;

		switch (spot) {
		case 0:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 29 - getTmGround().mTop);
			break;

		case 1:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 29 - getTmGround().mTop);
			break;

		case 2:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 29 - getTmGround().mTop);
			break;

		case 3:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 29 - getTmGround().mTop);
			break;

		case 4:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 29 - getTmGround().mTop);
			break;

		case 5:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 29 - getTmGround().mTop);
			break;

		case 6:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 31 - getTmGround().mTop);
			break;

		case 7:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 31 - getTmGround().mTop);
			break;

		case 8:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 31 - getTmGround().mTop);
			break;

		case 9:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 31 - getTmGround().mTop);
			break;

		default:
			asSpot = new AngleVector(TW1 * 4 - getTmGround().mLeft + spot * TW1, TW1 * 31 - getTmGround().mTop);
			break;
		}

		return asSpot;
	}

	/**
	 * Returns the same point for every spot, 9.5 tiles across and 1.5 down, shifted by the ground
	 * layer's offset as in getNewArmySpot, so all phone units appear at one place.
	 */
	@Override
	public AngleVector getNewPhoneArmySpot(int spot) {
		AngleVector asSpot;

		switch (spot) {
		case 0:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;

		case 1:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;

		case 2:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;

		case 3:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;

		case 4:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;

		case 5:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;

		case 6:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;

		case 7:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;

		case 8:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;

		case 9:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;

		default:
			asSpot = new AngleVector(TW1 * 9.5f - getTmGround().mLeft, TW1 * 1.5f - getTmGround().mTop);
			break;
		}

		return asSpot;
	}

	/**
	 * Returns null without drawing when the black team's capital is below a default Knight's
	 * price. Otherwise it draws 0 to 9, and every such draw builds a Knight for ArmyWar.level with
	 * armo 25 and gun power 1. The Knight is returned once its price fits the capital, which is
	 * read only once at entry.
	 */
	@Override
	public Army createPhoneArmy(float elapsedGameTime) {
		Random r = new Random();
		int rand;
		Army army = null;
		boolean exit = false;
		int money = getTeamBlackCapital();

		if(money >= new Knight().getPrice()){
			// keeps drawing until an affordable unit comes up
			while(!exit){

				rand = r.nextInt(10);

				switch (rand) {
				case 0:
				case 1:
				case 2:
					army = new Knight(ArmyWar.level);
					army.setArmo(25);
					army.setGunPower(1);
					if(money >= army.getPrice()) return army;
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					army = new Knight(ArmyWar.level);
					army.setArmo(25);
					army.setGunPower(1);
					if(money >= army.getPrice()) return army;
					break;
				case 10:
					army = new Missile(ArmyWar.level);
					army.setArmo(25);
					army.setGunPower(1);
					if(money >= army.getPrice()) return army;
					break;
				case 11:
					army = new Helicopter(ArmyWar.level);
					army.setArmo(25);
					army.setGunPower(1);
					if(money >= army.getPrice()) return army;
					break;

				}

			}
		}else{
			return null;
		}

		return null;
	}
};
