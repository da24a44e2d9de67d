package unnamed;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text through the platform's ICU "Han-Latin" transliteration, without tone
 * marks. Each run of Chinese characters becomes its pinyin syllables joined with no space, in
 * lowercase; all other characters stay as they are. For example "张三abc" gives "zhangsanabc".
 */
public class PinyinUtil {
    /**
     * Built lazily under the class lock by transliterate, then reused for every later call.
     */
    private static Transliterator transliterator;

    public static String toPinyin(String text) {
        // Four chars per input char is only an initial capacity; the builder grows when pinyin
        // runs longer.
        StringBuilder out = new StringBuilder(text.length() * 4);
        int i = 0;
        while (i < text.length()) {
            int end = i;
            // Steps by code point so that Han characters outside the BMP, stored as surrogate
            // pairs, stay inside one run.
            while (end < text.length() && isHan(text.codePointAt(end))) {
                end += Character.charCount(text.codePointAt(end));
            }
            if (end > i) {
                // A whole run is given at once so that ICU can pick readings by context, e.g. 重庆.
                out.append(transliterate(text.substring(i, end)).replace(" ", ""));
                i = end;
            } else {
                // Everything else is copied one char at a time, so a non-Han surrogate pair passes
                // through as its two chars unchanged.
                out.append(text.charAt(i));
                i++;
            }
        }
        return out.toString();
    }

    private static boolean isHan(int codePoint) {
        return Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN;
    }

    /**
     * Synchronized so the instance is created once and used by one thread at a time.
     */
    private static synchronized String transliterate(String han) {
        if (transliterator == null) {
            // Latin-ASCII strips the tone marks that Han-Latin produces, and Lower lowercases the
            // result.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(han);
    }
}
