// Stand-in for the Angle 2D engine: no rendering. The tiles of a tile map texture; only the tile
// height is kept, since that is all the game reads.
package com.angle;

public class AngleTileBank {

	public int mTileHeight;

	public AngleTileBank(AngleSurfaceView view, int resourceId, int textureSize, int tilesPerRow, int tileWidth, int tileHeight) {
		mTileHeight = tileHeight;
	}
}
