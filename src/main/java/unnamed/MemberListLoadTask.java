/*
 * Starts the owner's member data load unless the owner was destroyed. It registers the owner for
 * events, gets the guild's GroupMemberList and stores it under the "guildmembers" key.
 */
package unnamed;

class MemberListLoadTask implements Runnable {
    final GuildDetailMemberFragment owner;

    MemberListLoadTask(GuildDetailMemberFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!owner.destroyed) {
            EventCenter.register(owner);
            GroupMemberList memberList = LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupData(owner.guildId);
            owner.memberDataHelper.setListener("guildmembers", memberList);
        }
    }
}
