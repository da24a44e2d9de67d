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
        DataContracts.CommentApi commentApi = ServiceLocator.CommentService.getModule(DataContracts.CommentApi.class);
        commentApi.requestGroupMessages(new GroupMsgRequestCallback(this));
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
