/*
 * When run, collects the uid of every member in the given list and asks the user handler for all
 * their info in one call. It passes a UserInfo built for the login uid, with login time 0 and an
 * empty location.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;

import protocol.UserInfo;

class MemberInfoFetchTask implements Runnable {
    final GuildDetailMemberFragment owner;
    final GroupMemberList model;

    MemberInfoFetchTask(GuildDetailMemberFragment owner, GroupMemberList model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        List<Long> uidm = new ArrayList<Long>();
        for(JDb.JGroupMember member : model.mMemberList) {
            uidm.add(member.uid);
        }
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).fetchUserInfoList(uidm, UserInfo.newBuilder().uid(Ln.getLoginUid()).loginTime(0L).location("").build());
    }
}
