/*
 * Null-safe emptiness checks for collections and character sequences: null counts as empty, and
 * text made only of whitespace does not.
 */
package unnamed;

import java.util.Collection;

public class EmptyUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }
}
