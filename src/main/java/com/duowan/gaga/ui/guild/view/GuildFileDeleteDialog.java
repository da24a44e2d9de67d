/*
 * Asks the user to confirm deleting the selected guild files. The caller hands in a
 * GuildFileListActivity.DeleteListener through show(listener). After the layout is inflated, the
 * confirm and cancel buttons are wired to handlers built with this dialog, which can reach that
 * listener through the public mListener field.
 */
package com.duowan.gaga.ui.guild.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gagax.R;

import unnamed.GuildFileDeleteCancelListener;
import unnamed.GuildFileDeleteConfirmListener;

public class GuildFileDeleteDialog extends GDialog {

    private Button mCancelBtn;
    private Button mQuitBtn;

    public GuildFileListActivity.DeleteListener mListener;

    /**
     * The window is sized to its content, and the owner activity is set only when the context is
     * an Activity.
     */
    public GuildFileDeleteDialog(Context context, long gid) {
        super(context);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    /**
     * The listener is set before super.show(), so it is in place before either button can be
     * tapped.
     */
    public void show(GuildFileListActivity.DeleteListener listener) {
        mListener = listener;
        super.show();
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_guild_file_delete;
    }

    @Override
    protected void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);

        mCancelBtn = (Button) contentView.findViewById(R.id.file_delete_cancel);
        mQuitBtn = (Button) contentView.findViewById(R.id.file_delete_confirm);
        bindButtons();
    }

    private void bindButtons() {
        mCancelBtn.setOnClickListener(new GuildFileDeleteCancelListener(this));
        mQuitBtn.setOnClickListener(new GuildFileDeleteConfirmListener(this));
    }
}
