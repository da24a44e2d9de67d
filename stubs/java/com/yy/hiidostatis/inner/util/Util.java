// Stand-in for the statistics SDK (com.yy.hiidostatis): records go to the log or a store on the device; no network.
package com.yy.hiidostatis.inner.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collection;

/** Small checks the SDK uses. */
public class Util {

    public static boolean empty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean empty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
