/*
 * Binds each my-guild row with its group info, with whether that group's id as a string is a key
 * in the fragment's current checkInGuildSet, and with the logged-in user id. The set is read at
 * bind time, so the notifyDataSetChanged call in setCheckInGuilds refreshes the markers.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.MainGuildMyListItem;

class MyGuildListAdapter extends ItemAdapter<JDb.JGroupInfo> {

    final MyGuildFragment2 owner;

    MyGuildListAdapter(MyGuildFragment2 owner, Context context, Class... itemClasses) {
        super(context, itemClasses);
        this.owner = owner;
    }

    @Override
    public void bindView(View view, int position) {
        MainGuildMyListItem item = (MainGuildMyListItem) view;
        item.update(getItem(position), owner.checkInGuildSet.containsKey(String.valueOf(getItem(position).gid)), Ln.getLoginUid());
    }
}
