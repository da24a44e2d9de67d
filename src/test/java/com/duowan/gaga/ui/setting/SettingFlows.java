package com.duowan.gaga.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.images.ImageMultiSelector;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;
import com.duowan.gagax.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Accounts;
import server.UploadServer;

/**
 * What the profile and settings tests share: the login flows with the file store on its own port,
 * the image loader the screens need, and taps on dialogs, pickers and lists.
 */
public class SettingFlows extends LoginFlows {
    public final Accounts accounts;
    /**
     * The local upload server the uploading screens send their files to.
     */
    public final UploadServer files;

    public SettingFlows() throws IOException {
        accounts = server.accounts;
        // The app leaves the image loader to its host; screens with pictures need it set up.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        // Port 0 lets the system pick a free port, so the real port is known only after start and
        // the property can only be set after it.
        files = new UploadServer(0).start();
        // Names this local server as the upload host for the app under test.
        System.setProperty("qiniu.upHost", "http://127.0.0.1:" + files.port());
    }

    @Override
    public void close() throws IOException {
        // The property is cleared after the server closes, so no later test is pointed at a port
        // that is no longer served.
        super.close();
        files.close();
        System.clearProperty("qiniu.upHost");
    }

    /** The dialog shown last, once its listeners are bound (they are bound on the main thread). */
    public static Dialog latestDialog() {
        // Posted work on the main thread runs first, so the dialog returned has its views and
        // listeners in place.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * An explicit intent for the screen with no extras.
     */
    public static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The screen as the app opens it with no extras. */
    public <T extends Activity> T openScreen(Class<T> type) {
        return open(type, intent(type));
    }

    /** The settings screen as the main screen's menu opens it. */
    public SystemSettingActivity openSettingsFromMenu() {
        MainActivity main = openScreen(MainActivity.class);
        main.onMoreBtnClick(main.findViewById(R.id.am_titletext));
        // performClick is true only if a listener took the tap, so this fails if the menu item is
        // not wired.
        assertTrue(main.mPopupWindow.getContentView().findViewById(R.id.setting_ly).performClick());
        // The menu only starts the settings screen; the started intent is taken and built here.
        return open(SystemSettingActivity.class, started(SystemSettingActivity.class));
    }

    /**
     * The profile screen reads whose profile to show from the "user_id" extra.
     */
    public UserInfoActivity openProfile(long uid) {
        return open(UserInfoActivity.class, intent(UserInfoActivity.class).putExtra("user_id", uid));
    }

    /** Taps "from albums" in the picture dialog and picks these files in the gallery; returns the first. */
    public static String pickFromGallery(Activity screen, String... paths) {
        assertTrue(latestDialog().findViewById(R.id.sp_from_albums_btn).performClick());
        // The gallery was started for a result, and the picked paths are handed back through that
        // same intent.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageMultiSelector.class.getName(), gallery.getComponent().getClassName());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("selected_images", paths));
        return paths[0];
    }

    /**
     * Writes an 8x8 PNG under the app's files directory and returns its path; the same name
     * overwrites the earlier file.
     */
    public static String image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Registers an activity so intents with this action resolve to it; with a scheme it matches
     * that data scheme, otherwise plain-text content.
     */
    public static void addActivity(String pkg, String cls, String action, String scheme) {
        ComponentName component = new ComponentName(pkg, cls);
        // Adding an activity that is already present does nothing, but the filter below is added
        // again on each call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        } else {
            try {
                filter.addDataType("text/plain");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Matches on each item's toString and returns the first match; an empty adapter or a missing
     * name fails the test.
     */
    public static int indexOf(Adapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i).toString())) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen's first view of exactly this class, as a button the layout wires by onClick. */
    public static <T extends View> T child(Activity a, Class<T> type) {
        // Only the direct children of the layout's root are searched, and only the exact class
        // matches, not a subclass.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getClass() == type) {
                return type.cast(root.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the screen's button that shows this word. */
    public static void tapButton(Activity a, String word) {
        // Direct children of the layout's root only; the first Button whose text equals the word
        // is tapped.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button && word.equals(((Button) root.getChildAt(i)).getText().toString())) {
                assertTrue(root.getChildAt(i).performClick());
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }

    /** The texts of the views under this one, and of every row the lists under it hold. */
    public static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        }
        // A list's rows are built through its adapter with no recycled view, so rows off screen
        // count too; its own child views are skipped, so no row is counted twice.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                all.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    /**
     * Depth first, the view itself before its children; subclasses match; null when nothing
     * matches.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
