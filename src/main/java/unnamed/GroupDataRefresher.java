/*
 * Binds the fragment's kvoEvents registry to its data sources once the fragment first gains focus,
 * unless it has been destroyed in the meantime. Each key is paired with one source: the group
 * info, the guild's message container, its member list, its DataCaches.GroupState, and the current
 * guild list model. The fragment's KvoAnnotation methods then receive their changes.
 */
package unnamed;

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
            MessageWindow session =
                    LogTags.guildMsgTag
                            .getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class)
                            .getMsgContainer(owner.guildId);

            owner.kvoEvents.setListener("informs", session);
            GroupMemberList memberList =
                    LogTags.guildMemberTag
                            .getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class)
                            .getGroupData(owner.groupInfo.gid);
            owner.kvoEvents.setListener(GroupMemberList.class.getName(), memberList);
            owner.kvoEvents.setListener("kvoUserGroupInfo", DataCaches.GroupState.ofGid(owner.guildId));
            owner.kvoEvents.setListener(GuildListModel.class.getName(), ModuleHolders.guildListHolder.getValue());
        }
    }
}
