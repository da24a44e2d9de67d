/*
 * Runnable that writes a fetched user's portrait and nickname into a SearchTopicListItem, but only
 * while that user still owns the item's group.
 */
package unnamed;

import android.util.Log;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.topic.view.SearchTopicListItem;

import protocol.UserInfo;

public class SearchTopicUserUpdateTask implements Runnable {
    final SearchTopicListItem item;
    final UserInfo info;

    public SearchTopicUserUpdateTask(SearchTopicListItem item, UserInfo info) {
        this.item = item;
        this.info = info;
    }

    @Override
    public void run() {
        // Both checks must pass: the uid must equal the group's current ownerid, so a reply that
        // no longer matches the item is dropped, and Ln's result for the group notice must be
        // null; otherwise only a debug line is logged.
        if (info.uid == SearchTopicListItem.getGroupInfo(item).ownerid
                && Ln.toGroupMessage(Ln.getGroupChatController().getGroupNotice(SearchTopicListItem.getGroupInfo(item).gid)) == null) {
            SearchTopicListItem.getPortrait(item).setImageURI(info.logourl);
            SearchTopicListItem.getName(item).setText(info.nick);
        } else {
            Log.d("mtmfl", "user info not same");
        }
    }
}
