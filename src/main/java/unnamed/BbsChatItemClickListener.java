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
            // The message version is parsed and stored as read before navigating, so the group
            // counts as read up to that version by the time the topic screen opens.
            int version = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).parseVersion(ChatItemBBS.getBbs(item).msgver);
            LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).setReadVersion(ChatItemBBS.getBbs(item).gid, version, null);
            Navigator.startActivity((Activity)item.getContext(), ForumTopicActivity.class, bundle);
        }
    }
}
