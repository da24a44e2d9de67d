package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar fields of a time given in seconds since the epoch, in the device's time zone, and the
 * short timestamp text shown on list rows and chat messages.
 */
public class TimeFormatter {
    private final Calendar calendar;

    private TimeFormatter(long seconds) {
        calendar = Calendar.getInstance();
        // Seconds to milliseconds, e.g. 1425690300 becomes 1425690300000.
        calendar.setTimeInMillis(seconds * 1000L);
    }

    public static TimeFormatter of(long seconds) {
        return new TimeFormatter(seconds);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 1 for January.
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public boolean isToday() {
        return daysBefore(Calendar.getInstance()) == 0;
    }

    /**
     * Timestamp text by how far back the time lies: today gives "HH:mm", yesterday the system's
     * localized word for it and "HH:mm", an earlier day of this year "MM-dd HH:mm", and an earlier
     * year "yyyy-MM-dd". For example, 2015-03-07 09:05 seen on 2015-03-09 gives "03-07 09:05".
     */
    public static String format(Context context, long seconds) {
        // Reads the clock at each call, so a text built before midnight does not move to
        // "yesterday" by itself.
        return of(seconds).format(Calendar.getInstance());
    }

    String format(Calendar now) {
        // Locale.US keeps ASCII digits whatever the device's language.
        String time = String.format(Locale.US, "%02d:%02d", getHour(), getMinute());
        int days = daysBefore(now);
        if (days == 0) {
            return time;
        }
        if (days == 1) {
            // A minimum resolution of a day makes the system give the day word rather than a count
            // of hours.
            CharSequence yesterday = DateUtils.getRelativeTimeSpanString(calendar.getTimeInMillis(),
                    now.getTimeInMillis(), DateUtils.DAY_IN_MILLIS);
            return yesterday + " " + time;
        }
        // Reached for days of 2 or more and for -1, so a time on a later day also prints as a
        // date.
        if (getYear() == now.get(Calendar.YEAR)) {
            return String.format(Locale.US, "%02d-%02d %s", getMonth(), getDay(), time);
        }
        return String.format(Locale.US, "%d-%02d-%02d", getYear(), getMonth(), getDay());
    }

    /**
     * Calendar days from this time back to now: 0 on the same day, 1 for the day before, 2 for
     * any earlier day, -1 for a later day.
     */
    private int daysBefore(Calendar now) {
        Calendar a = startOfDay(calendar);
        Calendar b = startOfDay(now);
        int days = 0;
        // Counting day steps keeps daylight-saving days right where dividing milliseconds would not.
        while (a.before(b)) {
            a.add(Calendar.DAY_OF_MONTH, 1);
            days++;
            // Stops at 2, since callers only tell today, yesterday and earlier; a time years back
            // still costs two steps.
            if (days > 1) {
                return days;
            }
        }
        // Only true when the time lies on a later day than now.
        return b.before(a) ? -1 : days;
    }

    private static Calendar startOfDay(Calendar c) {
        // Cloned so that neither this formatter's calendar nor the caller's now loses its time of
        // day.
        Calendar day = (Calendar) c.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
