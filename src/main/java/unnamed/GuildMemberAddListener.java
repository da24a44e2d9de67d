/*
 * Click handler on the member management dialog that removes the member from the group. It looks
 * up the member's stored user info by uid, builds a UserInfo from it and calls kickMember for the
 * dialog's gid.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

import protocol.UserInfo;

public class GuildMemberAddListener implements View.OnClickListener {
    final GuildMemberManagement management;

    public GuildMemberAddListener(GuildMemberManagement guildMemberManagement) {
        this.management = guildMemberManagement;
    }

    @Override
    public void onClick(View v) {
        UserInfo userInfo = JDb.JUserInfo.buildUserFrom(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(GuildMemberManagement.getUid(this.management), false));
        LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).kickMember(GuildMemberManagement.getGid(this.management), userInfo);
        // The dialog is dismissed straight away, since no result callback is passed to kickMember.
        this.management.dismiss();
    }
}
