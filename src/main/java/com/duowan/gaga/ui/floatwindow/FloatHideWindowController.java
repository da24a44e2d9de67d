/*
 * Manages a toast-type overlay fixed at the top center of the screen that acts as a drop target
 * with a selected state. Other code shows it, reads its screen bounds to test for overlap, and
 * toggles its selected look. setSelected and isSelected only touch the view while the window is
 * shown. As in the sibling controllers, the window manager, parameters and view are built on the
 * first show and cleared by release.
 */
package com.duowan.gaga.ui.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.duowan.gaga.ui.floatwindow.view.FloatHideView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseModule;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public enum FloatHideWindowController {
    sInstance;
    private static AtomicBoolean shown = new AtomicBoolean(false);
    private WindowManager windowManager;
    private LayoutParams layoutParams;
    private FloatHideView hideView;
    private Rect bounds;

    private void initLayoutParams() {
        windowManager = (WindowManager) BaseModule.application.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new LayoutParams();
        layoutParams.type = LayoutParams.TYPE_TOAST;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        // NOT_FOCUSABLE and NOT_TOUCHABLE let every touch pass through to the windows below, so
        // this window only displays state.
        layoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.softInputMode = LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
    }

    public void show() {
        if (shown.compareAndSet(false, true)) {
            if (windowManager == null) {
                initLayoutParams();
            }
            if (hideView == null) {
                hideView = new FloatHideView(BaseModule.application);
            }
            windowManager.addView(hideView, layoutParams);
        }
    }

    public void setSelected(boolean selected) {
        // Ignored while the window is hidden, so a selection made before show has no effect.
        if (shown.get()) {
            hideView.setSelected(selected);
        }
    }

    public boolean isSelected() {
        // Returns false whenever the window is hidden, whatever state the view last held.
        return shown.get() && hideView.isSelected();
    }

    /**
     * 返回指定视图的位置
     */
    public Rect getBounds() {
        // Computed once from the measured view and the screen width, then reused. Example: a 1080
        // px wide screen and a 200 px wide view give left 440, right 640, top 0 and bottom equal
        // to the measured height. The view must exist, so show has to run before the first call.
        if (bounds == null) {
            bounds = new Rect();
            ViewUtils.measureView(hideView);
            bounds.left = (ScreenUtils.getDisplayMetrics2(BaseModule.application).widthPixels - hideView.getMeasuredWidth()) / 2;
            bounds.right = bounds.left + hideView.getMeasuredWidth();
            bounds.top = 0;
            bounds.bottom = hideView.getMeasuredHeight();
        }
        return bounds;
    }

    public void hide() {
        if (shown.compareAndSet(true, false)) {
            windowManager.removeView(hideView);
        }
    }

    public void release() {
        hide();
        if (hideView != null) {
            hideView = null;
        }
        windowManager = null;
        layoutParams = null;
    }
}
