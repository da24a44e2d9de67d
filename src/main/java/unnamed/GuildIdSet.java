/*
 * Keeps values per day in two levels: an outer map from a day key to an inner map from key to
 * value. The overloads without a day key use today's key, so a value written on one day is not
 * found under another day's key.
 */
package unnamed;

import java.util.GregorianCalendar;
import java.util.concurrent.ConcurrentHashMap;

public class GuildIdSet {

    private ConcurrentHashMap<Long, ConcurrentHashMap<String, Object>> entries = new ConcurrentHashMap<Long, ConcurrentHashMap<String, Object>>();

    public Object getValue(String key) {
        return getValue(key, currentDayKey(0L));
    }

    public Object getValue(String key, long dayKey) {
        ConcurrentHashMap<String, Object> dayMap = entries.get(dayKey);
        return dayMap != null ? dayMap.get(key) : null;
    }

    public boolean containsKey(String key) {
        return containsKey(key, currentDayKey(0L));
    }

    public boolean containsKey(String key, long dayKey) {
        // Presence means a non-null value, and ConcurrentHashMap never stores null values.
        return getValue(key, dayKey) != null;
    }

    public void putValue(String key, Object value) {
        putValue(key, value, currentDayKey(0L));
    }

    public void putValue(String key, Object value, long dayKey) {
        ConcurrentHashMap<String, Object> dayMap = entries.get(dayKey);
        if (dayMap == null) {
            dayMap = new ConcurrentHashMap<String, Object>();
            entries.put(dayKey, dayMap);
        }

        dayMap.put(key, value);
    }

    public void clear() {
        // Drops every day's entries, not only today's.
        entries.clear();
    }

    /**
     * The key is year × 365 plus day of year plus offset. For example, day 40 of year Y gives 365Y
     * + 40, and the offset shifts that sum by whole days.
     */
    public static long currentDayKey(long offset) {
        GregorianCalendar calendar = new GregorianCalendar();
        int y = calendar.get(GregorianCalendar.YEAR) * 365;
        int d = calendar.get(GregorianCalendar.DAY_OF_YEAR);
        return y + d + offset;
    }
}
