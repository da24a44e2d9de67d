/*
 * A plain container that inflates float_hide_view into itself from any of the three standard view
 * constructors; it adds no fields, listeners or behavior of its own.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.duowan.gagax.R;

public class FloatHideView extends LinearLayout {
    public FloatHideView(Context context) {
        super(context);

        init();
    }

    public FloatHideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FloatHideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_hide_view, this);
    }
}
