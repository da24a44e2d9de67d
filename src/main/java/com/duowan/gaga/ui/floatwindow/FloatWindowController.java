/*
 * Starts and stops the whole floating window feature as one switch. start shows the voice ball
 * with placeholder chat values and reports usage events. stop releases the ball, main panel and
 * hide target controllers. A running flag changed by compareAndSet makes repeated start or stop
 * calls no-ops, and both transitions run the application's delayed work.
 */
package com.duowan.gaga.ui.floatwindow;

import com.duowan.gaga.GagaApp;
import com.duowan.gaga.module.Ln;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public enum FloatWindowController {
    /**
     * 单例
     */
    sInstance;

    private static AtomicBoolean running = new AtomicBoolean(false);

    /**
     * 开始显示浮动窗口
     */
    public static void start() {
        if (running.compareAndSet(false, true)) {
            sInstance.showViews();
            GagaApp.runDelayedWork();
        }
    }

    /**
     * 浮动窗口是否在运行
     */
    public static boolean isRunning() {
        return running.get();
    }

    /**
     * 结束语音浮动窗口
     */
    public static void stop() {
        if (running.compareAndSet(true, false)) {
            sInstance.hideViews();
            GagaApp.runDelayedWork();
            // Only a request to the runtime, which may ignore it.
            System.gc();
        }
    }

    private void showViews() {
        // Passes -1 and -1L as the chat type and chat id.
        FloatVoiceBallWindowController.sInstance.show(-1, -1L);
        HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "SHOW_FLOATWINDOW", null);
        // A second event is reported only when the running game's id equals 1.
        if(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getRunningGame().gameid == 1L){
            HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "SHOW_FLOATWINDOW_IN_DOTA", null);
        }
    }

    private void hideViews() {
        // Only the ball, main panel and hide target are released here; each release also hides its
        // window.
        FloatVoiceBallWindowController.sInstance.release();
        FloatMainWindowController.sInstance.release();
        FloatHideWindowController.sInstance.release();
    }
}
