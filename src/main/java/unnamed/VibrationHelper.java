/*
 * Vibrates the device through the system Vibrator service for a given number of milliseconds, with
 * 200 ms as the default.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {
	public static void vibrate(Context context, long milliseconds){
		Vibrator virator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		virator.vibrate(milliseconds);
	}
	
	public static void vibrateDefault(Context context){
		vibrate(context, 200);
	}
}
