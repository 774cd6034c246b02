// Stand-in for the A* helper library: a step of a found path, at one location of the grid.
package as;

public class Node {

	private final Location mLocation;
	final Node mParent;
	final double mCost;
	final double mEstimate;
	final long mOrder;

	Node(Location location, Node parent, double cost, double estimate, long order) {
		mLocation = location;
		mParent = parent;
		mCost = cost;
		mEstimate = estimate;
		mOrder = order;
	}

	public Location getLocation() {
		return mLocation;
	}
}
