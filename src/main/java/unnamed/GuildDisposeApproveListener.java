/*
 * Click handler for the approve button on the guild dispose screen. It sends
 * GroupApplyResult.ApplyPassed through GuildDisposeActivity.handleResult, the same path the reject
 * button uses.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.message.GuildDisposeActivity;

import protocol.GroupApplyResult;

public class GuildDisposeApproveListener implements View.OnClickListener {
    final GuildDisposeActivity activity;

    public GuildDisposeApproveListener(GuildDisposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GuildDisposeActivity.handleResult(activity, GroupApplyResult.ApplyPassed);
    }
}
