/*
 * Robolectric tests that drive the ArmyWar menu through its views and check what it starts and
 * writes: gallery lock images, level and settings files, the tutorial and resume prompts, help,
 * counter posts, analytics views, the PayPal checkout and the rating prompt. setUp points
 * ArmyWar.url at a fresh counter and resets the menu's statics; tearDown stops the counter and
 * restores CustomSettings. The helpers idle the main looper after starting, resuming or playing,
 * so posted work is done before anything is asserted.
 */
package com.galromex.armywar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.galromex.army.CustomSettings;
import com.galromex.utils.Utils;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.paypal.android.MEP.PayPal;

import counter.CounterServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menu and what it starts: the gallery, play, help, the start-up counter, analytics, the PayPal purchase and the app rater. */
@RunWith(RobolectricTestRunner.class)
public class ArmyWarTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private CounterServer counter;
	/**
	 * Kept so resume() can pause and resume the same menu activity.
	 */
	private ActivityController<ArmyWar> controller;
	private ArmyWar menu;
	/**
	 * CustomSettings values from before the test, written back in tearDown since tests change
	 * these statics.
	 */
	private int[] savedSettings;

	@Before
	public void setUp() throws Exception {
		counter = CounterServer.start(0);
		ArmyWar.url = counter.url();
		// Reset so a level, tutorial choice or checkout result from an earlier test does not carry
		// over.
		ArmyWar.level = 0;
		ArmyWar.tutorialIsOn = false;
		ArmyWar.resultTitle = null;
		ArmyWar.resultPayKey = null;
		// A fresh analytics instance, so getSentViews lists only views sent in this test.
		clearStatic(GoogleAnalytics.class, "sInstance");
		savedSettings = settings();
	}

	@After
	public void tearDown() throws Exception {
		counter.stop();
		ArmyWar.resultPayKey = null;
		setSettings(savedSettings);
	}

	@Test
	public void menuShowsLockedMapsAndSelectedMapText() {
		start();
		// Twenty maps; on a fresh start only map 0 has its own picture and the rest show the lock.
		assertEquals(20, gallery().getAdapter().getCount());
		assertEquals(R.drawable.mymapmini, image(0));
		for (int i = 1; i < 20; i++)
			assertEquals("map " + i, R.drawable.lock, image(i));
		// Selecting gallery position 4 sets ArmyWar.level to 4 and shows the level19 title and
		// description.
		select(4);
		assertEquals(4, ArmyWar.level);
		assertEquals(app.getString(R.string.level19Title), text(R.id.levelTitleTextView));
		assertEquals(app.getString(R.string.level19Desc), text(R.id.levelDescTextView));
	}

	@Test
	public void levelFilesUnlockMapsOnResumeAndWinIsEmptied() {
		start();
		// A level file unlocks its map on resume: level1.dat keeps its saved game, while
		// level2.dat holding "win" is emptied to length 0; map 3 has no file and stays locked.
		write("level1.dat", "1.2.1|saved");
		write("level2.dat", "win");
		resume();
		assertEquals(R.drawable.bigmapmini, image(1));
		assertEquals(R.drawable.mountainsmini, image(2));
		assertEquals(R.drawable.lock, image(3));
		assertTrue(read("level1.dat").startsWith("1.2.1"));
		assertEquals(0, app.getFileStreamPath("level2.dat").length());
	}

	@Test
	public void armySettingsWrittenOnFreshStartLoadedLaterAndRoundTrip() throws Exception {
		// sequence(10) fills the 17 fields with 10 to 26; with no settings file the first start
		// writes them, and after zeroing, a second start loads them back.
		setSettings(sequence(10));
		start();
		assertTrue(app.getFileStreamPath("customsetting.dat").exists());
		setSettings(new int[17]);
		start();
		assertArrayEquals(sequence(10), settings());
		// Then an explicit save and load round trip with 1 to 17.
		setSettings(sequence(1));
		menu.saveArmySettings();
		setSettings(new int[17]);
		menu.loadArmySettings();
		assertArrayEquals(sequence(1), settings());
	}

	@Test
	public void playOnFirstMapAsksForTutorialThenStartsBattle() {
		start();
		play();
		// On map 0 play asks about the tutorial first; Tutorial On sets the flag and starts
		// MapSamp.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Select Tutorial Mode", shadowOf(ask).getMessage().toString());
		Button on = ask.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Tutorial On", on.getText().toString());
		on.performClick();
		idle();
		assertTrue(ArmyWar.tutorialIsOn);
		assertStarts(MapSamp.class, next());
	}

	@Test
	public void lockedMapStartsNothingAndSavedGameAsksToResume() {
		write("level1.dat", "1.2.1|saved");
		start();
		// Map 2 has no level file, so play neither starts an activity nor shows a dialog.
		select(2);
		play();
		assertNull(next());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Map 1 has a saved game, so play opens AskResume: resume loads the file into
		// MapSamp.readSettings and keeps it, restart empties it, and both start MapSamp and
		// finish.
		select(1);
		play();
		Intent ask = next();
		assertStarts(AskResume.class, ask);
		AskResume resume = Robolectric.buildActivity(AskResume.class, ask).setup().get();
		resume.findViewById(R.id.resume).performClick();
		assertStarts(MapSamp.class, shadowOf(resume).getNextStartedActivity());
		assertTrue(resume.isFinishing());
		assertTrue(MapSamp.readSettings.startsWith("1.2.1"));
		assertTrue(read("level1.dat").startsWith("1.2.1"));

		AskResume restart = Robolectric.buildActivity(AskResume.class, ask).setup().get();
		restart.findViewById(R.id.restart).performClick();
		assertStarts(MapSamp.class, shadowOf(restart).getNextStartedActivity());
		assertTrue(restart.isFinishing());
		assertEquals(0, app.getFileStreamPath("level1.dat").length());
	}

	@Test
	public void helpButtonOpensHelp() {
		start();
		menu.findViewById(R.id.helpimageButton2).performClick();
		Intent intent = next();
		assertStarts(Help.class, intent);
		Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
		ViewGroup content = (ViewGroup) help.findViewById(android.R.id.content);
		assertEquals(app.getString(R.string.help), ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void startPostsCounterAndPlayRegistersDevice() throws Exception {
		start();
		// Start sends one post with an empty body and no second one within 300 ms.
		assertTrue(counter.awaitPosts(1, 5000));
		assertEquals("", counter.posts().get(0));
		assertFalse(counter.awaitPosts(2, 300));
		play();
		assertTrue(counter.awaitPosts(2, 5000));
		// The play post is a form: deviceid is the digits stored in device.dat and level is the
		// map number, a comma and 1.2.1, as in "0,1.2.1".
		Map<String, String> form = counter.forms().get(1);
		String device = read("device.dat");
		assertTrue(device.matches("\\d+"));
		assertEquals(device, form.get("deviceid"));
		assertEquals("0,1.2.1", form.get("level"));
		// A later play sends the same device id again.
		play();
		assertTrue(counter.awaitPosts(3, 5000));
		assertEquals(device, counter.forms().get(2).get("deviceid"));
	}

	@Test
	public void startedLevelIsSentAsView() {
		// An empty level1.dat is enough to unlock map 1, and the view sent is the level file's
		// name.
		write("level1.dat", "");
		start();
		select(1);
		play();
		assertStarts(MapSamp.class, next());
		assertEquals(Arrays.asList("level1.dat"),
				GoogleAnalytics.getInstance(app).getTracker(ArmyWar.GA_TRACKING_ID).getSentViews());
	}

	@Test
	public void paypalInitCheckoutAndPayKeyStoredOnResume() throws Exception {
		// Cleared so startPaypayAPI sets PayPal up again and the polling below waits for this
		// test's instance.
		clearStatic(PayPal.class, "sInstance");
		start();
		app.deleteFile("paykey.dat");
		menu.startPaypayAPI();
		assertTrue(menu.dialog.isShowing());
		// Polls up to 500 times 10 ms, 5 seconds in all, for the instance, then sleeps and idles
		// before checking that the dialog is gone.
		for (int i = 0; i < 500 && PayPal.getInstance() == null; i++)
			Thread.sleep(10);
		assertNotNull(PayPal.getInstance());
		Thread.sleep(100);
		idle();
		assertFalse(menu.dialog.isShowing());

		Method showPaypal = ArmyWar.class.getDeclaredMethod("showPaypal");
		showPaypal.setAccessible(true);
		showPaypal.invoke(menu);
		// With no pay key queued, checkout ends CANCELED and resume writes no paykey.dat.
		assertEquals("CANCELED", ArmyWar.resultTitle);
		assertNull(ArmyWar.resultPayKey);
		resume();
		assertNull(read("paykey.dat"));

		// Queues PK-1 for the next checkout, which resume then stores in paykey.dat.
		PayPal.payNextCheckout("PK-1");
		showPaypal.invoke(menu);
		resume();
		assertEquals("PK-1", read("paykey.dat"));
	}

	@Test
	public void appRaterAsksOnFifthLaunchUntilNoThanks() {
		start();
		// start() is launch 1 and every resume counts as another: this loop makes launches 2 to 4,
		// so the prompt first shows on the fifth.
		for (int launch = 2; launch < 5; launch++)
			resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		resume();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		assertEquals("Rate Army War", shadowOf(rate).getTitle().toString());
		Button no = rate.getButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("No, thanks", no.getText().toString());
		no.performClick();
		idle();
		assertFalse(rate.isShowing());
		// After No, thanks a further resume shows no new dialog, so the latest is still the same
		// one.
		resume();
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
	}

	private void start() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		controller = Robolectric.buildActivity(ArmyWar.class, launch).setup();
		menu = controller.get();
		idle();
	}

	private void resume() {
		controller.pause().resume();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Gallery gallery() {
		return (Gallery) menu.findViewById(R.id.gallery);
	}

	private int image(int position) {
		ImageView view = (ImageView) gallery().getAdapter().getView(position, null, gallery());
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private void select(int position) {
		gallery().performItemClick(gallery().getAdapter().getView(position, null, gallery()), position, position);
	}

	private String text(int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	private void play() {
		menu.findViewById(R.id.playimageButton1).performClick();
		idle();
	}

	private Intent next() {
		return shadowOf(menu).getNextStartedActivity();
	}

	private static void assertStarts(Class<?> activity, Intent intent) {
		assertNotNull(intent);
		assertEquals(activity.getName(), intent.getComponent().getClassName());
	}

	private void write(String file, String data) {
		new Utils().WriteSettings(app, file, data);
	}

	/** The file's text without the '\0' padding of ReadSettings' buffer, or null when missing. */
	private String read(String file) {
		String data = new Utils().ReadSettings(app, file);
		// trim drops every char at or below a space, so the '\0' padding goes with it.
		return data == null ? null : data.trim();
	}

	private static void clearStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** The upgrade levels and reward points of CustomSettings. */
	private static List<Field> settingFields() {
		List<Field> fields = new ArrayList<Field>();
		// Only non-final int fields count, and the size check fails the test if one is added or
		// removed rather than leaving it out of save and restore.
		for (Field field : CustomSettings.class.getDeclaredFields())
			if (!Modifier.isFinal(field.getModifiers()) && field.getType() == int.class)
				fields.add(field);
		assertEquals(17, fields.size());
		return fields;
	}

	private static int[] settings() throws Exception {
		List<Field> fields = settingFields();
		int[] values = new int[fields.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = fields.get(i).getInt(null);
		return values;
	}

	private static void setSettings(int[] values) throws Exception {
		List<Field> fields = settingFields();
		// Writes as many fields as values are given, by position in settingFields.
		for (int i = 0; i < values.length; i++)
			fields.get(i).setInt(null, values[i]);
	}

	/** Distinct values from first on, so a swapped field shows. */
	private static int[] sequence(int first) {
		int[] values = new int[17];
		for (int i = 0; i < values.length; i++)
			values[i] = first + i;
		return values;
	}
}
