package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gaga.ui.im.view.ChatItemBBS;

/**
 * Opens the forum topic screen for a forum chat item; nothing happens when the item holds no forum
 * entry.
 */
public class BbsChatItemClickListener implements View.OnClickListener {
    final ChatItemBBS item;

    public BbsChatItemClickListener(ChatItemBBS bbs) {
        item = bbs;
    }

    @Override
    public void onClick(View view) {
        if(ChatItemBBS.getBbs(item) != null)
        {
            Bundle bundle = new Bundle();
            bundle.putLong("forum_gid", ChatItemBBS.getBbs(item).gid);
            // The page holding the message is fetched as the one to jump to before navigating, so
            // the topic screen opens on it.
            int version = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).revisionToPage(ChatItemBBS.getBbs(item).msgver);
            LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadTopicPageNoCache(ChatItemBBS.getBbs(item).gid, version, null);
            Navigator.startActivity((Activity)item.getContext(), ForumTopicActivity.class, bundle);
        }
    }
}
