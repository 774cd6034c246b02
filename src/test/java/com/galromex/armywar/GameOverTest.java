/*
 * Opens GameOver with a plain activity as GameOver.parent and MapSamp.gameStatus set to win or
 * fail, then checks its texts, upgrade prices, button states and bars, a purchase, and the
 * continue button. setUp sets every upgrade level to 1, the attack ranges to 3, 4, 5 and 5, and no
 * reward points, and builds the ArmyWar menu first. Prices here are the current level times a
 * per-upgrade factor: knight armour at 3 costs 12000 and at 4 costs 16000.
 */
package com.galromex.armywar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galromex.army.CustomSettings;
import com.galromex.utils.Utils;

import counter.CounterServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The upgrade screen shown after a battle. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	private CounterServer counter;
	private ArmyWar menu;
	private Activity battle;

	@Before
	public void setUp() throws Exception {
		counter = CounterServer.start(0);
		// Pointed at a fresh counter so the menu's start-up post goes to it.
		ArmyWar.url = counter.url();
		ArmyWar.level = 0;
		MapSamp.gameStatus = "win";
		MapSamp.readSettings = null;
		CustomSettings.rewardPoints = 0;
		CustomSettings.soldierArmo = CustomSettings.soldierGunPower = CustomSettings.soldierReloadWeaponSpeed = 1;
		CustomSettings.knightArmo = CustomSettings.knightGunPower = CustomSettings.knightReloadWeaponSpeed = 1;
		CustomSettings.missileArmo = CustomSettings.missileGunPower = CustomSettings.missileReloadWeaponSpeed = 1;
		CustomSettings.helicopterArmo = CustomSettings.helicopterGunPower = CustomSettings.helicopterReloadWeaponSpeed = 1;
		CustomSettings.soldierAttackRange = 3;
		CustomSettings.knightAttackRange = 4;
		CustomSettings.missileAttackRange = CustomSettings.helicopterAttackRange = 5;
		// ArmyWar.onCreate sets GameOver.mainActivity; the battle is the parent, as MapSamp sets it.
		menu = Robolectric.buildActivity(ArmyWar.class).setup().get();
		battle = Robolectric.buildActivity(Activity.class).setup().get();
		// Continue finishes this activity, which the last test checks.
		GameOver.parent = battle;
	}

	@After
	public void tearDown() {
		counter.stop();
	}

	private GameOver open() {
		return Robolectric.buildActivity(GameOver.class, new Intent(battle, GameOver.class)).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void assertBar(Activity a, int id, int progress, int max) {
		ProgressBar bar = (ProgressBar) a.findViewById(id);
		assertEquals(max, bar.getMax());
		assertEquals(progress, bar.getProgress());
	}

	@Test
	public void winScreenShowsPointsPricesBarsAndEnablesByPointsAndCap() {
		CustomSettings.rewardPoints = 130000;
		CustomSettings.helicopterGunPower = 10; // 130000: exactly affordable
		CustomSettings.helicopterArmo = 19; // 133000: one step short
		CustomSettings.knightGunPower = 20; // affordable, armour/power cap 20
		CustomSettings.knightAttackRange = 7; // affordable, range cap 7
		CustomSettings.missileReloadWeaponSpeed = 5; // 125000 affordable, tank reload cap 5
		GameOver screen = open();

		assertEquals(menu.getString(R.string.youwin), text(screen, R.id.gameoverTextView));
		assertEquals("130000", text(screen, R.id.upgPointsTextView));
		assertEquals("130000", text(screen, R.id.upgradeHelicopterPowerBtn));
		assertEquals("133000", text(screen, R.id.upgradeHelicopterArmoBtn));
		assertEquals("7000", text(screen, R.id.upgradeKnigthRangeBtn));
		assertEquals("125000", text(screen, R.id.upgradeTankReloadBtn));
		// A button is enabled only when the points cover its price and the level is under its cap:
		// helicopter power at 130000 against 130000 points is, armour at 133000 is not, and knight
		// power, knight range and tank reload sit at their caps.
		assertTrue(screen.findViewById(R.id.upgradeHelicopterPowerBtn).isEnabled());
		assertFalse(screen.findViewById(R.id.upgradeHelicopterArmoBtn).isEnabled());
		assertFalse(screen.findViewById(R.id.upgradeKnigthPowerBtn).isEnabled());
		assertFalse(screen.findViewById(R.id.upgradeKnigthRangeBtn).isEnabled());
		assertFalse(screen.findViewById(R.id.upgradeTankReloadBtn).isEnabled());
		// Each bar's max is the cap and its progress the level: 20 for armour and power, 7 for
		// range, 5 for tank reload.
		assertBar(screen, R.id.upgradeHelicopterPowerBar, 10, 20);
		assertBar(screen, R.id.upgradeKnigthRangeBar, 7, 7);
		assertBar(screen, R.id.upgradeTankReloadBar, 5, 5);
	}

	@Test
	public void buyingTakesPriceRaisesLevelAndSavesWhileUnaffordableClickChangesNothing() {
		MapSamp.gameStatus = "fail";
		CustomSettings.rewardPoints = 15000;
		CustomSettings.knightArmo = 3;
		GameOver screen = open();
		assertEquals(menu.getString(R.string.missionfail), text(screen, R.id.gameoverTextView));

		Button knightArmo = (Button) screen.findViewById(R.id.upgradeKnigthArmoBtn);
		// Knight armour at 3 costs 12000: 15000 minus 12000 leaves 3000, the level becomes 4 and
		// the next price 16000, more than is left, so the button turns off.
		assertTrue(knightArmo.performClick());
		assertEquals(3000, CustomSettings.rewardPoints);
		assertEquals(4, CustomSettings.knightArmo);
		assertEquals("3000", text(screen, R.id.upgPointsTextView));
		assertEquals("16000", knightArmo.getText().toString());
		assertFalse(knightArmo.isEnabled());

		// Saved to customsetting.dat: the menu reads the purchase back.
		CustomSettings.rewardPoints = 0;
		CustomSettings.knightArmo = 1;
		// Both fields were reset just above, so the 3000 and 4 read back can only come from
		// customsetting.dat.
		menu.loadArmySettings();
		assertEquals(3000, CustomSettings.rewardPoints);
		assertEquals(4, CustomSettings.knightArmo);

		// Helicopter armour costs 7000 > 3000: the click itself must refuse it.
		String saved = new Utils().ReadSettings(menu, "customsetting.dat");
		// performClick runs the handler of a disabled button too and returns true; points, level,
		// text and the saved file all stay as they were.
		assertTrue(screen.findViewById(R.id.upgradeHelicopterArmoBtn).performClick());
		assertEquals(3000, CustomSettings.rewardPoints);
		assertEquals(1, CustomSettings.helicopterArmo);
		assertEquals("3000", text(screen, R.id.upgPointsTextView));
		assertEquals(saved, new Utils().ReadSettings(menu, "customsetting.dat"));
	}

	@Test
	public void continueEmptiesLevelSaveAndClosesBattleAndScreen() {
		ArmyWar.level = 3;
		// With level 3, continue empties level3.dat but leaves level4.dat's one byte; it also
		// finishes the battle and the screen.
		new Utils().WriteSettings(menu, "level3.dat", "1.2.1|running|saved battle");
		new Utils().WriteSettings(menu, "level4.dat", "1");
		GameOver screen = open();

		screen.findViewById(R.id.Button01).performClick();
		assertEquals(0, new File(menu.getFilesDir(), "level3.dat").length());
		assertEquals(1, new File(menu.getFilesDir(), "level4.dat").length());
		assertTrue(battle.isFinishing());
		assertTrue(screen.isFinishing());
	}
}
