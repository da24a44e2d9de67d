/*
 * Save button handler for the guild info editor.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.GuildInfoEditActivity;
import com.duowan.gagax.R;

public class GuildInfoEditSaveClickListener
    implements android.view.View.OnClickListener
{

    final GuildInfoEditActivity activity;

    public GuildInfoEditSaveClickListener(GuildInfoEditActivity guildinfoeditactivity)
    {
        activity = guildinfoeditactivity;
    }

    @Override
    public void onClick(View view)
    {
        // At least one main game is required. With none, a toast is shown and the screen stays
        // open; otherwise saveGuildInfo runs and the activity finishes right after it returns.
        if(GuildInfoEditActivity.getGameInfoList(activity).size() == 0)
        {
            ToastUtil.showToastRes(R.string.main_games_can_not_be_empty);
        } else
        {
            activity.saveGuildInfo();
            activity.finish();
        }
    }
}
