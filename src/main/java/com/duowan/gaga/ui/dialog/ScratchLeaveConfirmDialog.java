/*
 * Centered dialog with a confirm button and a cancel button. The click listeners get the dialog
 * and reach the caller's ConfirmListener through getConfirmListener. Button fields are filled in
 * onCreateContentView. setListeners runs at the end of the constructor, so it depends on
 * onCreateContentView having already run during super(context).
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.ScratchLeaveConfirmClickListener;
import unnamed.ScratchLeaveDismissClickListener;

public class ScratchLeaveConfirmDialog extends GDialog {
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private boolean mConfirmed = false;

    private ConfirmListener mInterface;

    // Accessor used by the listener classes.
    public static ConfirmListener getConfirmListener(ScratchLeaveConfirmDialog dialog) {
        return dialog.mInterface;
    }

    public ScratchLeaveConfirmDialog(Context context, ConfirmListener i) {
        super(context);

        // The -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window is full width, as tall as
        // its content, and centered.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        // Stored before setListeners, so a listener can already fetch it through
        // getConfirmListener.
        mInterface = i;
        setListeners();
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_scratch_leave_confirm;
    }

    @Override
    protected void onCreateContentView(final View parent) {
        super.onCreateContentView(parent);

        mCancelBtn = (TextView)parent.findViewById(R.id.scratch_leave_dlg_cancel);
        mConfirmBtn = (TextView)parent.findViewById(R.id.scratch_leave_dlg_confirm);
    }

    private void setListeners(){
        mConfirmBtn.setOnClickListener(new ScratchLeaveConfirmClickListener(this));
        mCancelBtn.setOnClickListener(new ScratchLeaveDismissClickListener(this));
    }

    /**
     * Single callback for when the user confirms.
     */
    public interface ConfirmListener{
        void onConfirm();
    }
}
