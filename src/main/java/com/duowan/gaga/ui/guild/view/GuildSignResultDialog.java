/*
 * A dialog showing how many gold coins the user gained by signing in. The amount is stored at
 * construction, the text view is found in onCreateContentView, and onBindListeners writes the
 * amount into it.
 */
package com.duowan.gaga.ui.guild.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gagax.R;

public class GuildSignResultDialog extends GDialog {

    private TextView mUserIncrGoldCoinsTextView;
    private int mUserIncrGoldCoins;

    public GuildSignResultDialog(Context context, int userIncrGoldCoins) {
        super(context);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (context instanceof Activity) {
            setOwnerActivity((Activity)context);
        }

        mUserIncrGoldCoins = userIncrGoldCoins;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_guild_sign_result;
    }

    @Override
    protected void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);
        mUserIncrGoldCoinsTextView = (TextView)contentView.findViewById(R.id.user_incr_goldcoins);
    }

    @Override
    protected void onBindListeners() {
        // The amount gets a "+" prefix, so 30 shows as "+30"; a negative value would show as
        // "+-30".
        mUserIncrGoldCoinsTextView.setText("+" + mUserIncrGoldCoins);
    }
}
