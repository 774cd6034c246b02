package com.galromex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Utils helpers the game uses: settings files, the countdown text, the purchase key check. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void settingsFilesRoundTripAndMissingFileGivesNull() {
		Context context = RuntimeEnvironment.getApplication();
		Utils utils = new Utils();
		assertNull(utils.ReadSettings(context, "level5.dat"));
		utils.WriteSettings(context, "level5.dat", "1.2.1|running|x");
		String read = utils.ReadSettings(context, "level5.dat");
		assertEquals("1.2.1|running|x", read);
		// Writing replaces the content: an emptied save no longer looks like a saved game.
		utils.WriteSettings(context, "level5.dat", "");
		read = utils.ReadSettings(context, "level5.dat");
		assertEquals("", read);
		// A file longer than one 8K read comes back whole, and its properties are read too.
		String big = "key=" + new String(new char[9000]).replace('\0', 'x');
		utils.WriteSettings(context, "level5.dat", big);
		assertEquals(big, utils.ReadSettings(context, "level5.dat"));
		assertEquals(9000, utils.props.getProperty("key").length());
	}

	@Test
	public void pointsStepOneUnitAlongXAndTheSlopeAlongY() {
		// Going from 0,0 to -4,8 gives 4 points, each step -1 in x and 8 / 4 = 2 in y: 0,0; -1,2;
		// -2,4; -3,6. The end point is not included.
		PointF[] points = new Utils().calcPointPct(new PointF(0, 0), new PointF(-4, 8));
		assertEquals(4, points.length);
		for (int i = 0; i < points.length; i++) {
			assertEquals(-i, points[i].x, 0);
			assertEquals(2 * i, points[i].y, 0);
		}
	}

	@Test
	public void countdownShowsMinutesAndSeconds() {
		// 125 s shows as 2:05, with the seconds padded to two digits.
		assertEquals("2:05", Utils.getMunites(125));
		assertEquals("0:59", Utils.getMunites(59));
	}

	@Test
	public void emailCodeIsFifteenTimesTheEmailLength() {
		Utils utils = new Utils();
		assertEquals("90", utils.getEmailCode("a@b.cd"));
		assertTrue(utils.validateEmailCode("a@b.cd", "90"));
		assertFalse(utils.validateEmailCode("a@b.cd", "91"));
	}
}
