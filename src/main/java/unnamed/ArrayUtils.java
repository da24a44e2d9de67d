/*
 * Returns the distinct elements of from that do not appear in without, with equality judged by
 * equals and hashCode.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ArrayUtils {

    public static <T> T[] difference(T[] result, T[] from, T[] without)
    {
        Set<T> diff = new HashSet<T>();
        for (T t : from)
        {
            if (!diff.contains(t))
            {
                diff.add(t);
            }
        }

        for (T t : without)
        {
            if (diff.contains(t))
            {
                diff.remove(t);
            }
        }

        // The order comes from the HashSet and does not follow from.
        return diff.toArray(result);
    }

}
