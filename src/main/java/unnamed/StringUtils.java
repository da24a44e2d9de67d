/*
 * String helpers: blank and whitespace-only tests, null-aware equality, removal of one character
 * and concatenation of objects.
 */
package unnamed;

public class StringUtils {
    public static boolean isBlank(String str) {
        return EmptyUtil.isEmpty(str);
    }

    /**
     * Returns true for an empty string too, since the loop never runs; str must not be null.
     */
    public static boolean isWhitespaceOnly(String str) {
        boolean z = false;
        int i = 0;
        while (i < str.length()) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return z;
            }
            i = i + 1;
        }
        z = true;
        return z;
    }

    public static boolean equalsNullSafe(String str, String str2) {
        return equalsNullSafe(str, str2, false);
    }

    /**
     * Two nulls count as equal, and exactly one null does not; z selects a case-insensitive
     * comparison.
     */
    public static boolean equalsNullSafe(String str, String str2, boolean z) {
        if (str == null || str2 == null) {
            return str == null && str2 == null;
        } else {
            return z ? str.equalsIgnoreCase(str2) : str.equals(str2);
        }
    }

    /**
     * Drops every occurrence of c, so "a-b-c" with '-' gives "abc".
     */
    public static String removeChar(String str, char c) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            if (charAt != c) {
                stringBuffer.append(charAt);
            }
            i++;
        }
        return stringBuffer.toString();
    }

    /**
     * Appends each argument's toString, so no argument may be null; no arguments give "".
     */
    public static String concat(Object... objArr) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object obj : objArr) {
            stringBuilder.append(obj.toString());
        }
        return stringBuilder.toString();
    }
}
