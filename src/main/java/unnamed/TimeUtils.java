/*
 * Static helpers that read the system clock and convert between milliseconds and seconds. A static
 * block sets the text fields to null, the separator to a single space, and two calendars to the
 * current time.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeUtils 
{
    // reference point subtracted by getElapsedMillis
    static long BASE_TIME = new GregorianCalendar(2012, 12, 12).getTimeInMillis();
    private static String cachedText1;
    private static String cachedText2;
    private static String cachedText3;
    private static String cachedText4;
    private static String cachedText5;
    private static String cachedText6;
    private static String separator;
    private static Calendar calendarA;
    private static Calendar calendarB;

    public static long getElapsedMillis()
    {
        // Milliseconds since BASE_TIME; negative if the clock reads earlier than that point.
        return System.currentTimeMillis() - BASE_TIME;
    }

    public static long getCurrentSeconds()
    {
        // Integer division truncates, so 1999 ms since the epoch gives 1 second.
        return System.currentTimeMillis()/1000L;
    }

    /**
     * Get int seconds from long millis.
     */
    public static int toIntSeconds(long millis)
    {
        // Divides, then masks with Integer.MAX_VALUE, which keeps the low 31 bits so the int is
        // never negative. For example, 5500 gives 5. A larger quotient keeps only its low 31 bits
        // rather than capping at the maximum.
        return (int)(millis/1000L & 2147483647L);
    }

    public static long intSecondsToMillis(int seconds)
    {
        // seconds is widened to long before the multiply, so large int values do not overflow; 3
        // gives 3000.
        return seconds*1000L;
    }

    /**
     * Get millis from seconds.
     */
    public static long toMillis(long seconds)
    {
        // Overflows without warning for seconds above Long.MAX_VALUE / 1000.
        return 1000L*seconds;
    }

    public static long getCurrentMillis()
    {
        return System.currentTimeMillis();
    }

    static {
        cachedText1 = null;
        cachedText2 = null;
        cachedText3 = null;
        cachedText4 = null;
        cachedText5 = null;
        cachedText6 = null;
        separator = " ";
        calendarA = Calendar.getInstance();
        calendarB = Calendar.getInstance();
    }
}
