/*
 * Centered dialog with a 24-hour TimePicker and a confirm button. Callers open it with show(h, m,
 * listener), which presets the picker and stores the listener before showing. The confirm listener
 * reads the picker and the callback through getTimePicker and getListener.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import com.duowan.gagax.R;

import unnamed.TimeSettingConfirmClickListener;

public class TimeSettingDialog extends GCenterDialog {
    public interface TimeListener {
        void onTimeSet(int hourOfDay, int minute);
    }

    private TimePicker mTimePicker;
    private Button mConfirmButton;

    private TimeListener mListener;

    // Accessors used by the listener classes.
    public static TimeListener getListener(TimeSettingDialog dialog) {
        return dialog.mListener;
    }

    public static TimePicker getTimePicker(TimeSettingDialog dialog) {
        return dialog.mTimePicker;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_time_setting;
    }

    public TimeSettingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateContentView(View parent) {
        super.onCreateContentView(parent);
        mTimePicker = (TimePicker)parent.findViewById(R.id.timePicker);
        mConfirmButton = (Button)parent.findViewById(R.id.btn_confirm);
        // With the 24-hour view, hours run 0 to 23 with no AM/PM. For example, show(18, 30, l)
        // shows 18:30.
        mTimePicker.setIs24HourView(true);
    }

    @Override
    protected void onBindListeners() {
        // Replaces the base onBindListeners without calling it.
        mConfirmButton.setOnClickListener(new TimeSettingConfirmClickListener(this));
    }

    /**
     * mTimePicker must already be set, since it is used before super.show(). The listener is
     * replaced on every call.
     */
    public void show(int h, int m, TimeListener listener) {
        mTimePicker.setCurrentHour(h);
        mTimePicker.setCurrentMinute(m);
        mListener = listener;
        super.show();
    }
}
