/*
 * Centered, full-width dialog for sending a contact application with a message to the user with a
 * given uid. Clicks, cancel and text changes go to separate listener classes built with this
 * dialog, which reach its private state through static accessors. Confirming checks the network
 * and the message length, shows a cancelable progress dialog, and passes the uid, text and a
 * response listener to the contact callbacks. Success is reported through an optional
 * OnAddFriendListener.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.ApplyContactDialogCancelClickListener;
import unnamed.ApplyContactDialogConfirmClickListener;
import unnamed.ApplyContactInputCounterWatcher;
import unnamed.ContactAddResponseListener;
import unnamed.DialogHelper;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.NetworkUtils;
import unnamed.ToastUtil;

public class ApplyContactDialog extends GDialog {
    private TextView        mCancelBtn;
    private TextView        mApplyBtn;
    private EditText        mInput;
    private TextView        mInputCount;

    private Context         mContext;

    private long            mUid;

    /**
     * Optional; when unset, getListener returns null.
     */
    public void setOnAddFriendListener(OnAddFriendListener listener) {
        mListener = listener;
    }

    private OnAddFriendListener mListener;

    // Accessors used by the listener classes.
    public static void sendApply(ApplyContactDialog dialog) {
        dialog.apply();
    }

    public static TextView getInputCountView(ApplyContactDialog dialog) {
        return dialog.mInputCount;
    }

    public static OnAddFriendListener getListener(ApplyContactDialog dialog) {
        return dialog.mListener;
    }

    public ApplyContactDialog(Context context, long uid) {
        super(context);

        mUid = uid;
        mContext = context;
        // Width matches the parent and height wraps content; with gravity CENTER the dialog sits
        // mid-screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreateContentView(View v) {
        super.onCreateContentView(v);

        mInput = (EditText)v.findViewById(R.id.dag_input);
        mInputCount = (TextView) v.findViewById(R.id.input_count);
        mCancelBtn = (TextView)v.findViewById(R.id.dag_back);
        mApplyBtn = (TextView)v.findViewById(R.id.dag_apply);

        bindListeners();
    }


    @Override
    public void show() {
        super.show();
    }

    private void bindListeners() {
        mApplyBtn.setOnClickListener(new ApplyContactDialogConfirmClickListener(this));
        mCancelBtn.setOnClickListener(new ApplyContactDialogCancelClickListener(this));
        mInput.addTextChangedListener(new ApplyContactInputCounterWatcher(this));
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_apply_contact;
    }

    private void apply() {
        // Offline requests stop here with a toast, before any progress dialog is shown.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastRes(R.string.net_problem_please_retry);
            return;
        }

        // Counts Java chars: a 100-char message is sent, a 101-char one is rejected with a toast.
        if (mInput.getText().toString().length() > 100) {
            ToastUtil.showToastRes(R.string.text_too_long_please_retry);
            return;
        }

        // A new helper is made for each request and handed to the response listener with this
        // dialog, so that listener holds the progress dialog it belongs to.
        DialogHelper dialogHelper = new DialogHelper(mContext);
        dialogHelper.showCancelableProgressDialog(R.string.applying_pelase_wait, null, false);
        LogTags.contactTag.getHandlerAs(ModuleCallbacks.ContactCallbacks.class).applyContact(mUid, mInput.getText().toString(), new ContactAddResponseListener(this, dialogHelper));
    }

    /**
     * Callback with a single success hook; no failure method is defined.
     */
    public interface OnAddFriendListener {
        void onAddFriendSuc();
    }
}
