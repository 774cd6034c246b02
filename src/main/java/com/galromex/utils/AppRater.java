/*
 * Counts launches in the "apprater" preferences and, from the fifth on, shows a rating dialog on
 * every launch until Rate or No, thanks commits the flag that stops both counting and prompting.
 * Remind me later zeroes the count, so launches one to four pass silently again.
 */
package com.galromex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, once enough have passed, asks the player to rate the game on
 * the market.
 */
public class AppRater {
	private final static int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false))
			return;

		// The raised count is committed before the threshold check, so launches that show the
		// dialog are counted too.
		int launchCount = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putInt("launch_count", launchCount).commit();
		if (launchCount < LAUNCHES_UNTIL_PROMPT)
			return;

		new AlertDialog.Builder(context).setTitle("Rate Army War")
		.setMessage("If you enjoy Army War, please take a moment to rate it. Thanks for your support!")
		.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The flag is committed before the store page opens, so it stays set even if no
				// activity can handle that intent.
				prefs.edit().putBoolean("dontshowagain", true).commit();
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
			}
		})
		.setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				prefs.edit().putInt("launch_count", 0).commit();
			}
		})
		.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
			}
		}).show();
	}
}
