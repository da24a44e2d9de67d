/*
 * Binds chat messages to GuildGroupMsgListItem rows on the guild group message screen.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;
import com.duowan.gaga.ui.guild.view.GuildGroupMsgListItem;

public class GuildGroupMsgAdapter extends ItemAdapter<ChatMessage>
{

    final GuildGroupMsgActivity activity;

    public GuildGroupMsgAdapter(GuildGroupMsgActivity guildgroupmsgactivity, Context context, Class... aclass)
    {
        super(context, aclass);
        activity = guildgroupmsgactivity;
    }

    /**
     * Each item gets its message, the value true, and its row position, which is the same index
     * used to fetch the message.
     */
    @Override
    public void bindView(View view, int i)
    {
        ((GuildGroupMsgListItem)view).update(getItem(i), true, i);
    }
}
