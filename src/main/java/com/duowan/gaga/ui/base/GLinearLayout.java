/*
 * Abstract LinearLayout base that, during construction, inflates the layout id returned by
 * getContentViewId into itself, calls onContentViewInflated with itself, and then passes a
 * LinearLayoutUpdater for itself to Ln.runOnMainThread. These overrides run before subclass field
 * initializers, so they must not rely on subclass fields.
 */
package com.duowan.gaga.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.gaga.module.Ln;

import unnamed.DensityUtils;
import unnamed.LinearLayoutUpdater;

public abstract class GLinearLayout extends LinearLayout {
    public GLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GLinearLayout(Context context) {
        super(context);
        init();
    }

    public void onViewReady() {
    }

    protected void onContentViewInflated(View contentView) {

    }

    public abstract int getContentViewId();

    /**
     * Values are in dp; DensityUtils.dpToPx converts each side separately.
     */
    public void setDpPadding(int l, int t, int r, int b) {
        setPadding(DensityUtils.dpToPx(getContext(), l),
                DensityUtils.dpToPx(getContext(), t),
                DensityUtils.dpToPx(getContext(), r),
                DensityUtils.dpToPx(getContext(), b));
    }

    private void init() {
        inflateContent();
        Ln.runOnMainThread(new LinearLayoutUpdater(this));
    }

    private void inflateContent() {
        LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        onContentViewInflated(this);
    }
}
