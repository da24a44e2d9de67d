/*
 * Adapter for the guild file list that binds each ChatMessage to a GuildFileListItem and pages
 * further entries from the server. Each row reads edit mode from the activity, along with the
 * mTimeMap entry for the message version. Each row also gets a fresh GuildFileItemCheckListener
 * that edits mDeleteList.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.view.GuildFileListActivity;
import com.duowan.gaga.ui.guild.view.GuildFileListItem;

public class GuildFileListAdapter extends LoadMoreAdapter<ChatMessage> {
    final GuildFileListActivity activity;

    public GuildFileListAdapter(GuildFileListActivity parent, Context context, Class... types) {
        super(context, types);
        this.activity = parent;
    }

    @Override
    protected void bindContentView(View convertView, int position) {
        ChatMessage msg = getItem(position);
        ((GuildFileListItem) convertView).update(msg, this.activity.isEditMode, this.activity.mTimeMap.get(msg.version), new GuildFileItemCheckListener(this));
    }

    @Override
    public boolean hasMore() {
        // An empty list never reports more, whatever mAllFileList says.
        return getRawCount() != 0 && this.activity.mAllFileList.hasMore();
    }

    @Override
    public void loadMore() {
        if (Ln.isLoggedOnline()) {
            DataCaches.GroupState groupCache = DataCaches.GroupState.cache.acquire(Long.valueOf(this.activity.mGid), true).getAs(DataCaches.GroupState.class);
            // The next page starts at the cached sharelinks count. For example, with 20 links
            // cached it asks for 10 entries from offset 20.
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).searchGameDownload(this.activity.mGid, groupCache.sharelinks.size(), 10, RequestManager.NO_OP_CALLBACK);
        }
    }
}
