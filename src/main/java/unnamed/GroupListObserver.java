package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

import protocol.GroupPropType;

/**
 * Refreshes member counts whenever a group list is first bound or its Groups change.
 */
class GroupListObserver implements KvoModel.Listener {
    final GroupTopicManager2 owner;

    GroupListObserver(GroupTopicManager2 groupTopicManager2) {
        this.owner = groupTopicManager2;
    }

    @Override
    public void onRemoveBinding(KvoModel.KvoSource source, String str, Object target, KvoModel.Binding binding) {
    }

    @Override
    public void onAddBinding(KvoModel.KvoSource source, String str, Object target, KvoModel.Binding binding) {
        handleBinding(source);
    }

    @KvoAnnotation(a = "Groups", b = GroupListModel.class)
    public void onGroupListChange(KvoModel.KvoChange kvoChange) {
        handleBinding(kvoChange.source);
    }

    private void handleBinding(KvoModel.KvoSource source) {
        GroupListModel gl;
        // A source that is not a GroupListModel throws ClassCastException here; cast returns null
        // only for a null source.
        gl = GroupListModel.class.cast(source);

        // Empty lists are skipped so no empty refresh request goes out.
        if (gl != null && gl.Groups.size() > 0) {
            ServiceLocator.GroupService.getAs(DataContracts.GroupListener.class).refreshMemberCount(gl.Groups, GroupPropType.MemberCount, ProtoRequest.NO_OP_CALLBACK);
        }
    }
}
