/*
 * Builds a service PendingIntent from a target class, action, extras and request code. It uses
 * that intent either to schedule a repeating wall-clock alarm or to cancel one. It also turns an
 * hour and minute on today's date into epoch milliseconds for a start time. A cancel only matches
 * a scheduled alarm when both calls build an equivalent intent: the same class, action and request
 * code. Callers must therefore pass the same values to both methods.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

public class AlarmHelper {

    public static void cancelAlarm(Context context, Class<?> clazz, String action, Bundle bundle, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, clazz);
        intent.setAction(action);
        intent.putExtras(bundle);
        PendingIntent pi = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pi);
    }

    public static void scheduleRepeatingAlarm(Context context, Long startAt, Long repeatInterval, Class<?> clazz, String action, Bundle bundle, int requestCode) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, clazz);
        intent.setAction(action);
        intent.putExtras(bundle);
        PendingIntent pi = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC counts wall-clock time and does not wake the device. startAt is in epoch
        // milliseconds, for example from getTimeInMillis. Both Long arguments are unboxed here, so
        // a null throws.
        alarmManager.setRepeating(AlarmManager.RTC, startAt, repeatInterval, pi);
    }

    /**
     * Only hour and minute are replaced; today's date and the current seconds and milliseconds are
     * kept. For example, at 14:05:30 the call (9, 0) gives 09:00:30 today, which is already past
     * and is not moved to tomorrow.
     */
    public static long getTimeInMillis(int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return cal.getTimeInMillis();
    }
}
