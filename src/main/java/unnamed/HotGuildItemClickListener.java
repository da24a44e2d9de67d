/*
 * On click, opens the guild info screen for this hot list item's group. The group id goes into a
 * bundle under "guild_id", and the item's context, which must be an Activity, starts the screen.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildInfoActivity;
import com.duowan.gaga.ui.guild.view.MainGuildHotListItem;

public class HotGuildItemClickListener
    implements android.view.View.OnClickListener
{

    final MainGuildHotListItem item;

    public HotGuildItemClickListener(MainGuildHotListItem mainguildhotlistitem)
    {
        item = mainguildhotlistitem;
    }

    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putLong("guild_id", MainGuildHotListItem.getGroupInfo(item).gid);
        Navigator.startActivity((Activity)item.getContext(), GuildInfoActivity.class, bundle);
    }
}
