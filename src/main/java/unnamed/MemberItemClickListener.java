/*
 * Tapping a member row opens a GuildMemberManagement dialog for that member's group id and user
 * id; the row's context must be an Activity for the cast to succeed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildDetailMemberListItem;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

public class MemberItemClickListener implements View.OnClickListener {

    final GuildDetailMemberListItem item;

    public MemberItemClickListener(GuildDetailMemberListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        GuildMemberManagement management = new GuildMemberManagement((Activity) item.getContext(), GuildDetailMemberListItem.getMember(item).gid, GuildDetailMemberListItem.getMember(item).uid);
        management.show();
    }
}
