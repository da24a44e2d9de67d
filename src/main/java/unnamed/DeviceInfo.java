package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * What the device and the installed app tell about themselves: model, maker, serial, phone
 * number, a device id, and the app's version.
 */
public class DeviceInfo {

    public String getModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * The SIM's phone number, or "" when the SIM or the app's permissions give none.
     */
    public String getPhoneNumber() {
        // BaseModule.application must be set before any of these calls.
        TelephonyManager tm = (TelephonyManager) BaseModule.application.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * A device id that stays the same across runs: a name-based UUID of the system's Android id.
     */
    public String getUuid() {
        String androidId = Settings.Secure.getString(BaseModule.application.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Only when the system gives no Android id is the Build values' concatenation used
        // instead.
        String seed = androidId != null ? androidId : Build.MANUFACTURER + Build.MODEL + Build.SERIAL;
        // A name-based (MD5, version 3) UUID: the same seed always gives the same id.
        return UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString();
    }

    /**
     * The app's versionName read as major.minor.build; parts missing or not numeric count as 0.
     */
    public static VersionInfo getAppVersion(Context context) {
        VersionInfo version = new VersionInfo();
        String name = null;
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The name stays null, so the version comes back as created, with no part set.
            Logger.logException(DeviceInfo.class, e);
        }
        if (name != null) {
            String[] parts = name.split("\\.");
            version.major = parsePart(parts, 0);
            version.minor = parsePart(parts, 1);
            version.build = parsePart(parts, 2);
        }
        return version;
    }

    /**
     * "maker model app-version", e.g. "Google Pixel 3.0.1", as stamped on feedback.
     */
    public static String describe(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + getAppVersion(context);
    }

    private static int parsePart(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        // Keeps the leading digits only: "3.0.1-dbg" gives 3, 0 and 1; "rc2" gives "" and so 0. A
        // digit run past the int range throws NumberFormatException.
        String digits = parts[index].replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
