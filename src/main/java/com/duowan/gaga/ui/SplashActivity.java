package com.duowan.gaga.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.guide.GuideActivity;
import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gagax.R;

import unnamed.Navigator;
import unnamed.PreferenceStore;
import unnamed.SplashLoginTask;

/**
 * The splash MainActivity shows over itself on a fresh start. After SPLASH_TIME its
 * SplashLoginTask goes on to the main pager when a saved login logs in again by itself, else to
 * login: through the guide until the user has once gone from the guide to login.
 */
public class SplashActivity extends GActivity {
    private static final long SPLASH_TIME = 2000;

    /**
     * The pending SplashLoginTask; the task clears it when it runs, so only a task still waiting
     * is cancelled when the splash closes first.
     */
    private Runnable mAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The splash is built in code: a white screen with the app icon centred at its own size.
        FrameLayout content = new FrameLayout(this);
        content.setBackgroundColor(Color.WHITE);
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.app_icon);
        content.addView(logo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);

        mAsyncTask = new SplashLoginTask(this);
        // The task is kept in mAsyncTask so that onDestroy can take it off the main-thread queue
        // if the splash closes within the 2000 ms.
        Ln.runOnMainThreadDelayed(mAsyncTask, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a still-waiting task from navigating on behalf of a splash that is
        // already gone.
        if (mAsyncTask != null) {
            Ln.cancelOnMainThread(mAsyncTask);
            mAsyncTask = null;
        }
        super.onDestroy();
    }

    /**
     * Lets code outside the class replace the pending task. Passing null means onDestroy has
     * nothing to cancel.
     */
    public static void setAsyncTask(SplashActivity activity, Runnable task) {
        activity.mAsyncTask = task;
    }

    /**
     * Opens the guide, or once the guide has been finished the login screen as the root of the
     * app, and closes the splash.
     */
    public void navigateToLogin() {
        // The flag defaults to false, so a first run always goes to the guide.
        if (PreferenceStore.getBoolean("gaga.preferences.finishedGuide", false)) {
            Bundle b = new Bundle();
            // The flag is passed to UserLoginActivity in its extras bundle under
            // data_root_activity.
            b.putBoolean("data_root_activity", true);
            Navigator.startActivity(this, UserLoginActivity.class, b, true);
        } else {
            Navigator.startActivity(this, GuideActivity.class, true);
        }
    }
}
