/*
 * A dialog telling the user that signing is over, with the day count given at construction.
 * onCreateContentView finds the text view. onBindListeners formats the owner activity's string
 * with mDays and renders the result as HTML. The owner activity is set only for an Activity
 * context, and onBindListeners depends on it.
 */
package com.duowan.gaga.ui.guild.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gagax.R;

public class GuildSignOverDialog extends GDialog {

    private int mDays;
    private TextView mTextView;

    public GuildSignOverDialog(Context context, int days) {
        super(context);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (context instanceof Activity) {
            setOwnerActivity((Activity)context);
        }
        mDays = days;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_guild_sign_over;
    }

    @Override
    protected void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);
        // Looks the view up through the dialog rather than contentView, so the content must
        // already be attached to the dialog here.
        mTextView = (TextView)findViewById(R.id.guild_over_sign_tips);
    }

    @Override
    protected void onBindListeners() {
        String description = String.format(getOwnerActivity().getString(R.string.guild_sign_over), mDays);
        mTextView.setText(Html.fromHtml(description));
    }
}
