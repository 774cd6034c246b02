// Stand-in for the Angle 2D engine: no rendering. A screen of the game: an object stepped every
// frame by the view, which also receives the activity's touch and trackball events.
package com.angle;

import android.view.MotionEvent;

public class AngleUI extends AngleObject {

	public AngleActivity mActivity;

	public AngleUI(AngleActivity activity) {
		mActivity = activity;
	}

	/** Returns whether the event was used; the base uses none. */
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	public boolean onTrackballEvent(MotionEvent event) {
		return false;
	}
}
