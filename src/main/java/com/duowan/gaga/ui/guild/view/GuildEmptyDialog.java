/*
 * Shows a full-screen dialog anchored to the top-right of the window whose only interactive part
 * is a mask image. Tapping the mask runs GuildEmptyDialogClickListener with this dialog. The owner
 * activity is set only when the context is an Activity.
 */
package com.duowan.gaga.ui.guild.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gagax.R;

import unnamed.GuildEmptyDialogClickListener;

public class GuildEmptyDialog extends GDialog {
    private ImageView mMaskView;

    public GuildEmptyDialog(Context context) {
        super(context);

        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }

        // The window fills the screen in both directions, so the mask covers everything behind it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.RIGHT | Gravity.TOP;
        wl.y = 0;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_guild_empty;
    }

    @Override
    protected void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);
        mMaskView = (ImageView) contentView.findViewById(R.id.guild_empty_mask);
        mMaskView.setOnClickListener(new GuildEmptyDialogClickListener(this));
    }

}
