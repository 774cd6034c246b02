// Stand-in for the A* helper library: a cell of the search grid, x the column and y the row.
package as;

public class Location {

	public final int x;
	public final int y;

	public Location(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
