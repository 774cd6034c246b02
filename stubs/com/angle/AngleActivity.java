// Stand-in for the Angle 2D engine: no rendering. The activity of a game: it makes the view in
// onCreate, runs its frames while resumed, and hands the touch and trackball events that no view
// took (the view takes those it gets) to the current UI.
package com.angle;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

public class AngleActivity extends Activity {

	public AngleSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLSurfaceView = new AngleSurfaceView(this);
	}

	public void setUI(AngleUI ui) {
		mGLSurfaceView.setUI(ui);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		mGLSurfaceView.onPause();
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		AngleUI ui = mGLSurfaceView.getUI();
		if (ui != null && ui.onTouchEvent(event))
			return true;
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		AngleUI ui = mGLSurfaceView.getUI();
		if (ui != null && ui.onTrackballEvent(event))
			return true;
		return super.onTrackballEvent(event);
	}
}
