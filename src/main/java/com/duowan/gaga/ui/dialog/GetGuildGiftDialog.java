/*
 * Displays an exchange code obtained for a gift. It wires the dialog_copy and dialog_ok buttons
 * and the checkbox's label to listener objects, which reach the code view and the checkbox through
 * the static accessors. Closing goes through handleClose to submitGift, which books the gift's
 * game when the checkbox is ticked and then dismisses.
 */
package com.duowan.gaga.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;
import com.duowan.gagax.R;

import unnamed.GetGuildGiftDialogCheckClickListener;
import unnamed.GetGuildGiftDialogCloseClickListener;
import unnamed.GetGuildGiftDialogCopyClickListener;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class GetGuildGiftDialog extends GDialog {
    private TextView mCode;
    private Button mCopyBtn;
    private Button mConfirmBtn;
    private TextView mCheckBoxText;
    private CheckBox mCheckbox;
    private Context mContext;
    private long mGiftId;

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_get_guild_gift;
    }

    // Accessors used by the listener classes.
    public static TextView getGiftCodeView(GetGuildGiftDialog dialog) {
        return dialog.mCode;
    }

    public static CheckBox getCheckBox(GetGuildGiftDialog dialog) {
        return dialog.mCheckbox;
    }

    public static void handleClose(GetGuildGiftDialog dialog) {
        dialog.submitGift();
    }

    public GetGuildGiftDialog(GiftInfoUserListActivity context, String code, long giftid) {
        super(context);
        if (context instanceof Activity) {
            this.setOwnerActivity(context);
        }

        // findViewById works here because the GDialog constructor has already set the inflated
        // layout as the content view.
        mCode = (TextView) findViewById(R.id.exchange_code);
        mCopyBtn = (Button) findViewById(R.id.dialog_copy);
        mConfirmBtn = (Button) findViewById(R.id.dialog_ok);
        mCode.setText(code);
        mGiftId = giftid;

        mCheckBoxText = (TextView) findViewById(R.id.dialog_get_gift_book);
        mCheckbox = (CheckBox) findViewById(R.id.dialog_get_gift_book_checkbox);

        bindButtons();
    }

    private void bindButtons() {
        this.mCopyBtn.setOnClickListener(new GetGuildGiftDialogCopyClickListener(this));

        this.mConfirmBtn.setOnClickListener(new GetGuildGiftDialogCloseClickListener(this));

        // The label gets a listener, not the checkbox itself; that listener can reach the checkbox
        // through getCheckBox.
        this.mCheckBoxText.setOnClickListener(new GetGuildGiftDialogCheckClickListener(this));

    }

    private void submitGift() {
        if (mCheckbox.isChecked()) {
            // Looks up the gift by mGiftId through the gift handler to get its game id, loads that
            // game's record from the local database, and asks the game handler to book it with no
            // callback.
            final long gameid = LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).getGiftInfo(mGiftId, true).gameid;
            final JDb.JGameInfo gameInfo = JDb.JGameInfo.gameInfo(Ln.getLocalDb(), gameid);
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).bookGame(gameInfo, null);
        }
        // Dismisses whether or not a booking was requested.
        dismiss();
    }

}
