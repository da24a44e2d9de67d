/*
 * Submit button of the upload screen. It checks that both fields are filled, validates the link
 * and posts it as a share-link message for group mGid. The message is kept in the activity's
 * mMessage and handed to onNewMessage.
 */
package unnamed;

import android.util.Patterns;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileUploadActivity;
import com.duowan.gagax.R;

public class GuildFileUploadSubmitListener implements View.OnClickListener {
    final GuildFileUploadActivity activity;

    public GuildFileUploadSubmitListener(GuildFileUploadActivity guildFileUploadActivity) {
        this.activity = guildFileUploadActivity;
    }

    @Override
    public void onClick(View v) {
        // This checks raw length, so text made only of spaces passes here; trimming happens
        // afterwards.
        if (this.activity.mUrl.getText().length() == 0 || this.activity.mName.getText().length() == 0) {
            ToastUtil.showToastRes(R.string.guild_upload_no_null);
            return;
        }
        String strUrl = this.activity.mUrl.getText().toString().trim();
        // The trimmed URL must match Patterns.WEB_URL; otherwise the wrong-URL toast is shown and
        // nothing is sent.
        if (Patterns.WEB_URL.matcher(strUrl).matches()) {
            this.activity.mMessage = ChatMessage.createShareLinkMessage(this.activity.mGid, this.activity.mName.getText().toString().trim(), strUrl);
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(this.activity.mMessage);
            return;
        }
        ToastUtil.showToastRes(R.string.guild_upload_url_wrong);
    }
}
