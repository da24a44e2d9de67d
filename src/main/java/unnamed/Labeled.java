/*
 * Interface for objects that give a label string and the BaseModule that handles them.
 */
package unnamed;

public interface Labeled {
	public String getLabel();
	public BaseModule getHandler();
}
