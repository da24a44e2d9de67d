/*
 * Applies the role picked in MemberGiletButtonDialog to the member shown in the management dialog.
 * A missing member or a missing choice gives the wrong-setting toast. Only a logged-in owner or
 * manager gets past the privilege check. Each allowed choice maps to one GroupMemberRoler passed
 * to changeRole.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gaga.ui.guild.view.MemberGiletButtonDialog;
import com.duowan.gagax.R;

import protocol.GroupMemberRoler;
import protocol.UserInfo;

class GuildMemberGiletSelectListener implements MemberGiletButtonDialog.GiletSelectListener {
    final GuildMemberGiletClickListener parent;

    GuildMemberGiletSelectListener(GuildMemberGiletClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGiletSelect(MemberGiletButtonDialog.Roler whichRoler) {
        if (GuildMemberManagement.getMember(this.parent.management) == null) {
            ToastUtil.showToastRes(R.string.you_set_way_wrong);
        } else if (whichRoler == null) {
            ToastUtil.showToastRes(R.string.you_set_way_wrong);
        } else {
            // Looks up the logged-in user's own membership in the member's group to learn their
            // role.
            JDb.JGroupMember jGMember = LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupMember(GuildMemberManagement.getMember(this.parent.management).gid, Ln.getLoginUid());
            if (jGMember.roler != GroupMemberRoler.GroupMemberRoler_Owner.getValue() && jGMember.roler != GroupMemberRoler.GroupMemberRoler_Manager.getValue()) {
                ToastUtil.showToastRes(R.string.privilege_not_enough);
                return;
            }
            // The target member is sent as a UserInfo that carries only its uid.
            UserInfo userInfo = UserInfo.newBuilder().uid(GuildMemberManagement.getMember(this.parent.management).uid).build();
            switch (whichRoler) {
                case VP:
                    // only the owner may appoint a manager
                    if (jGMember.roler == GroupMemberRoler.GroupMemberRoler_Manager.getValue()) {
                        ToastUtil.showToastRes(R.string.privilege_not_enough);
                        return;
                    } else {
                        GuildMemberManagement.changeRole(this.parent.management, userInfo, GroupMemberRoler.GroupMemberRoler_Manager);
                        return;
                    }
                // Every choice other than VP is open to owner and manager alike. For example, a
                // manager choosing OH sets GroupMemberRoler_OldHeadMember.
                case OH:
                    GuildMemberManagement.changeRole(this.parent.management, userInfo, GroupMemberRoler.GroupMemberRoler_OldHeadMember);
                    return;
                case EL:
                    GuildMemberManagement.changeRole(this.parent.management, userInfo, GroupMemberRoler.GroupMemberRoler_EilteMember);
                    return;
                case SM:
                    GuildMemberManagement.changeRole(this.parent.management, userInfo, GroupMemberRoler.GroupMemberRoler_SeniorMember);
                    return;
                case RM:
                    GuildMemberManagement.changeRole(this.parent.management, userInfo, GroupMemberRoler.GroupMemberRoler_Member);
                    return;
                // An unmatched choice returns without a toast or a request.
                default:
                    return;
            }
        }
    }
}
