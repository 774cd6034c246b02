/*
 * Robolectric tests that drive the battle activity much as a player would and check the game's
 * shared static state. Before each test, the static fields of ArmyWar, MapSamp and Maps are reset
 * and a fresh menu activity is built. A battle for a chosen level is then started, and the main
 * looper clock is advanced so that its frames run. Touch events go to the GL surface view. Results
 * are read from the team arrays, the capitals, the dashboard's AngleString children, the
 * activities started and the save files.
 */
package com.galromex.armywar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.angle.AngleObject;
import com.angle.AngleString;
import com.angle.AngleTileMap;
import com.astar.GridCell;
import com.galromex.army.Army;
import com.galromex.army.CustomSettings;
import com.galromex.army.Missile;
import com.galromex.army.Mines;
import com.galromex.army.Soldier;
import com.galromex.armywar.MapSamp.MyDemo.PathTracer;
import com.galromex.maps.*;
import com.galromex.utils.Utils;
import com.google.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The battle (MapSamp.MyDemo): the fight, the player's controls, the tutorial, the end of a battle, and save and resume. */
@RunWith(RobolectricTestRunner.class)
public class MapSampTest {

	/**
	 * Indexed by ArmyWar.level, so level n must build MAPS[n]: index 3 is Level4, index 4 is
	 * Level4_1 and index 5 is Level5, twenty entries for levels 0 to 19.
	 */
	private static final Class<?>[] MAPS = { Level1.class, Level2.class, Level3.class, Level4.class, Level4_1.class,
			Level5.class, Level6.class, Level7.class, Level8.class, Level9.class, Level10.class, Level11.class,
			Level12.class, Level13.class, Level14.class, Level15.class, Level16.class, Level17.class, Level18.class,
			Level19.class };

	private ActivityController<ArmyWar> menu;
	/**
	 * Kept so that tests can pause, stop or destroy the current battle before starting another
	 * one.
	 */
	private ActivityController<MapSamp> battle;

	/**
	 * The game keeps its state in static fields that outlive an activity, so each test starts from
	 * this known state.
	 */
	@Before
	public void reset() {
		ArmyWar.url = "http://127.0.0.1:9/";
		ArmyWar.level = 0;
		ArmyWar.tutorialIsOn = false;
		// Twenty slots per team; the dashboard's unit count checked later reads as live units over
		// 20.
		MapSamp.teamBlack = new PathTracer[20];
		MapSamp.teamWhite = new PathTracer[20];
		MapSamp.gameStatus = "stoped";
		MapSamp.readSettings = null;
		MapSamp.elapsedTime = 0;
		MapSamp.launchBigBomb = MapSamp.isControlPanelUp = MapSamp.longTouch = MapSamp.pressing = false;
		MapSamp.bigBombCounter = 0;
		MapSamp.hintCounter = 1;
		MapSamp.relativePoint = new Point(0, 0);
		MapSamp.MAP_INVALID_CELLS_POINTS.clear();
		Maps.nextHint = true;
		// Both sides start with 1000, which the tests below count from: a 500 purchase leaves 500,
		// and the big bomb takes 1500 more.
		Maps.setTeamWhiteCapital(1000);
		Maps.setTeamBlackCapital(1000);
		// The menu is built first, so play() can click its button and locked() can read its
		// gallery.
		menu = Robolectric.buildActivity(ArmyWar.class).setup();
	}

	private MapSamp start(int level, Intent intent) {
		// The level is set before the activity is built, because the battle picks its map from
		// ArmyWar.level when it is created.
		ArmyWar.level = level;
		battle = Robolectric.buildActivity(MapSamp.class, intent).setup();
		return battle.get();
	}

