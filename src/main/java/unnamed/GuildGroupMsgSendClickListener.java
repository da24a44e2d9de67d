/*
 * Click handler that opens the send-group-notice screen for the current guild.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;
import com.duowan.gaga.ui.guild.SendGroupMsgNoticeActivity;

public class GuildGroupMsgSendClickListener
    implements android.view.View.OnClickListener
{

    final GuildGroupMsgActivity activity;

    public GuildGroupMsgSendClickListener(GuildGroupMsgActivity guildgroupmsgactivity)
    {
        activity = guildgroupmsgactivity;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // The gid goes into the bundle under guild_id, and Navigator starts
        // SendGroupMsgNoticeActivity with it from this activity.
        bundle.putLong("guild_id", GuildGroupMsgActivity.getGid(activity));
        Navigator.startActivity(activity, SendGroupMsgNoticeActivity.class, bundle);
    }
}
