/*
 * Shows an introduction from the dialog_gift_scratch_introdution layout in a full-width, centered
 * window that closes on an outside touch. Its dag_apply view gets a close listener.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.duowan.gagax.R;

import unnamed.GiftScratchIntrodutionDialogCloseClickListener;

public class GiftScratchIntrodutionDialog extends GDialog {
    private View mBtn;

    public GiftScratchIntrodutionDialog(Context context) {
        super(context);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);
        // The dialog's own findViewById can be used because the GDialog constructor set the
        // content view just before calling this.
        mBtn = findViewById(R.id.dag_apply);
        bindButtons();
    }

    @Override
    public void show() {
        super.show();
    }

    private void bindButtons() {
        mBtn.setOnClickListener(new GiftScratchIntrodutionDialogCloseClickListener(this));
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_gift_scratch_introdution;
    }

}
