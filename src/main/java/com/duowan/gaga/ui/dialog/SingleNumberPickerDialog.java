/*
 * Centered dialog with a NumberPicker and a confirm button. Callers open it with show(min, max,
 * current, listener), which sets up the picker and stores the listener before showing. The confirm
 * listener reads the picker and the callback through getNumberPicker and getListener.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.duowan.gaga.ui.view.NumberPicker;
import com.duowan.gagax.R;

import unnamed.SingleNumberPickerConfirmClickListener;

public class SingleNumberPickerDialog extends GCenterDialog {
    public interface NumberListener {
        void onNumberSet(int number);
    }

    private NumberPicker mNumberPicker;
    private Button mConfirmButton;

    private NumberListener mListener;

    // Accessors used by the listener classes.
    public static NumberListener getListener(SingleNumberPickerDialog dialog) {
        return dialog.mListener;
    }

    public static NumberPicker getNumberPicker(SingleNumberPickerDialog dialog) {
        return dialog.mNumberPicker;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_singlenumber_setting;
    }

    public SingleNumberPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateContentView(View parent) {
        super.onCreateContentView(parent);
        mNumberPicker = (NumberPicker)parent.findViewById(R.id.numberpicker);
        mConfirmButton = (Button)parent.findViewById(R.id.btn_confirm);
    }

    @Override
    protected void onBindListeners() {
        // Replaces the base onBindListeners without calling it, so only this confirm listener is
        // attached here.
        mConfirmButton.setOnClickListener(new SingleNumberPickerConfirmClickListener(this));
    }

    /**
     * mNumberPicker must already be set, since it is used before super.show(). The range is
     * applied before the current value. For example, show(1, 10, 5, l) gives a picker over 1 to 10
     * that starts at 5.
     */
    public void show(int minValue, int maxValue, int currentValue, NumberListener listener) {
        mNumberPicker.setRange(minValue, maxValue);
        mNumberPicker.setCurrent(currentValue);
        // Each call replaces the callback, so a reused dialog reports to the listener from its
        // latest show.
        mListener = listener;
        super.show();
    }
}
