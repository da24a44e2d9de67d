/*
 * Opens a MemberGiletButtonDialog with the roler given at construction.
 * GuildMemberGiletSelectListener handles the choice and reaches the management dialog through this
 * listener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gaga.ui.guild.view.MemberGiletButtonDialog;

import protocol.GroupMemberRoler;

public class GuildMemberGiletClickListener implements View.OnClickListener {
    final GuildMemberManagement management;
    final GroupMemberRoler roler;

    public GuildMemberGiletClickListener(GuildMemberManagement management, GroupMemberRoler roler) {
        this.management = management;
        this.roler = roler;
    }

    @Override
    public void onClick(View v) {
        new MemberGiletButtonDialog(this.management.getContext(), this.roler, new GuildMemberGiletSelectListener(this)).show();
    }
}
