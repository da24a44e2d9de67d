/*
 * A LinearLayout that, whichever of its three constructors runs, inflates the endless_loading_view
 * layout into itself, so it gets the same children whether it is built from code or from XML.
 */
package com.duowan.gaga.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.duowan.gagax.R;

/**
 * 无尽加载中的提示视图
 */
public class EndlessLoadingView extends LinearLayout {
    public EndlessLoadingView(Context context) {
        super(context);
        inflateView();
    }

    public EndlessLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public EndlessLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView();
    }

    private void inflateView() {
        // Passing this as the root attaches the inflated children directly to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.endless_loading_view, this);
    }
}
