// Stand-in for the A* helper library: a small A* search over an int grid, indexed [x][y], whose
// values index a cost table; a cost of -1 (any negative cost) is impassable. Moves go to the 8
// passable neighbours of the 8; entering a cell costs its table cost, times the square root of 2
// on a diagonal.
package as;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Vector;

public class AStar {

	private static final double DIAGONAL = Math.sqrt(2);

	private final int[][] mGrid;
	private final int[] mCosts;
	private final Location mStart;
	private final Location mGoal;

	public AStar(int[][] grid, int[] costs, Location start, Location goal) {
		mGrid = grid;
		mCosts = costs;
		mStart = start;
		mGoal = goal;
	}

	/**
	 * Returns the path from the start to the goal, both included, or null when the goal cannot be
	 * reached. When expanded is not null, every location the search expands is added to it.
	 */
	public Vector<Node> AStarSearch(List<Location> expanded) {
		if (!inside(mStart.x, mStart.y) || !passable(mGoal.x, mGoal.y))
			return null;
		double minCost = Double.MAX_VALUE;
		for (int cost : mCosts)
			if (cost >= 0 && cost < minCost)
				minCost = cost;
		double[][] best = new double[mGrid.length][];
		boolean[][] closed = new boolean[mGrid.length][];
		for (int x = 0; x < mGrid.length; x++) {
			best[x] = new double[mGrid[x].length];
			closed[x] = new boolean[mGrid[x].length];
			Arrays.fill(best[x], Double.MAX_VALUE);
		}
		PriorityQueue<Node> open = new PriorityQueue<Node>(64, new Comparator<Node>() {
			public int compare(Node a, Node b) {
				int c = Double.compare(a.mCost + a.mEstimate, b.mCost + b.mEstimate);
				return c != 0 ? c : Long.compare(a.mOrder, b.mOrder);
			}
		});
		long order = 0;
		best[mStart.x][mStart.y] = 0;
		open.add(new Node(mStart, null, 0, estimate(mStart.x, mStart.y, minCost), order++));
		while (!open.isEmpty()) {
			Node node = open.poll();
			int x = node.getLocation().x;
			int y = node.getLocation().y;
			if (closed[x][y])
				continue;
			closed[x][y] = true;
			if (expanded != null)
				expanded.add(node.getLocation());
			if (x == mGoal.x && y == mGoal.y)
				return path(node);
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					int nx = x + dx;
					int ny = y + dy;
					if ((dx == 0 && dy == 0) || !passable(nx, ny) || closed[nx][ny])
						continue;
					boolean diagonal = dx != 0 && dy != 0;
					double cost = node.mCost + cost(nx, ny) * (diagonal ? DIAGONAL : 1);
					if (cost < best[nx][ny]) {
						best[nx][ny] = cost;
						open.add(new Node(new Location(nx, ny), node, cost, estimate(nx, ny, minCost), order++));
					}
				}
			}
		}
		return null;
	}

	private Vector<Node> path(Node last) {
		Vector<Node> path = new Vector<Node>();
		for (Node node = last; node != null; node = node.mParent)
			path.add(0, node);
		return path;
	}

	/** Octile distance to the goal at the cheapest cost, which never overestimates. */
	private double estimate(int x, int y, double minCost) {
		int dx = Math.abs(mGoal.x - x);
		int dy = Math.abs(mGoal.y - y);
		return (Math.max(dx, dy) - Math.min(dx, dy) + DIAGONAL * Math.min(dx, dy)) * minCost;
	}

	private boolean inside(int x, int y) {
		return x >= 0 && x < mGrid.length && y >= 0 && y < mGrid[x].length;
	}

	private boolean passable(int x, int y) {
		return inside(x, y) && cost(x, y) >= 0;
	}

	/** The table cost of a cell; a value outside the table counts as impassable. */
	private int cost(int x, int y) {
		int value = mGrid[x][y];
		return value >= 0 && value < mCosts.length ? mCosts[value] : -1;
	}
}
