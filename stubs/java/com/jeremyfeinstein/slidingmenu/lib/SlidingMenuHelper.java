// Stand-in for the SlidingMenu library: a small working replacement written from this app's callers.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts an activity's content (with or without its action bar) into a {@link SlidingMenu} whose
 * menu is the behind view, and keeps whether the menu was open across a restart.
 */
public class SlidingMenuHelper {
    private static final String KEY_MENU_OPEN = "slidingmenu.menuOpen";

    private final Activity mActivity;
    private SlidingMenu mSlidingMenu;
    private View mViewAbove;
    private View mViewBehind;
    private boolean mSlidingActionBarEnabled = true;
    private boolean mAttached;

    public SlidingMenuHelper(Activity activity) {
        mActivity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        mSlidingMenu = new SlidingMenu(mActivity);
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_MENU_OPEN, false)) {
            mSlidingMenu.showMenu();
        }
    }

    /** Wraps the content once the activity has set it; without a behind view nothing is wrapped. */
    public void onPostCreate(Bundle savedInstanceState) {
        attach();
    }

    private void attach() {
        if (mViewBehind == null || mViewAbove == null) {
            return;
        }
        final View content;
        final ViewGroup parent;
        if (mSlidingActionBarEnabled) {
            parent = (ViewGroup) mActivity.getWindow().getDecorView();
            content = parent.getChildAt(0);
        } else {
            content = mViewAbove;
            parent = (ViewGroup) mViewAbove.getParent();
        }
        if (content == null || content == mSlidingMenu || parent == null) {
            return;
        }
        final ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        mSlidingMenu.setContent(content);
        parent.addView(mSlidingMenu, params);
        mAttached = true;
    }

    public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
        mViewBehind = view;
        mSlidingMenu.setMenu(view, params);
    }

    /** Called from setContentView: a content set after onPostCreate is wrapped again. */
    public void attachContent(View view, ViewGroup.LayoutParams params) {
        mViewAbove = view;
        if (mAttached && !mSlidingActionBarEnabled) {
            attach();
        }
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void toggle() {
        mSlidingMenu.toggle();
    }

    public void showContent() {
        mSlidingMenu.showContent();
    }

    public void showMenu() {
        mSlidingMenu.showMenu();
    }

    public void showSecondaryMenu() {
        mSlidingMenu.showSecondaryMenu();
    }

    /** Whether the action bar slides with the content; read when the content is wrapped. */
    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
        mSlidingActionBarEnabled = slidingActionBarEnabled;
    }

    public View findViewByIdInMenu(int id) {
        return mViewBehind == null ? null : mViewBehind.findViewById(id);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_MENU_OPEN, mSlidingMenu.isMenuShowing());
    }

    /** Back closes an open menu; any other key is left to the activity. */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent();
            return true;
        }
        return false;
    }
}
