// Stand-in for the Angle 2D engine: no rendering. A sprite is an object with a position, scale,
// alpha, depth and the frame of its layout to show; nothing is drawn.
package com.angle;

public class AngleSprite extends AngleObject {

	public AngleVector mPosition = new AngleVector();
	public AngleVector mScale = new AngleVector(1, 1);
	public float mAlpha = 1;
	public int mZ = 0;

	public AngleSprite(AngleSpriteLayout layout) {
	}

	/** Picks the layout frame to show; nothing is drawn, so nothing is kept. */
	public void setFrame(int frame) {
	}
}
