/*
 * Offers a share choice in a full-width, centered window that closes on an outside touch. The
 * dag_apply and dag_back views get share and close listener objects. The share listener reaches
 * the caller's OnShareClickListener through getListener, which is set only when the dialog is
 * opened with show(listener).
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.duowan.gagax.R;

import unnamed.GiftScratchNoTryShareDialogCloseClickListener;
import unnamed.GiftScratchNoTryShareDialogShareClickListener;

public class GiftScratchNoTryShareDialog extends GDialog {
    private View mShareBtn;
    private View mCancelBtn;
    private OnShareClickListener mListener;

    public interface OnShareClickListener {
        void onShareClick();
    }

    // Accessor used by the listener classes.
    public static OnShareClickListener getListener(GiftScratchNoTryShareDialog dialog) {
        return dialog.mListener;
    }

    public GiftScratchNoTryShareDialog(Context context) {
        super(context);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);
        // These views are found during the GDialog constructor, right after the content view is
        // set. The fields keep these values because they have no initializers.
        mShareBtn = findViewById(R.id.dag_apply);
        mCancelBtn = findViewById(R.id.dag_back);
        bindButtons();
    }

    public void show(OnShareClickListener listener) {
        mListener = listener;
        super.show();
    }

    private void bindButtons() {
        mShareBtn.setOnClickListener(new GiftScratchNoTryShareDialogShareClickListener(this));
        mCancelBtn.setOnClickListener(new GiftScratchNoTryShareDialogCloseClickListener(this));
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_gift_scratch_no_try_and_share;
    }

}
