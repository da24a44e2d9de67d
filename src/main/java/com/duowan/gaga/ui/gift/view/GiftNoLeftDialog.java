/*
 * Dialog shown when no places are left to claim a gift; it only supplies its content layout to
 * GDialog.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;

import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gagax.R;

/**
 * 领取没名额了，弹出这个dialog。
 */
public class GiftNoLeftDialog extends GDialog {

    public GiftNoLeftDialog(Context context) {
        super(context);

    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_get_gift_fail;
    }
}
