package unnamed;

import com.duowan.gaga.module.GagaModuleHelper;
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
        ServiceLocator.LotteryService.getModule(DataContracts.UserInfoApi.class).requestUserInfos(uidm, UserInfo.newBuilder().uid(GagaModuleHelper.getLoginUid()).loginTime(0L).location("").build());
    }
}
