// Stand-in for the Angle 2D engine: no rendering. A tile map: its tile numbers (row by row), its
// size in pixels and in cells, the scroll offset, and one path-finding cell per tile.
package com.angle;

import com.astar.GridCell;

public class AngleTileMap extends AngleObject {

	/** Tile number of each cell, row by row: index row * mColumnsCount + column. */
	public int[] mMap;
	public int mWidth;
	public int mHeight;
	public int mColumnsCount;
	public int mRowsCount;
	/** Scroll offset in pixels. */
	public float mLeft = 0;
	public float mTop = 0;

	/** Allocated once, indexed [column][row]; the game fills in the cells. */
	private final GridCell[][] mCells;

	public AngleTileMap(AngleTileBank bank, int width, int height, int columnsCount, int rowsCount, boolean horizontalLoop, boolean verticalLoop) {
		mWidth = width;
		mHeight = height;
		mColumnsCount = columnsCount;
		mRowsCount = rowsCount;
		mMap = new int[columnsCount * rowsCount];
		mCells = new GridCell[columnsCount][rowsCount];
	}

	public GridCell[][] getCells() {
		return mCells;
	}
}
