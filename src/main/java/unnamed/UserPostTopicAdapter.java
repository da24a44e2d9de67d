/*
 * Load-more adapter for a user's own topics, shown as ForumListItem rows. loadMore asks the forum
 * handler to load a topic page from cache for the activity's uid, with a no-op callback. hasMore
 * asks the paged list.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.UserPostActivity;
import com.duowan.gaga.ui.forum.view.ForumListItem;

public class UserPostTopicAdapter extends LoadMoreAdapter<JDb.JGroupInfo> {

    final UserPostActivity activity;

    public UserPostTopicAdapter(UserPostActivity $this, Context con, Class... viewypes) {
        super(con, viewypes);
        this.activity = $this;
    }

    @Override
    public void loadMore() {
        // The page id is the String hash of "ownedTopics", the same value on every call.
        LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadTopicPageFromCache(UserPostActivity.getUid(activity),
        "ownedTopics".hashCode(), RequestManager.NO_OP_CALLBACK);
    }

    @Override
    public boolean hasMore() {
        // An empty list reports no more items before the cast is reached; otherwise getItems()
        // must be a KvoPagedList, or the cast throws.
        return getRawCount() != 0 && ((KvoPagedList)getItems()).hasMore();
    }

    @Override
    protected void bindContentView(View view, int pos) {
        ForumListItem item = (ForumListItem) view;
        // Each view is a ForumListItem filled from the group info at pos.
        item.update(getItem(pos));
    }
}
