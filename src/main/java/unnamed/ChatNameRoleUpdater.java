/*
 * Moves a name view's role observation to the group member of a message. It unbinds the previous
 * member's "roler" property, creates the member for the message's group and user, then binds that
 * member's "roler" to the view's onRoleChanged.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.im.view.ChatItemFromNameView;

public class ChatNameRoleUpdater implements Runnable {
    final ChatItemFromNameView view;
    final ChatMessage msg;

    public ChatNameRoleUpdater(ChatItemFromNameView view, ChatMessage msg)
    {
        this.view = view;
        this.msg = msg;
    }

    @Override
    public void run()
    {
        if(ChatItemFromNameView.getGroupMember(view) != null)
            Kvo.unbind(ChatItemFromNameView.getGroupMember(view), "roler", view, "onRoleChanged");
        ChatItemFromNameView.setGroupMember(view, JDb.JGroupMember.create(msg.groupId, msg.userId));
        Kvo.bind(ChatItemFromNameView.getGroupMember(view), "roler", view, "onRoleChanged");
    }
}
