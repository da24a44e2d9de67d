/*
 * Handles pulls on the chat list. A pull down registers a GroupMsgRequestCallback with the handler
 * found under guildMsgTag, and that callback later ends the refresh; a pull up does nothing.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GuildDetailChatFragment owner;

    ChatPullRefreshListener(GuildDetailChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The callback keeps this listener, so its reply can reach the owning fragment through
        // owner.
        ModuleCallbacks.MessageNotifierCallbacks commentApi = LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class);
        commentApi.addListener(new GroupMsgRequestCallback(this));
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
