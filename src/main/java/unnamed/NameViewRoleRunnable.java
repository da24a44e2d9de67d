/*
 * Stops a name view from observing role changes by unbinding its current group member's "roler"
 * property, when a member is set.
 */
package unnamed;

import com.duowan.gaga.ui.im.view.ChatItemFromNameView;

public class NameViewRoleRunnable implements Runnable {
    final ChatItemFromNameView view;

    public NameViewRoleRunnable(ChatItemFromNameView view) {
        this.view = view;
    }

    @Override
    public void run()
    {
        if(ChatItemFromNameView.getGroupMember(view) != null)
            Kvo.unbind(ChatItemFromNameView.getGroupMember(view), "roler", view, "onRoleChanged");
    }
}
