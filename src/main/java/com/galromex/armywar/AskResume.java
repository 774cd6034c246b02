/*
 * Asks whether to restart or resume the current level, then opens MapSamp; restart first blanks
 * the level's save file.
 */
package com.galromex.armywar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.galromex.utils.Utils;

public class AskResume  extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.askresume);

		findViewById(R.id.restart).setOnClickListener(this);
		findViewById(R.id.resume).setOnClickListener(this);		
	} 

	public void onClick(View v) {
		// Level 3, for example, maps to level3.dat.
		String fileName = "level" + ArmyWar.level + ".dat";

		switch (v.getId()) {
		case R.id.restart:
			// Clear the saved game for this level before starting over
			MapSamp.readSettings = "";
			Utils utils = new Utils();
			utils.WriteSettings(this, fileName, MapSamp.readSettings);
			break;
		case R.id.resume:
			break;
		}

		// Both choices reach this launch; finish keeps the prompt off the back stack.
		Intent i = new Intent(this, MapSamp.class);
		MapSamp.relativePoint = new Point(0,0);
		startActivity(i);
		finish();
	}

}
