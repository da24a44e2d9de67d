/*
 * On click, opens the member management dialog for this income row's member within the row's
 * guild.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gaga.ui.guild.view.GuildRecentlyIncomeListItem;

public class RecentIncomeItemClickListener
    implements android.view.View.OnClickListener
{

    final GuildRecentlyIncomeListItem item;

    public RecentIncomeItemClickListener(GuildRecentlyIncomeListItem guildrecentlyincomelistitem)
    {
        item = guildrecentlyincomelistitem;
    }

    public void onClick(View view)
    {
        // A uid of 0 opens nothing; any other uid opens the dialog with the item's gid and that
        // uid.
        if(GuildRecentlyIncomeListItem.getMember(item).user.uid.longValue() != 0L)
            ((new GuildMemberManagement((Activity)item.getContext(), GuildRecentlyIncomeListItem.getGid(item), GuildRecentlyIncomeListItem.getMember(item).user.uid.longValue()))).show();
    }
}
