package unnamed;

import android.util.Log;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.topic.view.MainTopicRecommendListItem;

import protocol.UserInfo;

/**
 * Updates the owner portrait and name on a recommended item.
 */
public class RecommendUserUpdateTask implements Runnable {
    final MainTopicRecommendListItem item;
    final UserInfo info;

    public RecommendUserUpdateTask(MainTopicRecommendListItem item, UserInfo info) {
        this.item = item;
        this.info = info;
    }

    @Override
    public void run() {
        // Skips the update if the info belongs to a different user, since the view may have been
        // reused, or if a group notice exists for the group.
        if (info.uid == MainTopicRecommendListItem.getGroupInfo(item).ownerid
                && Ln.toGroupMessage(Ln.getGroupChatController().findGroupNotice(MainTopicRecommendListItem.getGroupInfo(item).gid)) == null) {
            MainTopicRecommendListItem.getPortrait(item).setImageURI(info.logourl);
            MainTopicRecommendListItem.getName(item).setText(info.nick);
        } else {
            Log.d("mtmfl", "user info not same");
        }
    }
}
