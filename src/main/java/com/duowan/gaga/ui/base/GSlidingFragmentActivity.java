package com.duowan.gaga.ui.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenuHelper;

/**
 * A fragment activity whose content and behind views are managed by a SlidingMenuHelper. mHelper
 * is null until onCreate runs, so no method here that uses it may be called earlier, including
 * setContentView and findViewById.
 */
public class GSlidingFragmentActivity extends GFragmentActivity {

    private SlidingMenuHelper mHelper;

    /**
     * Sets the behind view.
     *
     * @param v
     *            the new behind view
     * @param lp
     *            the new behind view lp
     */
    public void setBehindContentView(View v, ViewGroup.LayoutParams lp) {
        mHelper.setBehindContentView(v, lp);
    }

    /**
     * Sets the behind view.
     *
     * @param view
     *            the new behind view
     */
    public void setBehindContentView(View view) {
        // -1 is MATCH_PARENT, so the behind view fills both dimensions.
        setBehindContentView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Sets the behind view.
     *
     * @param layoutResID
     *            the new behind view
     */
    public void setBehindContentView(int layoutResID) {
        // The view is inflated with no parent, so layout params from the XML root are discarded
        // and replaced by MATCH_PARENT.
        setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * Gets the sliding menu.
     *
     * @return the sliding menu
     */
    public SlidingMenu getSlidingMenu() {
        return mHelper.getSlidingMenu();
    }

    /**
     * Toggle the SlidingMenu.
     */
    public void toggle() {
        mHelper.toggle();
    }

    /**
     * Show the content.
     */
    public void showContent() {
        mHelper.showContent();
    }

    /**
     * Show the menu.
     */
    public void showMenu() {
        mHelper.showMenu();
    }

    /**
     * Show the secondary menu.
     */
    public void showSecondaryMenu() {
        mHelper.showSecondaryMenu();
    }

    /**
     * Controls whether the ActionBar slides along with the activity
     */
    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
        mHelper.setSlidingActionBarEnabled(slidingActionBarEnabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SlidingMenuHelper(this);
        mHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate(savedInstanceState);
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v != null)
            return v;
        // The content hierarchy is searched first, and the menu views only when it has no match. A
        // duplicate id therefore resolves to the content view.
        return mHelper.findViewByIdInMenu(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mHelper.onSaveInstanceState(outState);
    }

    /*
     * The helper gets the key first; the activity only handles it when the helper did not.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = mHelper.handleKeyDown(keyCode, event);
        if (!handled) handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    @Override
    public void setContentView(int layoutResId) {
        // With no parent, the XML root's layout params are dropped, and the view is given
        // MATCH_PARENT in both dimensions.
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View v) {
        setContentView(v, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams lp) {
        // The view is set on the activity before the helper attaches it.
        super.setContentView(v, lp);
        mHelper.attachContent(v, lp);
    }

}
