// Stand-in for the grid cell of the A* helper library: one cell of the battle map, with its
// centre in map pixels (getCordinates) and its column and row (getPosition). Its cost and marks
// are only kept: the search (as.AStar) works on the game's int grid.
package com.astar;

import android.graphics.Point;

public class GridCell {

	private static double sBlockStrength;

	private Point mCordinates = new Point();
	private Point mPosition = new Point();
	private double mCost;
	private boolean mStart;
	private boolean mFinish;
	private boolean mShowPath;

	public static void setNewBlockStrength(double strength) {
		sBlockStrength = strength;
	}

	/** Puts the centre of the cell at column and row of a grid of cells of the given size. */
	public void setCordinates(int column, int row, int width, int height) {
		mCordinates = new Point(column * width + width / 2, row * height + height / 2);
	}

	public Point getCordinates() {
		return mCordinates;
	}

	public void setPosition(Point position) {
		mPosition = position;
	}

	public Point getPosition() {
		return mPosition;
	}

	public void setCost(double cost) {
		mCost = cost;
	}

	public void setStart(boolean start) {
		mStart = start;
	}

	public void setFinish(boolean finish) {
		mFinish = finish;
	}

	public void setShowPath(boolean showPath) {
		mShowPath = showPath;
	}
}
