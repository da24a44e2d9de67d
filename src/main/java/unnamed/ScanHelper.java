/*
 * Passes a scanned URL to LinkHandler with a ScanResultHandler that shows toasts.
 */
package unnamed;

import android.app.Activity;

public class ScanHelper {

    public static void handleScan(String url, Activity context) {
        LinkHandler.handleLink(url, context, new ScanResultHandler(context));
    }

}
