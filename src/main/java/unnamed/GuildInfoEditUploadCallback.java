/*
 * Handles the result of the logo upload for the guild info editor. Every outcome dismisses the
 * progress dialog first or alongside.
 */
package unnamed;

import com.duowan.gaga.ui.guild.GuildInfoEditActivity;
import com.duowan.gagax.R;

public class GuildInfoEditUploadCallback
    implements UserInfoUpdater.UploadListener
{

    final GuildInfoEditActivity activity;

    public GuildInfoEditUploadCallback(GuildInfoEditActivity guildinfoeditactivity)
    {
        activity = guildinfoeditactivity;
    }

    @Override
    public void onFailed(String s)
    {
        activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.upload_failed);
    }

    @Override
    public void onSucceed(String s)
    {
        // The uploaded URL is stored on the activity before submitGuildInfo is called. Failure and
        // timeout only show a toast and submit nothing.
        GuildInfoEditActivity.setNewGuildLogoUrl(activity, s);
        activity.getDialogManager().dismissProgressDialog();
        activity.submitGuildInfo();
    }

    @Override
    public void onTimeOut()
    {
        activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.upload_timeout);
    }
}
