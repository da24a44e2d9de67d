/*
 * Click handler that opens the member list for this guild.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildInfoActivity;
import com.duowan.gaga.ui.guild.GuildMemberActivity;

public class GuildInfoMemberClickListener
    implements android.view.View.OnClickListener
{

    final GuildInfoActivity activity;

    public GuildInfoMemberClickListener(GuildInfoActivity guildinfoactivity)
    {
        activity = guildinfoactivity;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // mGid goes under guild_id, and Navigator starts GuildMemberActivity from this activity
        // without waiting for a result.
        bundle.putLong("guild_id", activity.mGid);
        Navigator.startActivity(activity, GuildMemberActivity.class, bundle);
    }
}
