/*
 * A bottom browser bar inflated from a layout, with back, forward and refresh controls that report
 * clicks to a ToolbarListener. Back and forward start disabled and are switched by
 * setBackwardEnable and setForwardEnable, while setRefreshRunning spins the refresh control. The
 * click listeners and the rotation are created only in bindListeners, reached through the static
 * initClickListeners; until then clicks are not wired and setRefreshRunning does nothing.
 */
package com.duowan.gaga.ui.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

import unnamed.BackClickListener;
import unnamed.ForwardClickListener;
import unnamed.RefreshClickListener;
import unnamed.ToolbarTask;

public class Toolbar extends RelativeLayout {

    public interface ToolbarListener {
        void onBackwardClicked();
        void onForwardClicked();
        void onRefreshClicked();
    }

    private static final long ROTATE_ANIM_DURATION = 500L;
    private ToolbarListener mListener;
    private View mBackward;
    private View mForward;
    private View mRefresh;
    private RotateAnimation mAnimation;

    public static void initClickListeners(Toolbar toolbar) {
        toolbar.bindListeners();
    }

    /**
     * Null until setListener has been called.
     */
    public static ToolbarListener getListener(Toolbar toolbar) {
        return toolbar.mListener;
    }

    public Toolbar(Context context) {
        super(context);
        initView();
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.browser_toolbar, this, true);
        setBackgroundResource(R.drawable.background_bottom_bar);
        mBackward = findViewById(R.id.browser_toolbar_backward);
        // Both start disabled; callers enable them through setBackwardEnable and setForwardEnable.
        mBackward.setEnabled(false);
        mForward = findViewById(R.id.browser_toolbar_forward);
        mForward.setEnabled(false);
        mRefresh = findViewById(R.id.browser_toolbar_refresh);

        Ln.runOnMainThread(new ToolbarTask(this));
    }

    public void setListener(ToolbarListener listener) {
        mListener = listener;
    }

    public void setBackwardEnable(boolean enabled) {
        if (mBackward != null) {
            mBackward.setEnabled(enabled);
        }
    }

    public void setForwardEnable(boolean enabled) {
        if (mForward != null) {
            mForward.setEnabled(enabled);
        }
    }

    public void setRefreshRunning(boolean runningOrShowRefresh2) {
        // Returns early until bindListeners has created the animation.
        if (mAnimation == null || mRefresh == null) {
            return;
        }

        if (runningOrShowRefresh2) {
            // Infinite repeat keeps the control spinning until told to stop.
            mAnimation.setRepeatCount(RotateAnimation.INFINITE);
            mRefresh.startAnimation(mAnimation);
        } else {
            // Dropping the count to 0 lets the current turn finish and then ends it, instead of
            // snapping back mid-rotation.
            mAnimation.setRepeatCount(0);
        }
    }

    private void bindListeners() {
        mBackward.setOnClickListener(new BackClickListener(this));
        mForward.setOnClickListener(new ForwardClickListener(this));
        mRefresh.setOnClickListener(new RefreshClickListener(this));

        // One full turn about the view's centre, at 0.5 of its own width and height.
        mAnimation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(ROTATE_ANIM_DURATION);
        // Linear interpolation keeps the speed constant, so repeated turns join without easing at
        // each 500 ms boundary.
        mAnimation.setInterpolator(new LinearInterpolator());
    }
}
