/*
 * Confirmation dialog whose single OK button goes to a close listener built with this dialog.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;

import com.duowan.gagax.R;

import unnamed.BookGiftSuccessDialogCloseClickListener;

public class BookGiftSuccessDialog extends GDialog {

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_book_gift_code_success;
    }

    public BookGiftSuccessDialog(Context context) {
        super(context);
        bindListeners();
    }

    private void bindListeners() {
        // Looked up in the constructor, right after the base constructor.
        findViewById(R.id.dialog_ok).setOnClickListener(new BookGiftSuccessDialogCloseClickListener(this));
    }


}
