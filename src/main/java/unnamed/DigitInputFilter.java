/*
 * InputFilter that keeps only the ASCII digits 0 to 9 from the text being inserted.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

final class DigitInputFilter implements InputFilter {
    private boolean isDigit(char ch) {
        if (ch >= '0' && ch <= '9') {
            return true;
        }
        return false;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String validateString = null;
        if (source != null) {
            CharSequence c = source.subSequence(start,end);
            int length = c.length();
            String str = "";
            for (int i = 0; i < length; i++) {
                char ch = c.charAt(i);
                if (isDigit(ch)) {
                    str += ch;
                }
            }
            validateString = str;
        }
        return validateString;
    }
}
