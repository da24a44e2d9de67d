package com.duowan.gaga.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Number picker set by range and current value; the platform picker does the work.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bounds are inclusive, so a range of 0 to 3 offers four values.
     */
    public void setRange(int start, int end) {
        // Nothing is checked here. The platform picker decides what happens with out-of-range or
        // reversed bounds.
        setMinValue(start);
        setMaxValue(end);
    }

    public void setCurrent(int current) {
        // Not checked against the range here.
        setValue(current);
    }

    public int getCurrent() {
        return getValue();
    }
}
