/*
 * Click handler that opens the game list for this guild.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildGameListActivity;
import com.duowan.gaga.ui.guild.GuildInfoActivity;

public class GuildInfoGameListClickListener
    implements android.view.View.OnClickListener
{

    final GuildInfoActivity activity;

    public GuildInfoGameListClickListener(GuildInfoActivity guildinfoactivity)
    {
        activity = guildinfoactivity;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // mGid goes under guild_id, and Navigator starts GuildGameListActivity from this activity
        // with no result expected.
        bundle.putLong("guild_id", activity.mGid);
        Navigator.startActivity(activity, GuildGameListActivity.class, bundle);
    }
}
