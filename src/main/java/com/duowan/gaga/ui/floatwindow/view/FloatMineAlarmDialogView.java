/*
 * Floating dialog offered when a mine alarm fires, with three choices. Any click first releases
 * the dialog's window controller, then dispatches on the clicked view's id. "Remind later" asks
 * the float-window callback to snooze the alarm, "delete" opens the delete-alarm window, and "go
 * to game" asks the callback to enable the alarm.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.floatwindow.FloatDeleteAlarmWindowController;
import com.duowan.gaga.ui.floatwindow.FloatMineAlarmDialogWindowController;
import com.duowan.gagax.R;

import unnamed.ModuleCallbacks;
import unnamed.LogTags;

public class FloatMineAlarmDialogView extends RelativeLayout implements View.OnClickListener {

    private TextView mMindLater;
    private TextView mDeleteAlarm;
    private TextView mGotoGame;

    public FloatMineAlarmDialogView(Context context) {
        super(context);
        init();
    }

    public FloatMineAlarmDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatMineAlarmDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The three ids looked up below must exist in this layout; a missing one would make
        // findViewById return null and bindClickListeners throw.
        LayoutInflater.from(getContext()).inflate(R.layout.float_minealarm_dialog_view, this);

        mMindLater = (TextView) findViewById(R.id.fmdv_remind_later);
        mDeleteAlarm = (TextView) findViewById(R.id.fmdv_delete_alarm);
        mGotoGame = (TextView) findViewById(R.id.fmdv_go_game);

        bindClickListeners();
    }

    private void bindClickListeners() {
        mMindLater.setOnClickListener(this);
        mDeleteAlarm.setOnClickListener(this);
        mGotoGame.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The release happens before the switch, so even a click from an unknown id closes the
        // dialog.
        FloatMineAlarmDialogWindowController.sInstance.release();
        switch (v.getId()) {
            case R.id.fmdv_remind_later:
                FloatMineAlarmDialogWindowController.sInstance.release();
                LogTags.floatWindowTag.getHandlerAs(ModuleCallbacks.FloatWindowCallback.class).snoozeMineAlarm();
                break;
            case R.id.fmdv_delete_alarm:
                FloatMineAlarmDialogWindowController.sInstance.release();
                FloatDeleteAlarmWindowController.sInstance.show();
                break;
            case R.id.fmdv_go_game:
                FloatMineAlarmDialogWindowController.sInstance.release();
                LogTags.floatWindowTag.getHandlerAs(ModuleCallbacks.FloatWindowCallback.class).enableMineAlarm();
                break;
            default:
                break;
        }
    }
}
