/*
 * Base activity for plain screens. On creation it routes the volume keys to the music stream and
 * prepares a lazily found title bar. On pause, on resume and on focus changes it runs GagaApp's
 * delayed work. Resume and pause are also reported to HiidoSDK; any exception from that is
 * printed, not thrown, so a stats failure cannot break the lifecycle. Starting another activity
 * slides in from the right, finishing slides back the other way, and results reach subclasses
 * through the onGActivityResult hook.
 */
package com.duowan.gaga.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Debug;

import com.duowan.gaga.GagaApp;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

import unnamed.AppConfig;
import unnamed.DialogHelper;
import unnamed.LazyView;
import unnamed.Logger;

public class GActivity extends Activity {
    /**
     * Static switch for the lifecycle log lines; it is false, so every logging branch is skipped.
     */
    private static boolean logGActivity = false;
    protected static final HiidoSDK.PageActionReportOption REPORT = HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME;

    private DialogHelper mDialogManager;
    private LazyView<TitleBar> mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (logGActivity) {
            Logger.info(this, "GActivity: onCreate");
        }

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Created here, so getTitleBar must not be called before onCreate; finding R.id.title_bar
        // is left to LazyView.
        mTitleBar = new LazyView<TitleBar>(this, R.id.title_bar, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (logGActivity) {
            Logger.info(this, "GActivity: onPause");
        }
        GagaApp.runDelayedWork();

        try {
            HiidoSDK.instance().onPause(this, REPORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (logGActivity) {
            Logger.info(this, "GActivity: onResume");
        }
        GagaApp.runDelayedWork();

        try {
            // AppConfig.userId is read on every resume, so each report carries the value current
            // at that moment.
            HiidoSDK.instance().onResume(AppConfig.userId, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (logGActivity) {
            Logger.info(this, "GActivity: onStop");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        GagaApp.runDelayedWork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logGActivity) {
            Logger.info(this, "GActivity: onDestroy");
        }
        Debug.stopMethodTracing();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applied right after the start call so it replaces the default transition for this
        // launch.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onGActivityResult(requestCode, resultCode, data);
    }
    protected void onGActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (logGActivity) {
            Logger.debug(this, "GActivity: gc");
        }
    }

    /**
     * Built on the first call and reused afterwards, so every caller shares one DialogHelper bound
     * to this activity.
     */
    public DialogHelper getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogHelper(this);
        }
        return mDialogManager;
    }

    public TitleBar getTitleBar() {
        return mTitleBar.getView();
    }

}
