// Stand-in for the Angle 2D engine: no rendering. A 2D point or vector of floats that compares
// by value.
package com.angle;

public class AngleVector {

	/**
	 * Two vectors are equal when each coordinate differs by at most this much. The game checks
	 * arrival with equals: walkers move 1 unit a tick and shots land on their target, so only
	 * rounding is allowed for.
	 */
	private static final float SAME = 0.5f;

	/** Two vectors are near when each coordinate differs by at most one 32-unit tile. */
	private static final float NEAR = 32f;

	public float mX;
	public float mY;

	public AngleVector() {
	}

	public AngleVector(float x, float y) {
		mX = x;
		mY = y;
	}

	public void set(float x, float y) {
		mX = x;
		mY = y;
	}

	public void set(AngleVector other) {
		mX = other.mX;
		mY = other.mY;
	}

	public boolean near(AngleVector other) {
		return other != null && Math.abs(mX - other.mX) <= NEAR && Math.abs(mY - other.mY) <= NEAR;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AngleVector))
			return false;
		AngleVector other = (AngleVector) o;
		return Math.abs(mX - other.mX) <= SAME && Math.abs(mY - other.mY) <= SAME;
	}

	/** Equality has a tolerance, so every vector shares one hash; nothing hashes vectors. */
	@Override
	public int hashCode() {
		return 0;
	}
}
