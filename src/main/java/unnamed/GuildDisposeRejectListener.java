/*
 * Click handler for the reject button on the guild dispose screen. It sends
 * GroupApplyResult.ApplyReject through the same handleResult path the approve button uses.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.message.GuildDisposeActivity;

import protocol.GroupApplyResult;

public class GuildDisposeRejectListener implements View.OnClickListener {
    final GuildDisposeActivity activity;

    public GuildDisposeRejectListener(GuildDisposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GuildDisposeActivity.handleResult(activity, GroupApplyResult.ApplyReject);
    }
}
