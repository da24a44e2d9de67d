/*
 * Back-button handler for the guild info editor.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GuildInfoEditBottomDialog;
import com.duowan.gaga.ui.guild.GuildInfoEditActivity;

public class GuildInfoEditBackListener
    implements android.view.View.OnClickListener
{

    final GuildInfoEditActivity activity;

    public GuildInfoEditBackListener(GuildInfoEditActivity guildinfoeditactivity)
    {
        activity = guildinfoeditactivity;
    }

    @Override
    public void onClick(View view)
    {
        // When the activity's show-bottom-dialog flag is set, a GuildInfoEditBottomDialog appears
        // instead of leaving; otherwise the activity finishes at once.
        if(GuildInfoEditActivity.isShowBottomDialog(activity))
            (new GuildInfoEditBottomDialog(activity)).show();
        else
            activity.finish();
    }
}
