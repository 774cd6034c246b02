package com.galromex.armywar;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen opened from the menu's help button.
 */
public class Help extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The help text comes entirely from the help layout; this screen has no logic of its own.
		setContentView(R.layout.help);
	}
}
