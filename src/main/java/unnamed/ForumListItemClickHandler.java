/*
 * Dispatches clicks on a ForumListItem's child views by id. The portrait opens member management
 * for the topic owner in the parent group, the title or content opens the topic, the three images
 * show the image at index 0, 1 or 2, and the gift button passes the row's info to the item's
 * listener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumListItem;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gagax.R;

public class ForumListItemClickHandler implements View.OnClickListener {
    final ForumListItem item;

    public ForumListItemClickHandler(ForumListItem $this) {
        item = $this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forum_list_item_portrait:
                // Uses the row's parentgid and ownerid, not its own gid.
                new GuildMemberManagement(item.getContext(), item.mInfo.parentgid, item.mInfo.ownerid, true).show();
                break;
            case R.id.forum_list_item_title:
            case R.id.forum_list_item_content:

                item.openTopic();
                break;

            case R.id.forum_list_item_image_1:
                item.showImage(0);
                break;

            case R.id.forum_list_item_image_2:
                item.showImage(1);
                break;

            case R.id.forum_list_item_image_3:
                item.showImage(2);
                break;

            case R.id.forum_list_item_gift:
                // The reference is checked, and then what get() returns is checked, before the
                // listener is called, since either can be null.
                if (item.mListener != null && item.mListener.get() != null)
                    item.mListener.get().onClicked(v, item.mInfo);
                break;

            // Any other id is ignored.
            default:
                break;
        }

    }

}
