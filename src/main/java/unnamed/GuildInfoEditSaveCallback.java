/*
 * Reports the outcome of a guild info save request.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.GuildInfoEditActivity;
import com.duowan.gagax.R;

public class GuildInfoEditSaveCallback
    implements RequestManager.RequestCallback
{

    final GuildInfoEditActivity activity;

    public GuildInfoEditSaveCallback(GuildInfoEditActivity guildinfoeditactivity)
    {
        activity = guildinfoeditactivity;
    }

    @Override
    public void onRespond(Response response)
    {
        // If the body's result is not a success, its code goes to Ln.handleErrorCode; a success
        // shows a saved toast.
        if(!response.getBody().result.success)
            Ln.handleErrorCode(this, response.getBody().result.code);
        else
            ToastUtil.showToastRes(R.string.save_success);
    }

    @Override
    public void onTimeOut(Response response)
    {
        // A timeout is only logged; the user sees no message.
        Logger.e(this, "modify groupInfo timeout!");
    }
}
