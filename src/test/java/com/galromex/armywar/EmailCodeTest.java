/*
 * Opens EmailCode directly and checks its activate and cancel buttons: a code that differs from
 * Utils.getEmailCode of the entered email is refused, and the matching one is written to
 * paykey.dat.
 */
package com.galromex.armywar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galromex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "Enter Key" of the purchase: it cannot be reached from the menu today, so it starts here. */
@RunWith(RobolectricTestRunner.class)
public class EmailCodeTest {

	private static final String EMAIL = "player@example.com";

	@Test
	public void wrongCodeIsRefusedMatchingCodeIsStoredCancelCloses() {
		EmailCode screen = Robolectric.setupActivity(EmailCode.class);
		String code = new Utils().getEmailCode(EMAIL);
		screen.deleteFile("paykey.dat");

		// Appending a digit makes the code wrong: a toast, no paykey.dat, and the screen stays
		// open.
		enter(screen, EMAIL, code + "1");
		assertEquals("The code entered does not match the email. Please try again.", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.getFileStreamPath("paykey.dat").exists());
		assertFalse(screen.isFinishing());

		// paykey.dat holds the code with padding, hence trim, and the screen finishes.
		enter(screen, EMAIL, code);
		assertEquals(code, new Utils().ReadSettings(screen, "paykey.dat").trim());
		assertTrue(screen.isFinishing());

		// A fresh screen, since the first one is already finishing.
		EmailCode cancel = Robolectric.setupActivity(EmailCode.class);
		cancel.findViewById(R.id.cancelButton).performClick();
		assertTrue(cancel.isFinishing());
	}

	private static void enter(EmailCode screen, String email, String code) {
		((EditText) screen.findViewById(R.id.emailEditText01)).setText(email);
		((EditText) screen.findViewById(R.id.emailCodeEditText01)).setText(code);
		screen.findViewById(R.id.activateButton).performClick();
	}
}
