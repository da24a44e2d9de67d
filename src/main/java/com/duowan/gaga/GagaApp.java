package com.duowan.gaga;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.List;

import unnamed.AppInitTask;
import unnamed.AppReceiver;
import unnamed.BaseModule;
import unnamed.CrashLogHandler;
import unnamed.EncryptedPrefs;
import unnamed.ForegroundWatcher;
import unnamed.ModuleLoader;
import unnamed.StatisUidProvider;

/**
 * The application: logs uncaught exceptions, creates and starts every module through
 * ModuleLoader, sets the statistics SDK up off the main thread, and keeps track of whether the app
 * is in the foreground (initialized), checked again a moment after each activity or screen change.
 */
public class GagaApp extends Application {
    /**
     * True while the app is in the foreground or its float window runs; ForegroundWatcher keeps it
     * and sends E_App_EnterForeground / E_App_EnterBackground when it changes.
     */
    public static volatile boolean initialized = false;

    /**
     * How long after an activity or screen change the foreground state is checked, so that
     * switching between two of the app's activities does not count as leaving it.
     */
    private static final long FOREGROUND_CHECK_DELAY = 500;

    private static final ForegroundWatcher sForegroundWatcher = new ForegroundWatcher();
    private static GagaApp sInstance;

    private Activity mCurrentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that isAppInForeground(), which answers false while no instance exists,
        // works from here on.
        sInstance = this;

        // Installed before any other setup so that failures in the steps below reach it; it is
        // given the handler that was in place before.
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashLogHandler(this, Thread.getDefaultUncaughtExceptionHandler()));

        // The login data reads the encrypted preferences and the views load images from their
        // first use, so both are set up before any module is created.
        BaseModule.application = this;
        EncryptedPrefs.init();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // The modules are process-wide: a host that creates the application again in the same
        // process (as Robolectric does for each test) keeps the first set.
        if (!ModuleLoader.modulesCreated) {
            ModuleLoader.initModules(this);
        }
        // Runs the statistics setup on a background thread (see initHiidoSdk), after the modules
        // exist.
        new AppInitTask(this, this).execute();

        // Screen on, off and unlock also lead to a foreground check, besides activity changes.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(new AppReceiver(this), filter);

        // The first check, so that initialized reflects the real state soon after start.
        runDelayedWork();
    }

    /**
     * Called by AppInitTask on its background thread.
     */
    public void initHiidoSdk(Application application) {
        HiidoSDK.instance().init(application, new StatisUidProvider(this));
    }

    /**
     * The resumed activity of the app (set by GFragmentActivity), or null.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    /**
     * Checks the foreground state again after FOREGROUND_CHECK_DELAY; a check still pending is
     * replaced by this one.
     */
    public static void runDelayedWork() {
        // Removing first keeps at most one check pending: a burst of changes gives a single check
        // 500 ms after the last one.
        BaseModule.removeFromMain(sForegroundWatcher);
        BaseModule.postToMainDelayed(sForegroundWatcher, FOREGROUND_CHECK_DELAY);
    }

    /**
     * Whether the app's process is the one the user sees, by the importance the system gives it.
     */
    public static boolean isAppInForeground() {
        GagaApp app = sInstance;
        if (app == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The system may give no list; that counts as background.
        if (processes == null) {
            return false;
        }
        String name = app.getPackageName();
        // Only the process named exactly as the package matches; a process named "package:suffix"
        // does not.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (name.equals(process.processName)) {
                // Only IMPORTANCE_FOREGROUND counts; a visible or service importance counts as
                // background.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
