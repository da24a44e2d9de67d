package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Checks that throw when a condition the code rests on does not hold, and small device helpers:
 * the Wi-Fi MAC address, launching an installed app, and the local contact record.
 */
public class Preconditions {
    /**
     * Stands for the MAC address when the device gives none.
     */
    public static final String defaultMacAddress = "00:00:00:00:00:00";

    /**
     * @throws IllegalStateException when the condition is false
     */
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("check failed");
        }
    }

    /**
     * @throws IllegalArgumentException when the condition is false
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("argument check failed");
        }
    }

    /**
     * The Wi-Fi MAC address, or null when the device or the app's permissions give none.
     */
    public static String getMacAddress(Context context) {
        // The application context is used so the Wi-Fi manager does not hold on to an activity.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }
        try {
            // Without the Wi-Fi state permission this throws SecurityException, which is logged
            // and read as no address.
            WifiInfo info = wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (SecurityException e) {
            Logger.logException(Preconditions.class, e);
            return null;
        }
    }

    /**
     * Starts the launcher activity of an installed package in a new task.
     *
     * @return false when the package is not installed or has no launcher activity
     */
    public static boolean launchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger.logException(Preconditions.class, e);
            return false;
        }
    }

    /**
     * A contact from the phone's address book. Two records with the same name, key and extra are
     * equal, and so hash alike.
     */
    public static class LocalContact {
        public String name;
        public int key;
        public String extra;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LocalContact)) {
                return false;
            }
            LocalContact other = (LocalContact) o;
            // Two null names, or two null extras, count as equal.
            return key == other.key && equal(name, other.name) && equal(extra, other.extra);
        }

        @Override
        public int hashCode() {
            // Same fields as equals, combined with 31; a null field adds 0. Key 1 with both
            // strings null gives 31 * 31 = 961.
            int h = key;
            h = 31 * h + (name == null ? 0 : name.hashCode());
            h = 31 * h + (extra == null ? 0 : extra.hashCode());
            return h;
        }

        private static boolean equal(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
