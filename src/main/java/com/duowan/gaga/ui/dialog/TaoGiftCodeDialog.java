/*
 * Displays a code in a text view with copy and OK buttons. The copy listener can get the code view
 * through getCodeView, and CopyText puts text on the clipboard and shows a toast. Views are found
 * in the constructor right after super(context), so the base class must already have set the
 * content view.
 */
package com.duowan.gaga.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

import unnamed.TaoGiftCodeCopyClickListener;
import unnamed.TaoGiftCodeDismissClickListener;
import unnamed.ToastUtil;

public class TaoGiftCodeDialog extends GDialog {
    private TextView mCode;
    private Button mCopyBtn;
    private Button mConfirmBtn;

    // Accessor used by the listener classes.
    public static TextView getCodeView(TaoGiftCodeDialog dialog) {
        return dialog.mCode;
    }

    public TaoGiftCodeDialog(Context context, String code, long cw_key) {
        super(context);
        // The owner activity is set only when the context is an Activity. Any other context leaves
        // the dialog without an owner.
        if (context instanceof Activity) {
            setOwnerActivity((Activity)context);
        }

        mCode = (TextView) findViewById(R.id.exchange_code);

        mCopyBtn = (Button) findViewById(R.id.dialog_copy);
        mConfirmBtn = (Button) findViewById(R.id.dialog_ok);

        // Fills the code view before the listeners are attached, so a copy click reads this code.
        mCode.setText(code);
        setListeners();
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_tao_gift_code;
    }

    private void setListeners(){
        mCopyBtn.setOnClickListener(new TaoGiftCodeCopyClickListener(this));
        mConfirmBtn.setOnClickListener(new TaoGiftCodeDismissClickListener(this));
    }

    /**
     * The success toast comes right after the copy call, with no check of its outcome.
     */
    public void CopyText(String tex) {
        Ln.copyToClipboard(tex, getContext());
        ToastUtil.showToastRes(R.string.copy_success);
    }
}
