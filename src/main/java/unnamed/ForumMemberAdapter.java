/*
 * Shows a group's members in ForumMemberListItem rows. Each row gets a flag saying whether it
 * starts a new role section: true for the first row and wherever a member's roler differs from the
 * row above. A role therefore gets one header only if its members arrive next to each other.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.ForumMemberActivity;
import com.duowan.gaga.ui.forum.view.ForumMemberListItem;

import java.util.Iterator;
import java.util.List;

public class ForumMemberAdapter extends ItemAdapter<JDb.JGroupMember> {
    final ForumMemberActivity activity;

    public ForumMemberAdapter(ForumMemberActivity activity, Context context, Class... itemViewClasses) {
        super(context, itemViewClasses);
        this.activity = activity;
    }

    @Override
    public void bindView(View v, int position) {
        // Row 0 has no previous member, so it always opens a section.
        if (position == 0) {
            ((ForumMemberListItem) v).update(this.getItem(position), true);
        } else {
            JDb.JGroupMember member = this.getItem(position);
            JDb.JGroupMember previous = this.getItem(position - 1);
            ((ForumMemberListItem) v).update(member, member.roler != previous.roler);
        }

    }

    @Override
    public void setDatas(List<JDb.JGroupMember> members) {
        // A null list is passed on as null, not turned into an empty list.
        if (members == null) {
            super.setDatas((List) null);
        } else {
            Iterator iterator = members.iterator();

            // drop leading members whose role is 99
            while (iterator.hasNext()) {
                JDb.JGroupMember member = (JDb.JGroupMember) iterator.next();
                if (member.roler != 99) {
                    // Stops at the first member whose roler isn't 99, so members with role 99
                    // further down are kept. For example, roles [99, 99, 1, 99] become [1, 99].
                    // The removal changes the list the caller passed in.
                    break;
                }

                iterator.remove();
            }

            super.setDatas(members);
        }

    }
}
