/*
 * Shows a centered, full-width prompt with a cancel button and a set button, and can open
 * SystemSettingActivity through openSystemSettings. The click and dismiss handlers are separate
 * classes that receive the dialog. They reach its private state only through the static accessors,
 * so the activity and game info they see are whatever the constructor or the setters stored last.
 * Views are found in onCreateContentView, and setListeners runs there after the lookups.
 */
package com.duowan.gaga.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.setting.SystemSettingActivity;
import com.duowan.gagax.R;

import unnamed.MiuiFirstStartGameActionClickListener;
import unnamed.MiuiFirstStartGameConfirmClickListener;
import unnamed.MiuiFirstStartGameDismissListener;
import unnamed.Navigator;

public class MiuiFirstStartGameDialog extends GDialog {
    private Activity mActivity;
    private JDb.JGameInfo mGameInfo;

    private TextView mCancelBtn;
    private TextView mSetBtn;

    // Accessors used by the listener classes.
    public static Activity setActivity(MiuiFirstStartGameDialog dialog, Activity activity) {
        // Replaces the activity that openSystemSettings later uses, then returns the same value so
        // a caller can use the assignment as an expression.
        dialog.mActivity = activity;
        return activity;
    }

    public static JDb.JGameInfo getGameInfo(MiuiFirstStartGameDialog dialog) {
        return dialog.mGameInfo;
    }

    public static JDb.JGameInfo setGameInfo(MiuiFirstStartGameDialog dialog, JDb.JGameInfo gameInfo) {
        dialog.mGameInfo = gameInfo;
        return gameInfo;
    }

    public static void launchSystemSettings(MiuiFirstStartGameDialog dialog) {
        dialog.openSystemSettings();
    }

    /**
     * The -1 and -2 passed to setLayout are the platform's MATCH_PARENT and WRAP_CONTENT values.
     * The window fills the width, is as tall as its content, and is centered.
     */
    public MiuiFirstStartGameDialog(Activity activity, JDb.JGameInfo gameInfo) {
        super(activity);
        mActivity = activity;
        mGameInfo = gameInfo;

        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_miui_start_game;
    }

    @Override
    protected void onCreateContentView(final View parent) {
        super.onCreateContentView(parent);

        mCancelBtn = (TextView)parent.findViewById(R.id.dmsg_cancel);
        mSetBtn = (TextView)parent.findViewById(R.id.dmsg_set);
        // Runs after both lookups because setListeners dereferences mCancelBtn and mSetBtn. An id
        // missing from the layout would leave a field null and fail here.
        setListeners();
    }


    private void setListeners(){
        setOnDismissListener(new MiuiFirstStartGameDismissListener(this));
        mCancelBtn.setOnClickListener(new MiuiFirstStartGameConfirmClickListener(this));
        mSetBtn.setOnClickListener(new MiuiFirstStartGameActionClickListener(this));
    }

    private void openSystemSettings(){
        // Starts from mActivity, which setActivity may have replaced since construction.
        Navigator.startActivity(mActivity, SystemSettingActivity.class);
    }
}
