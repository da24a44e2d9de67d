/*
 * Shows and removes one centered system-alert overlay that holds a FloatDeleteAlarmDialogView. The
 * window manager, layout parameters and view are built on the first show and reused across later
 * show and hide pairs. release hides the window and clears all three references, so the next show
 * builds them again. The shown flag turns repeated show or hide calls into no-ops.
 */
package com.duowan.gaga.ui.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.duowan.gaga.ui.floatwindow.view.FloatDeleteAlarmDialogView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseModule;

public enum FloatDeleteAlarmWindowController {
    sInstance;
    /**
     * Changed only through compareAndSet, so addView and removeView each run once per visible
     * period, even when show or hide is called twice in a row.
     */
    private static AtomicBoolean shown = new AtomicBoolean(false);
    private WindowManager windowManager;
    private LayoutParams layoutParams;
    private FloatDeleteAlarmDialogView dialogView;

    private void initLayoutParams() {
        windowManager = (WindowManager) BaseModule.application.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new LayoutParams();
        layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // NOT_TOUCH_MODAL passes touches outside the dialog on to the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still reports those outside touches to the dialog.
        layoutParams.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_SPLIT_TOUCH;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.softInputMode = LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
    }

    public void show() {
        if (shown.compareAndSet(false, true)) {
            if (windowManager == null) {
                initLayoutParams();
            }
            if (dialogView == null) {
                dialogView = new FloatDeleteAlarmDialogView(BaseModule.application);
            }
            // The same view instance is added again after each hide until release clears it.
            windowManager.addView(dialogView, layoutParams);
        }
    }

    public void hide() {
        if (shown.compareAndSet(true, false)) {
            windowManager.removeView(dialogView);
        }
    }

    /**
     * Also works while the window is hidden: hide's guard skips removeView, and the references are
     * still cleared.
     */
    public void release() {
        hide();
        if (dialogView != null) {
            dialogView = null;
        }
        windowManager = null;
        layoutParams = null;
    }
}
