/*
 * On click, opens the guild info screen for this my-guild list item's group. The group id goes
 * into a bundle under "guild_id", and the item's context, which must be an Activity, starts the
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildInfoActivity;
import com.duowan.gaga.ui.guild.view.MainGuildMyListItem;

public class MyGuildItemClickListener
    implements android.view.View.OnClickListener
{

    final MainGuildMyListItem item;

    public MyGuildItemClickListener(MainGuildMyListItem mainguildmylistitem)
    {
        item = mainguildmylistitem;
    }

    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putLong("guild_id", MainGuildMyListItem.getGroupInfo(item).gid);
        Navigator.startActivity((Activity)item.getContext(), GuildInfoActivity.class, bundle);
    }
}
