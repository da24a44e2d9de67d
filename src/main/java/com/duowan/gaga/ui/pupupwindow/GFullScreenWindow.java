/*
 * Shows a popup that fills the screen, which can open with a transition built from the anchor view
 * and close with a transition back to that anchor. animShow calls show, which records the anchor
 * and clears the animation flag, and then sets the flag again. dismiss reads that flag to choose
 * between the closing animation and an immediate super.dismiss. The window settings live in
 * bindContext, which the superclass runs whenever a content view is bound.
 */
package com.duowan.gaga.ui.pupupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.duowan.gagax.R;

import unnamed.DialogHost;
import unnamed.ScreenUtils;
import unnamed.ViewAnimations;
import unnamed.WindowHolder;

public class GFullScreenWindow extends GPopupWindow {

    private View mView;
    /**
     * Only animShow sets this to true and show resets it, so a plain show after an animated one
     * closes without animation.
     */
    private boolean mShowAnimaton = false;

    public static void dismissImmediately(GFullScreenWindow window) {
        window.superDismiss();
    }

    public GFullScreenWindow(Context context, int contentViewId) {
        super(context, contentViewId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public GFullScreenWindow(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public GFullScreenWindow(View view) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void bindContext(View view) {
        // Runs first so that getContext, used for the resources below, already returns the view's
        // context.
        super.bindContext(view);

        setFocusable(true);
        setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.mm_trans));
        setOutsideTouchable(true);
    }

    public void animShow(View anchor) {
        show(anchor);
        // Set after show because show clears it.
        mShowAnimaton = true;

        DisplayMetrics screen = ScreenUtils.getDisplayMetrics2(getContext());
        Animation anim = ViewAnimations.createPointTransition(anchor, screen.widthPixels, screen.heightPixels);
        anim.setAnimationListener(new DialogHost(this));
        getContentView().startAnimation(anim);
    }

    public void show(View anchor) {
        mShowAnimaton = false;
        mView = anchor;
        showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, 0, 0);
    }

    @Override
    public void dismiss() {
        if (mShowAnimaton) {
            Animation anim = ViewAnimations.createViewTransition(getContentView(), mView);
            anim.setAnimationListener(new WindowHolder(this));
            getContentView().startAnimation(anim);
        } else {
            super.dismiss();
        }
    }

    // Dismisses without the closing animation
    private void superDismiss() {
        super.dismiss();
    }

}
