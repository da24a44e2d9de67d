/*
 * Bottom sheet with three buttons for the guild info editing screen. It keeps the host activity so
 * the three click listener objects can reach it through getHostActivity, and it wires those
 * listeners in onBindListeners, after construction.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.duowan.gaga.ui.guild.GuildInfoEditActivity;
import com.duowan.gagax.R;

import unnamed.GuildInfoEditBottomDialogSaveClickListener;
import unnamed.GuildInfoEditCancelClickListener;
import unnamed.GuildInfoEditDismissClickListener;
import unnamed.LazyView;

public class GuildInfoEditBottomDialog extends GBottomDialog {
    private LazyView<Button> mSaveButton;
    private LazyView<Button> mNotSaveButton;
    private LazyView<Button> mCancelButton;
    private GuildInfoEditActivity activity;

    // Accessor used by the listener classes.
    public static GuildInfoEditActivity getHostActivity(GuildInfoEditBottomDialog dialog) {
        return dialog.activity;
    }

    public GuildInfoEditBottomDialog(Context context) {
        super(context, R.style.BottomDialogTransparent);
        // The context must be a GuildInfoEditActivity; any other context throws
        // ClassCastException.
        activity = (GuildInfoEditActivity) context;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_save_cancel_bottom;
    }

    @Override
    public void onCreateContentView(View contentView) {
        // Only the ids are wrapped here; the buttons get their listeners later in onBindListeners,
        // by which time activity has been set.
        mSaveButton = new LazyView<Button>(contentView, R.id.main_play_game_save_btn);
        mNotSaveButton = new LazyView<Button>(contentView, R.id.main_play_game_not_save_btn);
        mCancelButton = new LazyView<Button>(contentView, R.id.main_play_game_cancel_btn);
    }

    @Override
    public void onBindListeners() {
        super.onBindListeners();
        mSaveButton.getView().setOnClickListener(new GuildInfoEditBottomDialogSaveClickListener(this));
        mNotSaveButton.getView().setOnClickListener(new GuildInfoEditCancelClickListener(this));
        mCancelButton.getView().setOnClickListener(new GuildInfoEditDismissClickListener(this));
    }

}
