/*
 * Click handler that forwards each press straight to GuildInfoActivity.joinOrApply; it holds no
 * state of its own.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.GuildInfoActivity;

public class GuildInfoJoinClickListener
    implements android.view.View.OnClickListener
{

    final GuildInfoActivity activity;

    public GuildInfoJoinClickListener(GuildInfoActivity guildinfoactivity)
    {
        activity = guildinfoactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.joinOrApply();
    }
}
