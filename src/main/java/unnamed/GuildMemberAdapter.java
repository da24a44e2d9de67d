/*
 * Binds guild member records to GuildDetailMemberListItem rows on the guild member screen.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.GuildMemberActivity;
import com.duowan.gaga.ui.guild.view.GuildDetailMemberListItem;

public class GuildMemberAdapter extends ItemAdapter<JDb.JGroupMember>
{

    final GuildMemberActivity activity;

    public GuildMemberAdapter(GuildMemberActivity guildmemberactivity, Context context, Class... aclass)
    {
        super(context, aclass);
        activity = guildmemberactivity;
    }

    /**
     * The cast assumes every row view is a GuildDetailMemberListItem; any other view type would
     * throw ClassCastException.
     */
    @Override
    public void bindView(View view, int i)
    {
        ((GuildDetailMemberListItem)view).update(getItem(i));
    }
}
