/*
 * Keeps the group notice's character counter up to date as the text is edited.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.duowan.gaga.ui.guild.SendGroupMsgNoticeActivity;
import com.duowan.gagax.R;

public class GroupNoticeTextWatcher implements TextWatcher {

    final SendGroupMsgNoticeActivity activity;

    public GroupNoticeTextWatcher(SendGroupMsgNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit and writes the length over the configured limit; with a limit of
        // 100, 12 characters show "12/100". Nothing here stops typing past the limit.
        SendGroupMsgNoticeActivity.accessTextCount(activity).setText(s.length() + "/" + activity.getResources().getInteger(R.integer.max_group_msg_notice_count));
    }
}
