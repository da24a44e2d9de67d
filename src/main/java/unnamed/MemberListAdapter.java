/*
 * Binds each member row by giving the item both the member and whether its uid is a key in the
 * owner's checkedInMap. The map is read at bind time, so notifyDataSetChanged picks up changes to
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.GuildDetailMemberListItem;

class MemberListAdapter extends ItemAdapter<JDb.JGroupMember> {
    final GuildDetailMemberFragment owner;
    MemberListAdapter(GuildDetailMemberFragment owner, Context context, Class... classes) {
        super(context, classes);
        this.owner = owner;
    }

    @Override
    public void bindView(View view, int position) {
        GuildDetailMemberListItem v = (GuildDetailMemberListItem) view;
        v.update(getItem(position), owner.checkedInMap.containsKey(getItem(position).uid));
    }
}
