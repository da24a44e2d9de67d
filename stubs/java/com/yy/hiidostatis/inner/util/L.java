// Stand-in for the statistics SDK (com.yy.hiidostatis): records go to the log or a store on the device; no network.
package com.yy.hiidostatis.inner.util;

import android.util.Log;

/** The SDK's log: messages are String.format patterns with their arguments. */
public class L {
    private static final String TAG = "hiidostatis";

    public static void brief(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void debug(Object owner, String format, Object... args) {
        Log.d(TAG, name(owner) + String.format(format, args));
    }

    public static void error(Object owner, String format, Object... args) {
        Log.e(TAG, name(owner) + String.format(format, args));
    }

    private static String name(Object owner) {
        return owner == null ? "" : owner.getClass().getSimpleName() + ": ";
    }
}
