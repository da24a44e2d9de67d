package unnamed;

class MemberListLoadTask implements Runnable {
    final GuildDetailMemberFragment owner;

    MemberListLoadTask(GuildDetailMemberFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!owner.destroyed) {
            EventRegistry.register(owner);
            GroupMemberList memberList = ServiceLocator.GroupMemberService.getModule(DataContracts.GroupMemberApi.class).getMemberList(owner.guildId);
            owner.memberDataHelper.bind("guildmembers", memberList);
        }
    }
}
