/*
 * Drives the draggable voice ball overlay and how it works with the hide target window. show binds
 * the ball view to a chat and adds it at the left edge, a third of the way down the screen. moveTo
 * moves the window, makes sure the hide target is visible, and marks the target selected while the
 * ball's center is close enough to the target's center. The ball size, the status bar offset and
 * the target bounds are each measured once and cached. moveTo and getPosition need show to have
 * run since the last release.
 */
package com.duowan.gaga.ui.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.duowan.gaga.ui.floatwindow.view.FloatVoiceBallView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseModule;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public enum FloatVoiceBallWindowController {
    sInstance;
    private static AtomicBoolean shown = new AtomicBoolean(false);
    private WindowManager windowManager;
    private LayoutParams layoutParams;
    private FloatVoiceBallView ballView;
    private Rect ballBounds;
    /**
     * Zero means not measured yet; moveTo fills it from the top of the visible display frame.
     */
    private int statusBarHeight = 0;

    private void initLayoutParams() {
        windowManager = (WindowManager) BaseModule.application.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new LayoutParams();
        layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        // For example, a 1920 px tall display puts the ball's top edge at y 640.
        layoutParams.y = ScreenUtils.getDisplayMetrics2(BaseModule.application).heightPixels / 3;
        layoutParams.softInputMode = LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;
    }

    /**
     * 移动到指定位置
     */
    public void moveTo(int x, int y) {
        getBallBounds();
        // Measured on the first move; if the frame top comes back as 0, the measurement repeats on
        // later moves.
        if (statusBarHeight == 0) {
            View v = ballView.getRootView();
            Rect r = new Rect();
            v.getWindowVisibleDisplayFrame(r);
            statusBarHeight = r.top;
        }
        layoutParams.x = x;
        // The window offset is y minus the status bar height, e.g. y 700 with a 60 px bar stores
        // 640. The overlap test below uses the unshifted x and y.
        layoutParams.y = y - statusBarHeight;
        windowManager.updateViewLayout(ballView, layoutParams);
        //判断是否与隐藏控件重叠
        FloatHideWindowController.sInstance.show();
        Rect hideBounds = FloatHideWindowController.sInstance.getBounds();
        //判断是否重叠
        int hideBoundsCenterX = (hideBounds.left + hideBounds.right) / 2;
        int ballBoundsCenterX = x + ballBounds.width() / 2;
        int hideBoundsCenterY = (hideBounds.top + hideBounds.bottom) / 2;
        int ballBoundsCenterY = y + ballBounds.height() / 2;
        // Example: a target centered at (540, 50) and sized 200x100, and a 100x100 ball at x 500,
        // y 20 whose center is (550, 70). The distances 10 < 150 and 20 < 100 both pass, so the
        // target is selected.
        if (overlaps(hideBoundsCenterX, ballBoundsCenterX, hideBoundsCenterY, ballBoundsCenterY, hideBounds.width(),
                ballBounds.width(), hideBounds.height(), ballBounds.height())) {
            FloatHideWindowController.sInstance.setSelected(true);
        } else {
            FloatHideWindowController.sInstance.setSelected(false);
        }
    }

    /**
     * 返回指定视图的位置
     */
    private Rect getBallBounds() {
        if (ballBounds == null) {
            ballBounds = new Rect();
            // Only width and height are used by moveTo; left and top stay 0 because the real
            // position comes from the x and y passed in.
            ViewUtils.measureView(ballView);
            ballBounds.left = 0;
            ballBounds.right = ballView.getMeasuredWidth();
            ballBounds.top = 0;
            ballBounds.bottom = ballView.getMeasuredHeight();
        }
        return ballBounds;
    }

    /**
     * 判断两个矩形是否重叠
     */
    private boolean overlaps(int x1, int x2, int y1, int y2, int width1, int width2, int height1, int height2) {
        // Each rectangle is given by its center and size. They overlap when the center distance on
        // both axes is below half the summed sizes; integer division rounds the half down, and a
        // distance exactly equal to it counts as no overlap.
        return (Math.abs(x1 - x2) < (width1 + width2) / 2) && (Math.abs(y1 - y2) < (height1 + height2) / 2);
    }

    /**
     * 显示浮动窗口
     */
    public void show(int chatType, long chatId) {
        if (shown.compareAndSet(false, true)) {
            if (windowManager == null) {
                initLayoutParams();
            }
            if (ballView == null) {
                ballView = new FloatVoiceBallView(BaseModule.application);
            }
            // The chat binding is refreshed on every actual show, before the view is added.
            ballView.setChatId(chatType, chatId);
            windowManager.addView(ballView, layoutParams);
        }
    }

    /**
     * 隐藏浮动窗口
     */
    public void hide() {
        if (shown.compareAndSet(true, false)) {
            windowManager.removeView(ballView);
        }
    }

    /**
     * 返回悬浮球位置
     */
    public Point getPosition() {
        // Returns the window offsets, so after moveTo the y is the value already reduced by the
        // status bar height.
        return new Point(layoutParams.x, layoutParams.y);
    }

    /**
     * 释放资源
     */
    public void release() {
        hide();
        if (ballView != null) {
            ballView.release();
            ballView = null;
        }
        windowManager = null;
        layoutParams = null;
    }
}
