/*
 * Helpers that build and launch an intent to open an app's details page in a store app, checking
 * first that some activity can handle it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class MarketUtils {

    public static Intent createMarketIntent(Context context, String pkg) {
        // The package name is appended as is, without encoding.
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an Activity requires the new-task flag.
        if (!(context instanceof Activity))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean openMarket(Context context, String pkg) {
        Intent intent = createMarketIntent(context, pkg);
        // Resolving first means an unhandled intent returns false instead of reaching
        // startActivity.
        if (canHandleIntent(context, intent)) {
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 32);
        // A null or empty match list both mean that no activity can handle the intent.
        return list != null && list.size() > 0;
    }
}
