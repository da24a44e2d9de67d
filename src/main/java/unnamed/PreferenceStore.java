/*
 * Static access to one private shared preferences file, opened once when the class loads. Reads
 * take defaults; putBoolean commits synchronously and returns whether the write succeeded, while
 * edit hands out an editor the caller must commit or apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    /**
     * BaseModule.application must be set before this class is first used, or static initialization
     * fails.
     */
    private static SharedPreferences prefs = BaseModule.application.getSharedPreferences("com.duowan.gaga.app.preference", Context.MODE_PRIVATE);

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }


    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }
    
    public static SharedPreferences.Editor edit() {
    	return prefs.edit();
    }
}
