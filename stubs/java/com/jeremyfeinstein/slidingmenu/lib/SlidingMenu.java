// Stand-in for the SlidingMenu library: a small working replacement written from this app's callers.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A content view that slides to the right to uncover a menu behind it. While the menu is shown a
 * strip of the content stays in view, and touching it slides the content back.
 */
public class SlidingMenu extends FrameLayout {
    private static final int CONTENT_STRIP_DP = 60;
    private static final int SLIDE_MILLIS = 250;

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private final int mContentStrip;
    private boolean mMenuShowing;

    public SlidingMenu(Context context) {
        super(context);
        mContentStrip = Math.round(CONTENT_STRIP_DP * context.getResources().getDisplayMetrics().density);
        mBehind = new FrameLayout(context);
        mBehind.setVisibility(View.INVISIBLE);
        mAbove = new FrameLayout(context);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setMenu(View menu, ViewGroup.LayoutParams params) {
        mBehind.removeAllViews();
        detach(menu);
        mBehind.addView(menu, params);
    }

    void setContent(View content) {
        mAbove.removeAllViews();
        detach(content);
        mAbove.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu() {
        mMenuShowing = true;
        mBehind.setVisibility(View.VISIBLE);
        slideTo(menuWidth());
    }

    public void showContent() {
        mMenuShowing = false;
        slideTo(0);
    }

    /** This menu has no second (right-hand) side, so the content is shown. */
    public void showSecondaryMenu() {
        showContent();
    }

    public void toggle() {
        if (mMenuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private int menuWidth() {
        return Math.max(getWidth() - mContentStrip, 0);
    }

    private void slideTo(final int x) {
        mAbove.animate().cancel();
        if (getWidth() == 0) {
            // Not laid out yet: onLayout puts the content in place.
            return;
        }
        mAbove.animate().translationX(x).setDuration(SLIDE_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!mMenuShowing) {
                    mBehind.setVisibility(View.INVISIBLE);
                }
            }
        }).start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            mAbove.animate().cancel();
            mAbove.setTranslationX(mMenuShowing ? menuWidth() : 0);
            mBehind.setVisibility(mMenuShowing ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** While the menu is shown, a touch on the content strip is taken here and closes the menu. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // There is no dragging: unlike the library, a swipe never opens or moves the menu.
        return mMenuShowing && event.getX() >= mAbove.getTranslationX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mMenuShowing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            showContent();
        }
        return true;
    }
}
