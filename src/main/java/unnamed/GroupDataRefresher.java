package unnamed;

/**
 * Binds the fragment's data listeners to the models for this guild; does nothing once the fragment
 * is destroyed.
 */
class GroupDataRefresher
        implements Runnable {
    final GuildDetailFragment owner;

    GroupDataRefresher(GuildDetailFragment paramGuildDetailFragment) {
        owner = paramGuildDetailFragment;
    }

    @Override
    public void run() {
        if (!owner.destroyed) {
            owner.kvoEvents.setListener("Group", owner.groupInfo);
            GroupSession session =
                    ServiceLocator.CommentService
                            .get(DataContracts.CommentApi.class)
                            .fetchSession(owner.guildId);

            owner.kvoEvents.setListener("informs", session);
            GroupMemberList memberList =
                    ServiceLocator.memberService
                            .get(DataContracts.GroupMemberCallbacks.class)
                            .fetchMembers(owner.groupInfo.gid);
            // Binds to the returned list, whose state decides whether setMemberList draws the list
            // or fetches again.
            owner.kvoEvents.setListener(GroupMemberList.class.getName(), memberList);
            owner.kvoEvents.setListener("kvoUserGroupInfo", FriendManager.GroupCoinCache.ofGid(owner.guildId));
            owner.kvoEvents.setListener(GuildCheckInModel.class.getName(), AppServices.MainModelLocator.get());
        }
    }
}
