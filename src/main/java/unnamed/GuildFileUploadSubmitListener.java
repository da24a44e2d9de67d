package unnamed;

import android.util.Patterns;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileUploadActivity;
import com.duowan.gagax.R;

/**
 * Validates and submits a new share link for the guild.
 */
public class GuildFileUploadSubmitListener implements View.OnClickListener {
    final GuildFileUploadActivity activity;

    public GuildFileUploadSubmitListener(GuildFileUploadActivity guildFileUploadActivity) {
        this.activity = guildFileUploadActivity;
    }

    @Override
    public void onClick(View v) {
        // Checks the raw text length, so input made only of spaces passes here.
        if (GuildFileUploadActivity.getUrlInput(this.activity).getText().length() == 0 || GuildFileUploadActivity.getNameInput(this.activity).getText().length() == 0) {
            ToastUtil.showToastRes(R.string.guild_upload_no_null);
            return;
        }
        // Whitespace is trimmed before the URL pattern check.
        String strUrl = GuildFileUploadActivity.getUrlInput(this.activity).getText().toString().trim();
        if (Patterns.WEB_URL.matcher(strUrl).matches()) {
            // Message is stored on the activity before upload, so a later response can be matched
            // to it.
            GuildFileUploadActivity.setMessage(this.activity, ChatMessage.createShareLinkMessage(GuildFileUploadActivity.getGid(this.activity), GuildFileUploadActivity.getNameInput(this.activity).getText().toString().trim(), strUrl));
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).uploadShareLink(GuildFileUploadActivity.getMessage(this.activity));
            return;
        }
        // Shown when the trimmed URL does not match the web URL pattern.
        ToastUtil.showToastRes(R.string.guild_upload_url_wrong);
    }
}
