/*
 * Submit-button handler that passes its activity to
 * SendGroupMsgNoticeActivity.accessSendGroupNotice.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.SendGroupMsgNoticeActivity;

public class GroupNoticeSubmitListener implements View.OnClickListener {

    final SendGroupMsgNoticeActivity activity;

    public GroupNoticeSubmitListener(SendGroupMsgNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SendGroupMsgNoticeActivity.accessSendGroupNotice(activity);
    }
}
