/*
 * Centered, full-width dialog with cancel and bind buttons whose clicks, along with dismissal, go
 * to listener classes built with this dialog. The host activity is kept so those listeners can
 * read it, and replace it, through the static accessors.
 */
package com.duowan.gaga.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.BindMobilePhoneDialogBindClickListener;
import unnamed.BindMobilePhoneDialogCancelClickListener;
import unnamed.BindMobilePhoneDialogDismissListener;

public class BindMobilePhoneDialog extends GDialog {

    private Activity    mActivity;
    private TextView    mCancelBtn;
    private TextView    mBindBtn;

    // Accessors used by the listener classes.
    public static Activity getHostActivity(BindMobilePhoneDialog dialog) {
        return dialog.mActivity;
    }

    /**
     * Returns the activity it set, so a caller can assign and use it in one expression.
     */
    public static Activity setHostActivity(BindMobilePhoneDialog dialog, Activity activity) {
        dialog.mActivity = activity;
        return activity;
    }

    public BindMobilePhoneDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_bind_mobilephone;
    }

    @Override
    protected void onCreateContentView(View v) {
        super.onCreateContentView(v);

        mCancelBtn = (TextView)v.findViewById(R.id.dbm_cancel);
        mBindBtn = (TextView)v.findViewById(R.id.dbm_bind);

        bindListeners();
    }

    private void bindListeners() {
        // All three listeners are set after the content view's buttons are found; setting them
        // earlier would dereference null buttons.
        setOnDismissListener(new BindMobilePhoneDialogDismissListener(this));
        mCancelBtn.setOnClickListener(new BindMobilePhoneDialogCancelClickListener(this));
        mBindBtn.setOnClickListener(new BindMobilePhoneDialogBindClickListener(this));
    }

}
