/*
 * Places the main floating panel, a FloatMainView, at a top-left position the caller gives, in a
 * phone-type overlay window. The first show builds the window manager, parameters and view. Each
 * later show reuses them, sets the new position, adds the window, optionally tells the view to
 * show its message, and reports a count event with the login user id. hide removes the window but
 * keeps the view. release also releases the view and clears every reference, so the next show
 * starts fresh.
 */
package com.duowan.gaga.ui.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.floatwindow.view.FloatMainView;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseModule;

public enum FloatMainWindowController {
    /**
     * 单例
     */
    sInstance;
    /**
     * 是否显示
     */
    private static AtomicBoolean shown = new AtomicBoolean(false);
    /**
     * 系统窗口服务
     */
    private WindowManager windowManager;
    /**
     * 窗口布局参数
     */
    private LayoutParams layoutParams;
    /**
     * 浮动窗口视图
     */
    private FloatMainView mainView;

    /**
     * 初始化窗口布局参数
     */
    private void initLayoutParams() {
        windowManager = (WindowManager) BaseModule.application.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new LayoutParams();
        layoutParams.type = LayoutParams.TYPE_PHONE;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_SPLIT_TOUCH;
        layoutParams.format = PixelFormat.RGBA_8888;
        // With TOP|LEFT gravity, the x and y set in show are pixel offsets from the top-left
        // corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // ADJUST_RESIZE lets this window shrink when the soft keyboard opens, unlike the other
        // float windows, which keep the keyboard hidden.
        layoutParams.softInputMode = LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;
    }

    /**
     * 显示浮动窗口
     */
    public void show(int x, int y) {
        // Shows the panel without a pending message.
        show(x, y, false);
    }

    /**
     * 显示浮动窗口
     */
    public void show(int x, int y, boolean haveMsg) {
        // A call while the panel is already shown is ignored entirely: the window does not move,
        // no message is shown and no event is reported.
        if (shown.compareAndSet(false, true)) {
            if (windowManager == null) {
                initLayoutParams();
            }
            if (mainView == null) {
                mainView = new FloatMainView(BaseModule.application);
            }
            layoutParams.x = x;
            layoutParams.y = y;
            windowManager.addView(mainView, layoutParams);
            if (haveMsg) {
                // Called after addView, once the view is in the window.
                mainView.showMessage();
            }
            // Inside the compareAndSet guard, so one event is reported per actual appearance.
            HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "SHOW_FLOAT_MAIN_WINDOW", null);
        }
    }


    /**
     * 隐藏浮动窗口
     */
    public void hide() {
        if (shown.compareAndSet(true, false)) {
            windowManager.removeView(mainView);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        hide();
        if (mainView != null) {
            // The view gets its own release before the reference is dropped; hide has already
            // taken it out of the window.
            mainView.release();
            mainView = null;
        }
        windowManager = null;
        layoutParams = null;
    }
}
