package unnamed;

public class LongBitUtils {

	/**
	 * 取或
	 */
	public static long or(long a, long b) {
		return a | b;
	}

	/**
	 * 去除/解除
	 */
	public static long andNot(long a, long b) {
		// Clears every bit of b from a, e.g. 0b1110 andNot 0b0110 gives 0b1000.
		return (~b) & a;
	}

	/**
	 * a是否包含了b
	 * @param a 为b的超集 集合
	 */
	public static boolean containsAll(long a, long b) {
		// An empty b (zero) is contained in any a.
		return (a & b) == b;
	}

}
