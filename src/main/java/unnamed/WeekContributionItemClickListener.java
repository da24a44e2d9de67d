/*
 * On click, opens the member management dialog for this weekly contribution row's member within
 * the row's guild.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gaga.ui.guild.view.GuildWeekContributionListItem;

public class WeekContributionItemClickListener
    implements android.view.View.OnClickListener
{

    final GuildWeekContributionListItem item;

    public WeekContributionItemClickListener(GuildWeekContributionListItem guildweekcontributionlistitem)
    {
        item = guildweekcontributionlistitem;
    }

    public void onClick(View view)
    {
        // A uid of 0 opens nothing; any other uid opens the dialog with the item's gid and that
        // uid, using the item's context, which must be an Activity.
        if(GuildWeekContributionListItem.getMember(item).user.uid.longValue() != 0L)
            ((new GuildMemberManagement((Activity)item.getContext(), GuildWeekContributionListItem.getGid(item), GuildWeekContributionListItem.getMember(item).user.uid.longValue()))).show();
    }
}
