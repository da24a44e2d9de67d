/*
 * Passes a checkbox change in a share-to-guild row to the row's listener, with the row's group gid
 * and the new state; with no listener the change is ignored.
 */
package unnamed;

import android.widget.CompoundButton;

import com.duowan.gaga.ui.forum.view.ForumShareToGuildListItem;

public class ForumShareToGuildCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ForumShareToGuildListItem item;
    public ForumShareToGuildCheckListener(ForumShareToGuildListItem $this) {
        item = $this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (item.mListener != null)
            item.mListener.onCheckedChange(item.mInfo.gid,
            isChecked);
    }
}
