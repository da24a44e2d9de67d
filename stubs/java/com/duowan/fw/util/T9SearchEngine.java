// Stands in for the maker's framework (com.duowan.fw.util.T9SearchEngine); written from this app's callers.
package com.duowan.fw.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * Phone-keypad search over names. Each added text is kept under the caller's index; a keyword of
 * digits matches a text whose letters, read as keypad digits (abc=2 ... wxyz=9), contain it or
 * whose word initials start with it, and a keyword of letters matches the text or its initials
 * directly. Texts added with the NUMBER flag are matched by their digits only.
 */
public class T9SearchEngine {
    /** A text of letters, matched by keypad digits and by letters. */
    private static final int TEXT = 0x400;
    /** Set beside TEXT for a text that is a number, matched by its own digits. */
    private static final int NUMBER = 0x200;
    /** Search mode bit: take a keyword of digits as keypad presses. */
    private static final int MODE_T9 = 1;
    /** Search mode bit: take a keyword as letters. */
    private static final int MODE_SPELL = 2;

    private static final String KEYS = "22233344455566677778889999";

    private final List<Entry> entries = new ArrayList<>();

    private static class Entry {
        final String text;
        final String digits;
        final String initials;
        final String initialDigits;
        final boolean number;
        final int index;

        Entry(String text, boolean number, int index) {
            this.text = text;
            this.number = number;
            this.index = index;
            StringBuilder initials = new StringBuilder();
            boolean wordStart = true;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (Character.isLetterOrDigit(c)) {
                    if (wordStart || Character.isUpperCase(c) || !isAscii(c)) {
                        initials.append(c);
                    }
                    wordStart = false;
                } else {
                    wordStart = true;
                }
            }
            this.initials = initials.toString().toLowerCase(Locale.US);
            this.digits = toDigits(text.toLowerCase(Locale.US));
            this.initialDigits = toDigits(this.initials);
        }
    }

    public void init() {
        clear();
    }

    public synchronized void clear() {
        entries.clear();
    }

    public synchronized void add(String text, int flags, int index) {
        if (text != null) {
            entries.add(new Entry(text, (flags & NUMBER) != 0, index));
        }
    }

    /**
     * The indexes of the matching texts: those matching at the start first, then the others, each
     * group in the order added, every index once.
     */
    public synchronized int[] search(String keyword, int mode) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.US);
        LinkedHashSet<Integer> prefix = new LinkedHashSet<>();
        LinkedHashSet<Integer> inner = new LinkedHashSet<>();
        if (key.length() > 0) {
            boolean allDigits = key.matches("[0-9]+");
            for (Entry entry : entries) {
                int at = match(entry, key, allDigits, mode);
                if (at == 0) {
                    prefix.add(entry.index);
                } else if (at > 0) {
                    inner.add(entry.index);
                }
            }
        }
        prefix.addAll(inner);
        int[] result = new int[prefix.size()];
        int i = 0;
        for (Integer index : prefix) {
            result[i++] = index;
        }
        return result;
    }

    /**
     * 0 for a match at the start, a positive number for a match further in, -1 for none.
     */
    private static int match(Entry entry, String key, boolean allDigits, int mode) {
        if (entry.number) {
            return allDigits ? entry.text.indexOf(key) : -1;
        }
        if (allDigits && (mode & MODE_T9) != 0) {
            if (entry.initialDigits.startsWith(key)) {
                return 0;
            }
            int at = entry.digits.indexOf(key);
            if (at >= 0) {
                return at == 0 ? 0 : 1;
            }
        }
        if ((mode & MODE_SPELL) != 0) {
            if (entry.initials.startsWith(key)) {
                return 0;
            }
            int at = entry.text.toLowerCase(Locale.US).indexOf(key);
            if (at >= 0) {
                return at == 0 ? 0 : 1;
            }
        }
        return -1;
    }

    private static String toDigits(String text) {
        StringBuilder digits = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 'a' && c <= 'z') {
                digits.append(KEYS.charAt(c - 'a'));
            } else if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (!isAscii(c)) {
                digits.append(' ');
            }
        }
        return digits.toString();
    }

    private static boolean isAscii(char c) {
        return c < 128;
    }
}
