/*
 * Plain mutable holder for four integer edge coordinates: left, top, right and bottom.
 */
package unnamed;

public class Bounds {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
