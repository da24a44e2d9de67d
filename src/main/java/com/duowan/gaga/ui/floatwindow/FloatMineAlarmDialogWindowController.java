/*
 * Controls one centered system-alert overlay that holds a FloatMineAlarmDialogView. show adds it
 * at most once per visible period and creates the window manager, layout parameters and view only
 * when they are missing. hide removes it. release hides it and forgets the manager, parameters and
 * view, so a later show creates fresh ones.
 */
package com.duowan.gaga.ui.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.duowan.gaga.ui.floatwindow.view.FloatMineAlarmDialogView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseModule;

public enum FloatMineAlarmDialogWindowController {
    sInstance;
    private static AtomicBoolean shown = new AtomicBoolean(false);
    private WindowManager windowManager;
    private LayoutParams layoutParams;
    private FloatMineAlarmDialogView dialogView;

    private void initLayoutParams() {
        windowManager = (WindowManager) BaseModule.application.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new LayoutParams();
        layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // Touches outside the dialog reach the windows behind it, and the outside-touch flag still
        // notifies the dialog of them.
        layoutParams.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_SPLIT_TOUCH;
        layoutParams.format = PixelFormat.RGBA_8888;
        // No NOT_FOCUSABLE flag is set, so the dialog can take focus while the soft keyboard stays
        // hidden.
        layoutParams.softInputMode = LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
    }

    public void show() {
        if (shown.compareAndSet(false, true)) {
            if (windowManager == null) {
                initLayoutParams();
            }
            if (dialogView == null) {
                dialogView = new FloatMineAlarmDialogView(BaseModule.application);
            }
            windowManager.addView(dialogView, layoutParams);
        }
    }

    public void hide() {
        if (shown.compareAndSet(true, false)) {
            windowManager.removeView(dialogView);
        }
    }

    /**
     * Can be called while hidden: hide's guard then skips removeView, and the references are still
     * cleared.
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