	/**
	 * Advances the paused main looper by the given time and runs every frame callback that falls
	 * due; 0.033 s becomes 33 ms, about one frame.
	 */
	private static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/**
	 * Empty slots are null, and dead units stay in their slot with mDie set, so both cases are
	 * skipped.
	 */
	private static int alive(PathTracer[] team) {
		int n = 0;
		for (PathTracer pt : team)
			if (pt != null && !pt.mDie)
				n++;
		return n;
	}

	/**
	 * Only direct AngleString children of the dashboard are collected, in the order they were
	 * added.
	 */
	private static List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (AngleObject o : MapSamp.ogDashboard.getmChilds())
			if (o instanceof AngleString)
				texts.add(((AngleString) o).mString);
		return texts;
	}

	private static void touch(MapSamp a, int action, float x, float y) {
		// Down time and event time are both 0 and the meta state is 0; x and y are screen pixels.
		a.mGLSurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static void tap(MapSamp a, float x, float y) {
		// Down and up at the same point with no frame between them, unlike the held press used for
		// the control menu.
		touch(a, MotionEvent.ACTION_DOWN, x, y);
		touch(a, MotionEvent.ACTION_UP, x, y);
	}

	/** Each live unit as the save file writes it: team|armo|x|y|letter, in map coordinates. */
	private static List<String> records(AngleTileMap tm) {
		List<String> records = new ArrayList<String>();
		for (PathTracer[] team : new PathTracer[][] { MapSamp.teamBlack, MapSamp.teamWhite })
			for (PathTracer pt : team)
				if (pt != null && !pt.mDie) {
					Army army = pt.getArmyType();
					// Mines are written as "x"; any other army uses the lower-cased first letter
					// of its class name, for example Soldier gives "s".
					String letter = army instanceof Mines ? "x" : army.getClass().getSimpleName().substring(0, 1).toLowerCase();
					// Adding the tile map's scroll offsets mLeft and mTop turns a screen position
					// into a map position, so the record does not depend on scrolling.
					records.add(pt.getTeam() + "|" + army.getArmo() + "|" + (pt.mPosition.mX + tm.mLeft) + "|" + (pt.mPosition.mY + tm.mTop) + "|" + letter);
				}
		// Sorting makes the comparison independent of slot order and of the order in the save
		// file.
		Collections.sort(records);
		return records;
	}

	/** Frames one by one until the battle starts an activity; the battle is then paused. */
	private Intent awaitEnd(MapSamp a) {
		// At most 40 frames of 33 ms, about 1.3 s of game time, before the test fails.
		for (int frame = 0; frame < 40; frame++) {
			run(0.033);
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next != null) {
				// Pausing stops further frames, so the battle does not keep stepping after it has
				// ended.
				battle.pause();
				return next;
			}
		}
		throw new AssertionError("the battle did not end");
	}

	private boolean locked(int map) {
		Gallery gallery = (Gallery) menu.get().findViewById(R.id.gallery);
		ImageView image = (ImageView) gallery.getAdapter().getView(map, null, gallery);
		// A map counts as locked when the gallery's image for it was made from the lock drawable.
		return shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.lock;
	}

	/**
	 * Clicks play, answers the dialog with the given button, then idles the looper so the click's
	 * work runs; it returns the battle intent, or the AskResume intent when a save exists.
	 */
	private Intent play(int dialogButton) {
		menu.get().findViewById(R.id.playimageButton1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(dialogButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(menu.get()).getNextStartedActivity();
	}

	@Test
	public void everyLevelBuildsItsMapTeamsDashboardAndRuns() {
		PrintStream err = System.err;
		ByteArrayOutputStream swallowed = new ByteArrayOutputStream();
		// Everything printed to System.err during the loop is captured; the last assertion
		// searches it for stack frames of the step methods.
		System.setErr(new PrintStream(swallowed, true));
		try {
			for (int level = 0; level < 20; level++) {
				MapSamp a = start(level, null);
				String at = "level " + level;
				assertSame(at, MAPS[level], a.map.getClass());
				AngleTileMap tm = a.map.getTmGround();
				List<Integer> blocked = a.map.getMAP_INVALID_CELLS();
				// The grid is indexed [column][row], and a cell holds 4 exactly when its row-major
				// index row * columns + col is an invalid cell; on 32 columns, 545 is column 1,
				// row 17.
				for (int row = 0; row < tm.mRowsCount; row++)
					for (int col = 0; col < tm.mColumnsCount; col++)
						assertEquals(at, blocked.contains(row * tm.mColumnsCount + col), a.grid[col][row] == 4);
				if (level == 17)
					assertTrue(at, a.grid[545 % 32][545 / 32] == 4 && a.grid[736 % 32][736 / 32] == 4);
				// AStar treats a negative table cost as impassable, so value 4 marks the blocked
				// cells.
				assertEquals(at, -1, a.costs[4]);
				assertEquals(at, 3, alive(MapSamp.teamWhite));
				int black = alive(MapSamp.teamBlack);
				int blackCapital = Maps.getTeamBlackCapital();
				assertTrue(at, black > 0);
				assertTrue(at, MapSamp.sndMusic.isPlaying() && MapSamp.sndBomb != null && MapSamp.sndYesSr != null);
				ViewGroup layout = (ViewGroup) a.mGLSurfaceView.getParent();
				assertTrue(at, layout.getChildAt(1) instanceof AdView);

				run(3);
				assertTrue(at, MapSamp.elapsedTime > 2.9f);
				assertEquals(at, "running", MapSamp.gameStatus);
				assertTrue(at, texts().contains("$" + Maps.getTeamWhiteCapital()));
				assertTrue(at, texts().contains("3/20"));
				boolean timed = a.map instanceof Level5 || a.map instanceof Level7 || a.map instanceof Level16;
				// Only the timed maps show a countdown, and 9:57 is 600 s less the 3 s run,
				// formatted by Utils.getMunites.
				assertEquals(at, timed, texts().contains("9:57"));
				// Within 3 s the device side deploys at least one unit and pays for it out of its
				// capital.
				assertTrue(at, alive(MapSamp.teamBlack) > black && Maps.getTeamBlackCapital() < blackCapital);
				// The battle is paused and stopped before the next level builds a new one.
				battle.pause().stop();
			}
		} finally {
			System.setErr(err);
		}
		// step() and PathTracer.step() print and swallow their exceptions
		assertFalse(swallowed.toString(), Pattern.compile("MapSamp\\$MyDemo(\\$PathTracer)?\\.step").matcher(swallowed.toString()).find());
	}

	@Test
	public void deviceArmyFindsPathsAttacksAndUnitsFight() {
		// Level index 14 is Level15.
		MapSamp a = start(14, null);
		AngleTileMap tm = a.map.getTmGround();
		int whiteArmo = 0;
		for (PathTracer pt : MapSamp.teamWhite)
			if (pt != null)
				whiteArmo += pt.getArmyType().getArmo();
		int points = CustomSettings.rewardPoints;
		run(10);
		PathTracer attacker = MapSamp.teamBlack[0];
		float y = attacker.mPosition.mY + tm.mTop;
		run(10);
		// Between 10 s and 20 s, the first device unit's map y grows by more than 200 px.
		assertTrue(attacker.mPosition.mY + tm.mTop - y > 200);

		run(25);
		int armo = 0;
		for (PathTracer pt : MapSamp.teamWhite)
			if (pt != null)
				armo += Math.max(0, pt.getArmyType().getArmo());
		assertTrue(armo < whiteArmo);
		assertTrue(CustomSettings.rewardPoints > points);
	}

	@Test
	public void onFlagMapDeviceArmyHeadsForTheFlag() {
		MapSamp a = start(16, null);
		AngleTileMap tm = a.map.getTmGround();
		run(11);
		// The flag's screen position plus the scroll offsets gives map pixels, and dividing by the
		// 32 px tile size gives the flag's cell.
		Point flag = new Point((int) (MapSamp.flagPT.currPoint.mX + tm.mLeft) / 32, (int) (MapSamp.flagPT.currPoint.mY + tm.mTop) / 32);
		// Each slot the map sends to attack must have a path whose last cell is the flag.
		for (int p : a.map.getNextAttack()) {
			GridCell[] path = MapSamp.teamBlack[p].getPathCells();
			assertTrue("slot " + p, path.length > 0);
			assertEquals("slot " + p, flag, path[path.length - 1].getPosition());
		}
	}

	@Test
	public void dragScrollsAndTapSendsUnitAlongPath() {
		// A Level3 battle is built and paused first; the later path to 6,22 can only succeed if
		// the Level1 battle builds its own grid.
		start(2, null); // cell 6,22 is blocked on this map (Level3), open on Level1
		battle.pause();
		MapSamp a = start(0, null);
		AngleTileMap tm = a.map.getTmGround();
		run(0.5);
		float left = tm.mLeft, top = tm.mTop;
		touch(a, MotionEvent.ACTION_DOWN, 190, 410);
		// The finger moves 20 px left and 385 px up, and both offsets grow by those amounts, so
		// the map follows the finger.
		touch(a, MotionEvent.ACTION_MOVE, 170, 25);
		touch(a, MotionEvent.ACTION_UP, 170, 25);
		run(0.1);
		assertEquals(left + 20, tm.mLeft, 0);
		assertEquals(top + 385, tm.mTop, 0);

		PathTracer tank = MapSamp.teamWhite[2];
		assertTrue(tank.getArmyType() instanceof Missile);
		float x = tank.currPoint.mX, y = tank.currPoint.mY;
		// Centre of cell (6,22): 6*32+16 = 208 and 22*32+16 = 720 in map pixels, less the scroll
		// to get screen pixels.
		float tx = 6 * 32 + 16 - tm.mLeft, ty = 22 * 32 + 16 - tm.mTop;
		touch(a, MotionEvent.ACTION_DOWN, x, y);
		// A press on the tank and a release elsewhere, with no move between them, gives a manual
		// order instead of a scroll.
		touch(a, MotionEvent.ACTION_UP, tx, ty);
		assertTrue(tank.isManualMove());
		GridCell[] path = tank.getPathCells();
		// The path starts at the tank's own cell and ends at the cell where the finger was
		// released.
		assertEquals(new Point((int) (x + tm.mLeft) / 32, (int) (y + tm.mTop) / 32), path[0].getPosition());
		assertEquals(new Point(6, 22), path[path.length - 1].getPosition());
		run(2);
		// After 2 s the tank must be more than 40 px closer to the target.
		assertTrue(Math.hypot(tx - tank.currPoint.mX, ty - tank.currPoint.mY) < Math.hypot(tx - x, ty - y) - 40);
	}

	@Test
	public void controlPanelBuyingBigBombAndVibration() {
		MapSamp a = start(0, null);
		run(0.5);
		// The menu button sits 32 px from the right edge and 16 px below topControlMenu.
		float menuX = MapSamp.widthPixels - 32, menuY = MapSamp.topControlMenu + 16;
		float mid = MapSamp.widthPixels / 2, row = MapSamp.topControlMenu + 96;
		float[] buttons = { mid - 64, mid, mid + 64 };
		// The left panel button turns attack mode off; the middle and right buttons turn it on.
		boolean[] modes = { false, true, true };
		for (int i = 0; i < 3; i++) {
			touch(a, MotionEvent.ACTION_DOWN, menuX, menuY);
			// One frame between down and up makes this a held press, which opens the panel.
			run(0.05);
			touch(a, MotionEvent.ACTION_UP, menuX, menuY);
			assertTrue(MapSamp.isControlPanelUp);
			tap(a, buttons[i], row);
			assertFalse(MapSamp.isControlPanelUp);
			assertEquals(modes[i], a.attackMode);
		}
		Vibrator vibrator = (Vibrator) a.getSystemService(MapSamp.VIBRATOR_SERVICE);
		assertEquals(20, shadowOf(vibrator).getMilliseconds());

		// The dashboard buttons sit 32 px above the bottom; the middle one buys a Missile for 500
		// into the next free slot, 3.
		float dash = MapSamp.heightPixels - 32;
		int capital = Maps.getTeamWhiteCapital();
		tap(a, mid, dash);
		assertEquals(capital - 500, (int) Maps.getTeamWhiteCapital());
		assertTrue(MapSamp.teamWhite[3].getArmyType() instanceof Missile);
		run(0.6);
		assertTrue(texts().contains("4/20"));

		int points = CustomSettings.rewardPoints;
		// The button 128 px left of the middle costs 1500, which leaves 2000 less than at the
		// start, and raises the big bomb flag.
		tap(a, mid - 128, dash);
		assertEquals(capital - 2000, (int) Maps.getTeamWhiteCapital());
		assertTrue(MapSamp.launchBigBomb);
		run(0.05);
		// One 0.05 s frame launches the bomb, clears the flag and leaves eleven armSprite children
		// on the dashboard.
		assertFalse(MapSamp.launchBigBomb);
		int missiles = 0;
		for (AngleObject o : MapSamp.ogDashboard.getmChilds())
			if (o instanceof MapSamp.MyDemo.armSprite)
				missiles++;
		assertEquals(11, missiles);
		run(8);
		assertTrue(CustomSettings.rewardPoints > points);
	}

	@Test
	public void shotsLandOnTheirTargetAndAKillIsRewardedOnce() throws ReflectiveOperationException {
		MapSamp a = start(0, null);
		// mDemo is private, and an armSprite is an inner class, so it needs this MyDemo instance
		// to be built.
		Field ui = MapSamp.class.getDeclaredField("mDemo");
		ui.setAccessible(true);
		MapSamp.MyDemo demo = (MapSamp.MyDemo) ui.get(a);
		PathTracer target = MapSamp.teamBlack[0];
		// With armo 1, a single hit kills the target.
		target.getArmyType().setArmo(1);
		int points = CustomSettings.rewardPoints;
		// Two bullets 60 px away, 40 px a step: the second step has to stop on the target.
		for (int i = 0; i < 2; i++) {
			MapSamp.MyDemo.armSprite shot = demo.new armSprite(null, null, target, MapSamp.teamWhite[1]);
			shot.armType = new Soldier();
			shot.mPosition.set(target.mPosition.mX - 60, target.mPosition.mY);
			MapSamp.ogDashboard.addObject(shot);
		}
		run(0.5);
		assertTrue(target.mDie);
		// The reward equals one price, so the second bullet does not pay for the same kill again.
		assertEquals(points + target.getArmyType().getPrice(), CustomSettings.rewardPoints);
	}

	@Test
	public void placementButtonsMoveNoUnitAndATowerOffTheMapIsNotPlaced() {
		MapSamp a = start(0, null);
		run(0.5);
		PathTracer tank = MapSamp.teamWhite[2];
		// The tap selects the tank.
		tap(a, tank.currPoint.mX, tank.currPoint.mY); // selects the tank; released below the screen
		// With the map scrolled to its bottom, the lowest 64 px of the screen lie below the map.
		MapSamp.relativePoint.y = 2000; // scrolled to the bottom: the last 64 px are below the map
		run(0.1);
		Maps.setTeamWhiteCapital(1000);
		// This button enters tower placement, and the tank that was selected is not sent anywhere.
		tap(a, MapSamp.widthPixels - 32, MapSamp.heightPixels - 96);
		assertTrue(a.addTower);
		assertFalse(tank.isManualMove());

		// The press falls 10 px above the bottom, inside the band below the map.
		touch(a, MotionEvent.ACTION_DOWN, 100, MapSamp.heightPixels - 10);
		assertTrue(a.drawTower);
		run(0.1);
		// The placement preview is cleared on the next frame, no unit is added and no money is
		// spent.
		assertFalse(a.drawTower);
		assertEquals(3, alive(MapSamp.teamWhite));
		assertEquals(1000, (int) Maps.getTeamWhiteCapital());
	}

	@Test
	public void levelTenCounterThreadEndsWithItsBattle() throws InterruptedException {
		// Threads that already hold a Level10 frame are left out, so only the new battle's thread
		// is counted.
		Set<Thread> earlier = threadsIn(Level10.class);
		start(10, null);
		// Real time, so that the counter thread has started and shows a Level10 frame.
		Thread.sleep(200);
		Set<Thread> counters = threadsIn(Level10.class);
		counters.removeAll(earlier);
		assertEquals(1, counters.size());
		battle.pause().stop().destroy();
		Thread counter = counters.iterator().next();
		// Waits up to 11 s for the thread to end once the activity has been destroyed.
		counter.join(11000);
		assertFalse(counter.isAlive());
	}

	/**
	 * Matching by prefix also catches nested and anonymous classes such as Level10$1.
	 */
	private static Set<Thread> threadsIn(Class<?> owner) {
		Set<Thread> threads = new HashSet<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement frame : thread.getValue())
				if (frame.getClassName().startsWith(owner.getName()))
					threads.add(thread.getKey());
		return threads;
	}

	@Test
	public void tutorialHintsOnlyWhenTutorialIsOn() {
		// Declining the tutorial leaves the hint counter at 1 and shows no hint, even after 6 s.
		MapSamp a = start(0, play(DialogInterface.BUTTON_NEGATIVE));
		run(6);
		assertFalse(ArmyWar.tutorialIsOn);
		assertEquals(1, MapSamp.hintCounter);
		assertFalse(Arrays.asList(MapSamp.ogDashboard.getmChilds()).contains(Maps.hintAS));
		battle.pause();

		// Accepting it moves the counter to 2 and shows the hint within 0.1 s.
		a = start(0, play(DialogInterface.BUTTON_POSITIVE));
		assertTrue(ArmyWar.tutorialIsOn);
		run(0.1);
		assertEquals(2, MapSamp.hintCounter);
		assertTrue(Arrays.asList(MapSamp.ogDashboard.getmChilds()).contains(Maps.hintAS));
	}

	@Test
	public void endOfBattleFailAndWinOpenGameOverAndWinUnlocksNextMap() {
		MapSamp a = start(0, null);
		run(1);
		for (PathTracer pt : MapSamp.teamWhite)
			if (pt != null)
				pt.mDie = true;
		// No live white unit and no white capital ends the battle as a failure.
		Maps.setTeamWhiteCapital(0);
		Intent end = awaitEnd(a);
		assertEquals(GameOver.class.getName(), end.getComponent().getClassName());
		assertEquals("fail", MapSamp.gameStatus);
		GameOver over = Robolectric.buildActivity(GameOver.class, end).setup().get();
		assertEquals("Mission failed", ((TextView) over.findViewById(R.id.gameoverTextView)).getText().toString());

		// Map 1 stays locked after a failure.
		assertTrue(locked(1));
		a = start(0, null);
		run(1);
		for (PathTracer pt : MapSamp.teamBlack)
			if (pt != null)
				pt.mDie = true;
		Maps.setTeamBlackCapital(0);
		end = awaitEnd(a);
		assertEquals(GameOver.class.getName(), end.getComponent().getClassName());
		assertEquals("win", MapSamp.gameStatus);
		// A win on level 0 writes "win" to the file of the next map, level1.dat.
		assertTrue(new Utils().ReadSettings(a, "level1.dat").startsWith("win"));
		over = Robolectric.buildActivity(GameOver.class, end).setup().get();
		assertEquals("Mission accomplished!", ((TextView) over.findViewById(R.id.gameoverTextView)).getText().toString());
		// Pausing and resuming the menu rebuilds its gallery, which now shows map 1 unlocked.
		menu.pause().resume();
		assertFalse(locked(1));
	}

	@Test
	public void stopSavesTheBattleAndResumeLoadsIt() {
		MapSamp a = start(0, null);
		AngleTileMap tm = a.map.getTmGround();
		run(2);
		// An unusual capital makes the saved value easy to recognise.
		Maps.setTeamWhiteCapital(1234);
		List<String> units = records(tm);
		float elapsed = MapSamp.elapsedTime;
		int black = Maps.getTeamBlackCapital();
		battle.pause().stop();

		String saved = new Utils().ReadSettings(a, "level0.dat").trim();
		List<String> fields = Arrays.asList(saved.split(","));
		// The save is comma-separated: version, status, elapsed time, white capital, black
		// capital, then one record per live unit.
		assertEquals(Arrays.asList("1.2.1", "running", String.valueOf(elapsed), "1234", String.valueOf(black)), fields.subList(0, 5));
		List<String> written = new ArrayList<String>(fields.subList(5, fields.size()));
		Collections.sort(written);
		assertEquals(units, written);

		// Once a save exists, play opens AskResume instead of the battle.
		Intent ask = play(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(AskResume.class.getName(), ask.getComponent().getClassName());
		AskResume resume = Robolectric.buildActivity(AskResume.class, ask).setup().get();
		resume.findViewById(R.id.resume).performClick();
		// The resume button's intent starts the battle, which reloads the units, both capitals and
		// the clock from the save.
		a = start(0, shadowOf(resume).getNextStartedActivity());
		assertEquals(units, records(a.map.getTmGround()));
		assertEquals(1234, (int) Maps.getTeamWhiteCapital());
		assertEquals(black, (int) Maps.getTeamBlackCapital());
		assertEquals(elapsed, MapSamp.elapsedTime, 0);
	}

	@Test
	public void objectiveRules() {
		MapSamp a = start(0, null);
		Level5 timed = new Level5(a);
		PathTracer[] white = MapSamp.teamWhite;
		// Level5's objective is met after 600 s: false at 599, true at 601.
		assertFalse(timed.isObjectiveCompleted(599));
		assertTrue(timed.isObjectiveCompleted(601));
		white[0].mDie = true;
		assertFalse(timed.isObjectiveCompleted(601));
		// After the failing check, MapSamp.teamWhite holds no live unit, so the original array is
		// revived and put back.
		assertEquals(0, alive(MapSamp.teamWhite));
		white[0].mDie = false;
		MapSamp.teamWhite = white;

		Maps.setTeamWhiteCapital(2000);
		Maps.setTeamBlackCapital(1000);
		PathTracer[] black = MapSamp.teamBlack;
		// With both sides alive, the check is false and leaves both arrays and the white capital
		// as they were.
		assertFalse(a.map.isObjectiveCompleted(0));
		assertSame(white, MapSamp.teamWhite);
		assertSame(black, MapSamp.teamBlack);
		assertEquals(2000, (int) Maps.getTeamWhiteCapital());
		black[7].mDie = true;
		assertFalse(a.map.isObjectiveCompleted(0));
		assertEquals(0, alive(MapSamp.teamBlack));
		// Once no black unit is alive, the check sets the black capital to 0.
		assertEquals(0, (int) Maps.getTeamBlackCapital());
		assertSame(white, MapSamp.teamWhite);
		white[0].mDie = true;
		a.map.isObjectiveCompleted(0);
		assertEquals(0, alive(MapSamp.teamWhite));
		// Once no white unit is alive, the check sets the white capital to 0.
		assertEquals(0, (int) Maps.getTeamWhiteCapital());
	}
}
