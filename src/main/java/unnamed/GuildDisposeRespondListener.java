/*
 * Handles the server reply to an approve or reject on the guild dispose screen. It always closes
 * the progress dialog first. On success it hides both decision buttons and removes the notice; on
 * failure it passes the error code on.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.message.GuildDisposeActivity;
import com.duowan.gagax.R;

public class GuildDisposeRespondListener implements RequestManager.RequestCallback {
    final GuildDisposeActivity activity;

    public GuildDisposeRespondListener(GuildDisposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        activity.getDialogManager().dismissProgressDialog();
        if (response.getBody().result.success) {
            ToastUtil.showToastRes(R.string.handle_success);
            // Hiding both buttons leaves no way to send a second decision for this notice from
            // this screen.
            GuildDisposeActivity.getPassedBtn(activity).setVisibility(View.GONE);
            GuildDisposeActivity.getRejectBtn(activity).setVisibility(View.GONE);
            // GuildDisposeLoadTask finishes the screen when the notice is null, so the notice is
            // set by the time a decision can be sent.
            LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).removeNotice(GuildDisposeActivity.getNotice(activity).xkey);
        } else {
            // Unlike ApplyRespondListener, no error code removes the notice here, and both buttons
            // stay visible after a failure.
            Ln.handleErrorCode(this, (response.getBody().result.code));
        }
    }

    @Override
    public void onTimeOut(Response response) {
        activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
