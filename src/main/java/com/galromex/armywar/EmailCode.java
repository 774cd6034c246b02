/*
 * Activation screen: activate checks the email and code with Utils.validateEmailCode and, on a
 * match, stores the code in paykey.dat, thanks the player and closes; a mismatch shows an error
 * and stays open. Cancel closes without saving.
 */
package com.galromex.armywar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galromex.utils.Utils;

public class EmailCode extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emailcode);

		View activateButton = findViewById(R.id.activateButton);
		activateButton.setOnClickListener(this);
		View cancelButton = findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
        // Both fields are looked up on every click, cancel included, though only activate reads
        // them.
        EditText email = (EditText)findViewById(R.id.emailEditText01);
        EditText emailCode = (EditText)findViewById(R.id.emailCodeEditText01);
        Utils utils = new Utils();
        
		switch(view.getId()) {
		case R.id.activateButton:
	        if (utils.validateEmailCode(email.getText().toString(), emailCode.getText().toString())) {
	        	// Only the code is saved, not the email.
	        	utils.WriteSettings(getBaseContext(), "paykey.dat", emailCode.getText().toString());
	    		Toast toast = Toast.makeText(this, "Thank you for purchasing the full version of War Army. We hope you enjoy the game.", Toast.LENGTH_LONG);
	    		toast.show();
	    		finish();
	        } else {
	    		// Nothing is written on a mismatch, so the player can correct the fields and tap
	    		// activate again.
	    		Toast toast = Toast.makeText(this, "The code entered does not match the email. Please try again.", Toast.LENGTH_LONG);
	    		toast.show();
	        }
			break;
		case R.id.cancelButton:
			finish();
			break;
		}
	}
}
