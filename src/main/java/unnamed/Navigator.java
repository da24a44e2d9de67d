/*
 * Static helpers that start activities from an activity, fragment or view, open URIs with the
 * system view action, and open system settings screens. The fragment and view overloads resolve
 * their activity and delegate to the activity overloads, so finishing and transition handling stay
 * in one place.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.duowan.gagax.R;

/**
 * Activity之间跳转的帮助类
 */
public class Navigator {

    public static void startActivity(Activity from, Class<?> to) {
        startActivity(from, to, false);
    }

    public static void startActivity(Activity from, Class<?> to, boolean finish) {
        from.startActivity(new Intent(from, to));
        // On finish the caller is closed and the right-in, left-out transition replaces the
        // default; without finish no custom transition is applied.
        if (finish) {
            from.finish();
            from.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    public static void startActivity(Activity from, Class<?> to, Bundle extraData) {
        startActivity(from, to, extraData, false);
    }

    public static void startActivity(Activity from, Class<?> to, Bundle extraData, boolean finish) {
        Intent intent = new Intent(from, to);
        // replaceExtras makes the bundle's contents the whole extras set of the intent.
        intent.replaceExtras(extraData);
        from.startActivity(intent);
        if (finish) {
            from.finish();
            from.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    public static void startActivityForResult(Activity fromActivity, Class<?> to, int code, Bundle bundle) {
        Intent intent = new Intent(fromActivity, to);
        intent.replaceExtras(bundle);
        fromActivity.startActivityForResult(intent, code);
    }

    public static void startActivity(NetStateFragment from, Class<?> to, Bundle extraData, boolean finish) {
        startActivity(from.getGActivity(), to, extraData, finish);
    }

    public static void startActivity(NetStateFragment from, Class<?> to, Bundle extraData) {
        startActivity(from, to, extraData, false);
    }

    public static void startActivity(View from, Class<?> to, Bundle extraData) {
        startActivity(from, to, extraData, false);
    }

    public static void startActivity(View from, Class<?> to, Bundle extraData, boolean finish) {
        // The view's context must be an Activity, or the cast throws ClassCastException.
        startActivity((Activity) from.getContext(), to, extraData, finish);
    }

    public static void openUrl(Activity from, String url) {
        openUri(from, Uri.parse(url));
    }

    public static void openUri(Activity from, Uri uri) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        from.startActivity(intent);
    }

    public static void startSettingsAction(Activity fromActivity, String actionString) {
        Intent intent = new Intent(actionString);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fromActivity.startActivity(intent);
    }

    /**
     * 打开wifi设置
     * 
     * @param fromActivity
     *            打开wifi设置的页面
     */
    public static void openWirelessSettings(Activity fromActivity) {
        startSettingsAction(fromActivity, android.provider.Settings.ACTION_WIRELESS_SETTINGS);
    }
}
