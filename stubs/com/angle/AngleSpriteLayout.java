// Stand-in for the Angle 2D engine: no rendering. How a sprite is cut from a texture; only the
// drawn height is kept, since that is all the game reads.
package com.angle;

public class AngleSpriteLayout {

	/** Height of the sprite as drawn. */
	public int roHeight;

	public AngleSpriteLayout(AngleSurfaceView view, int width, int height, int resourceId, int cropLeft, int cropTop, int cropWidth, int cropHeight) {
		this(view, width, height, resourceId, cropLeft, cropTop, cropWidth, cropHeight, 1, 1);
	}

	public AngleSpriteLayout(AngleSurfaceView view, int width, int height, int resourceId, int cropLeft, int cropTop, int cropWidth, int cropHeight, int frameCount, int framesPerRow) {
		roHeight = height;
	}
}
