/*
 * Starts whatever activity the manifest marks as launcher, with a CounterServer running and the
 * armywar.counterUrl property set to its address, then prints each gallery map's lock state, the
 * selected map's title and description, and how many posts the counter got. It asserts nothing, so
 * it fails only on an exception.
 */
package com.galromex.armywar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import counter.CounterServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the manifest's launcher activity in Robolectric, with the start-up counter
 * stand-in running and the counter URL setting pointed at it, and prints what the menu shows.
 * Run it with {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		CounterServer counter = CounterServer.start(0);
		System.setProperty("armywar.counterUrl", counter.url());

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the manifest's launch intent, so the cast to ArmyWar on the next
		// line throws if the manifest names another activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ArmyWar menu = (ArmyWar) Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		Gallery gallery = (Gallery) menu.findViewById(R.id.gallery);
		for (int i = 0; i < gallery.getAdapter().getCount(); i++) {
			ImageView image = (ImageView) gallery.getAdapter().getView(i, null, gallery);
			// A map counts as locked when its image was created from the lock drawable.
			boolean locked = shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.lock;
			System.out.println("map " + i + ": " + (locked ? "locked" : "unlocked"));
		}
		System.out.println("selected map " + ArmyWar.level + ": "
				+ ((TextView) menu.findViewById(R.id.levelTitleTextView)).getText() + " - "
				+ ((TextView) menu.findViewById(R.id.levelDescTextView)).getText());
		// Waits up to 5000 ms for one post; the count printed below shows whether it came.
		counter.awaitPosts(1, 5000);
		System.out.println("counter server received " + counter.posts().size() + " post(s)");
		counter.stop();
	}
}
