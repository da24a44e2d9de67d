/*
 * Listener bound to each GroupListModel that requests member counts for the list's groups whenever
 * a binding is added or its "Groups" content changes.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

import protocol.GroupPropType;

class GroupListObserver implements Kvo.KvoListener {
    final GroupTopicManager2 owner;

    GroupListObserver(GroupTopicManager2 groupTopicManager2) {
        this.owner = groupTopicManager2;
    }

    @Override
    public void onRemoveBinding(Kvo.KvoObject source, String str, Object target, Kvo.KvoBinding binding) {
    }

    @Override
    public void onAddBinding(Kvo.KvoObject source, String str, Object target, Kvo.KvoBinding binding) {
        // Fires a member-count fetch right after a list is bound.
        handleBinding(source);
    }

    @KvoAnnotation(name = "Groups", targetClass = GroupListModel.class)
    public void onGroupListChange(Kvo.KvoEvent kvoChange) {
        handleBinding(kvoChange.source);
    }

    /**
     * Class.cast yields null only for a null source and throws for any other type; an empty list
     * sends no request.
     */
    private void handleBinding(Kvo.KvoObject source) {
        GroupListModel gl;
        gl = GroupListModel.class.cast(source);

        if (gl != null && gl.Groups.size() > 0) {
            LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).fetchGroupProp(gl.Groups, GroupPropType.MemberCount, RequestManager.NO_OP_CALLBACK);
        }
    }
}
