// Stand-in for the Angle 2D engine: no rendering. Counts the frames it is stepped and logs the
// rate once a second.
package com.angle;

import android.util.Log;

public class FPSCounter extends AngleObject {

	private int mFrames = 0;
	private float mSeconds = 0;

	@Override
	public void step(float secondsElapsed) {
		mFrames++;
		mSeconds += secondsElapsed;
		if (mSeconds >= 1) {
			Log.d("FPSCounter", (mFrames / mSeconds) + " fps");
			mFrames = 0;
			mSeconds = 0;
		}
		super.step(secondsElapsed);
	}
}
