/*
 * Adapter for the user's guild list screen. Each MainGuildMyListItem row is filled from a group
 * record, together with a false flag and the uid shown by the owning activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.MainGuildMyListItem;
import com.duowan.gaga.ui.setting.userinfo.UserGuildListActivity;

public class GuildListAdapter2 extends ItemAdapter<JDb.JGroupInfo> {

    final UserGuildListActivity activity;


    public GuildListAdapter2(UserGuildListActivity activity, Context context, Class... cls)
    {
        super(context,cls);
        this.activity = activity;
    }

    public void bindView(View view, int position)
    {
        MainGuildMyListItem item = (MainGuildMyListItem)view;
        item.update(this.getItem(position),false, UserGuildListActivity.getUid(this.activity));
    }
}
