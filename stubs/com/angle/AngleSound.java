// Stand-in for the Angle 2D engine: no audio output. A sound opens its raw resource and keeps the
// descriptor until delete; play only marks it playing for as long as the file would take, which
// is estimated from its length, or until stop when it loops.
package com.angle;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.SystemClock;

import java.io.IOException;

public class AngleSound {

	/** Bytes a second assumed for the audio (128 kbit/s, as 16-bit 8 kHz mono); it is not decoded. */
	private static final long BYTES_PER_SECOND = 16000;

	public boolean mDie = false;

	private AssetFileDescriptor mDescriptor;
	private final long mDurationMillis;
	private boolean mLooping = false;
	private long mPlayingUntil = 0;

	public AngleSound(Context context, int resourceId) {
		mDescriptor = context.getResources().openRawResourceFd(resourceId);
		long length = mDescriptor.getLength();
		mDurationMillis = Math.max(1, length * 1000 / BYTES_PER_SECOND);
	}

	public void play(float volume) {
		play(volume, false);
	}

	/** Starts the sound again from its beginning; a looping sound plays until stop. */
	public void play(float volume, boolean loop) {
		if (mDescriptor == null)
			return;
		mLooping = loop;
		mPlayingUntil = SystemClock.uptimeMillis() + mDurationMillis;
	}

	public boolean isPlaying() {
		return mDescriptor != null && (mLooping || SystemClock.uptimeMillis() < mPlayingUntil);
	}

	public void stop() {
		mLooping = false;
		mPlayingUntil = 0;
	}

	/** Drops every playing instance of the sound. */
	public void removeAll() {
		stop();
	}

	/** Stops the sound and closes its resource; it cannot play after this. */
	public void delete() {
		stop();
		if (mDescriptor != null) {
			try {
				mDescriptor.close();
			} catch (IOException e) {
			}
			mDescriptor = null;
		}
	}
}
