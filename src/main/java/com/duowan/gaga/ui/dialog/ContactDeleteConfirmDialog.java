/*
 * Shows a two-button confirmation for deleting the contact identified by a uid. The back and apply
 * views get listener objects that receive the dialog itself and read the uid and the caller's
 * OnApplyingListener through the static accessors. For the apply path to have a listener, the
 * dialog must be opened with show(listener) rather than plain show().
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;

import com.duowan.gagax.R;

import unnamed.ContactDeleteConfirmDialogCancelClickListener;
import unnamed.ContactDeleteConfirmDialogConfirmClickListener;

public class ContactDeleteConfirmDialog extends GDialog {
    private long mUid;
    private View mCancelBtn;
    private View mApplyBtn;
    private OnApplyingListener mListener;

    public interface OnApplyingListener {
        void onApplying();
    }

    // Accessors used by the listener classes.
    public static long getUid(ContactDeleteConfirmDialog dialog) {
        return dialog.mUid;
    }

    public static OnApplyingListener getListener(ContactDeleteConfirmDialog dialog) {
        return dialog.mListener;
    }

    public ContactDeleteConfirmDialog(Context context, long uid) {
        super(context);
        mUid = uid;
    }

    @Override
    public void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);
        mCancelBtn = contentView.findViewById(R.id.dag_back);
        mApplyBtn = contentView.findViewById(R.id.dag_apply);
        bindButtons();
    }

    public void show(OnApplyingListener listener) {
        mListener = listener;
        super.show();
    }

    private void bindButtons() {
        mCancelBtn.setOnClickListener(new ContactDeleteConfirmDialogCancelClickListener(this));
        mApplyBtn.setOnClickListener(new ContactDeleteConfirmDialogConfirmClickListener(this));
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_contact_delete_confirm;
    }
}
