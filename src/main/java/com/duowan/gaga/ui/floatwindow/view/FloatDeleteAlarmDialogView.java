/*
 * A confirmation dialog for deleting an alarm, with cancel and confirm text buttons whose click
 * handlers are built with this view. Both the back key and a touch outside the window close the
 * dialog by releasing the shared FloatDeleteAlarmWindowController instance.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.floatwindow.FloatDeleteAlarmWindowController;
import com.duowan.gagax.R;

import unnamed.FloatDeleteAlarmCloseListener;
import unnamed.FloatDeleteAlarmConfirmListener;

public class FloatDeleteAlarmDialogView extends RelativeLayout {
    private TextView mCancelDelete;
    private TextView mConfirmDelete;

    public FloatDeleteAlarmDialogView(Context context) {
        super(context);

        init();
    }

    public FloatDeleteAlarmDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FloatDeleteAlarmDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_deletealarm_dialog_view, this);

        mCancelDelete = (TextView) findViewById(R.id.fddv_cancel);
        mConfirmDelete = (TextView) findViewById(R.id.fddv_confirm);

        bindListeners();
    }

    private void bindListeners() {
        mCancelDelete.setOnClickListener(new FloatDeleteAlarmCloseListener(this));
        mConfirmDelete.setOnClickListener(new FloatDeleteAlarmConfirmListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;

        // Only the key release closes the dialog and is reported as consumed. The matching
        // key-down still goes to super, so one back press closes the dialog only once.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            FloatDeleteAlarmWindowController.sInstance.release();

            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }

        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Android delivers ACTION_OUTSIDE only to windows that watch outside touches. After the
        // release the event is still passed to super.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            FloatDeleteAlarmWindowController.sInstance.release();
        }

        return super.dispatchTouchEvent(ev);
    }
}
