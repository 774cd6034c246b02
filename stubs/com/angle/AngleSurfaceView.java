// Stand-in for the Angle 2D engine: no rendering. The game view: while resumed it steps its
// objects and then the current UI on the main thread at a steady frame rate, passing the seconds
// elapsed since the last frame; it hands the touch and trackball events it gets to the UI and
// consumes them; it draws nothing.
package com.angle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class AngleSurfaceView extends View {

	private static final long FRAME_MILLIS = 1000 / 30;

	private final AngleObject mObjects = new AngleObject();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AngleUI mUI;
	private boolean mRunning = false;
	private long mLastFrame;

	private final Runnable mFrame = new Runnable() {
		public void run() {
			if (!mRunning)
				return;
			mHandler.postDelayed(this, FRAME_MILLIS);
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - mLastFrame) / 1000f;
			mLastFrame = now;
			mObjects.step(secondsElapsed);
			AngleUI ui = mUI;
			if (ui != null)
				ui.step(secondsElapsed);
		}
	};

	public AngleSurfaceView(Context context) {
		super(context);
	}

	public void addObject(AngleObject object) {
		mObjects.addObject(object);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		AngleUI ui = mUI;
		if (ui != null)
			ui.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		AngleUI ui = mUI;
		if (ui != null)
			ui.onTrackballEvent(event);
		return true;
	}

	void setUI(AngleUI ui) {
		mUI = ui;
	}

	AngleUI getUI() {
		return mUI;
	}

	/** Starts the frames; the first one comes a frame after this. */
	void onResume() {
		if (mRunning)
			return;
		mRunning = true;
		mLastFrame = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	void onPause() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}
}
