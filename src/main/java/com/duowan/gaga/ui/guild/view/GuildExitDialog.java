/*
 * Asks the user to confirm leaving a guild. It keeps the guild id and sizes the window to its
 * content. Once the layout is inflated, it wires the cancel and quit buttons to handlers built
 * with this dialog.
 */
package com.duowan.gaga.ui.guild.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gagax.R;

import unnamed.GuildExitConfirmListener;
import unnamed.GuildExitDialogCancelListener;

public class GuildExitDialog extends GDialog {

    /**
     * Public, so it can be read by the handlers that are given this dialog.
     */
    public long mGid;
    private Button mCancelBtn;
    private Button mQuitBtn;

    public GuildExitDialog(Context context, long gid) {
        super(context);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        mGid = gid;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_guild_exit;
    }

    @Override
    protected void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);

        mCancelBtn = (Button) contentView.findViewById(R.id.guild_quit_cancel);
        mQuitBtn = (Button) contentView.findViewById(R.id.guild_quit_confirm);
        bindButtons();
    }

    /**
     * Needs both buttons found in onCreateContentView, so it runs only after they are looked up.
     */
    private void bindButtons() {
        mCancelBtn.setOnClickListener(new GuildExitDialogCancelListener(this));
        mQuitBtn.setOnClickListener(new GuildExitConfirmListener(this));
    }

}
