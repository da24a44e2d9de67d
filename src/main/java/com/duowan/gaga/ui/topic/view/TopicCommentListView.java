/*
 * A comment list for one chat, whose id is taken from Ln.peekChatGid, with pull-to-refresh
 * disabled. It has a TopicCommentHeadView as header and an add comment footer while the list is
 * empty. Data arrives through NotifyHandler. Its bind methods store the chat's message lists in
 * fields and post a message, and handleMessage later hands those lists to the view. The view
 * pushes them into the adapter and refreshes the footer. The handler holds the view only weakly
 * and is cleared on detach together with the adapter.
 */
package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ChatMessage;
import unnamed.GroupInfo2;
import unnamed.ModuleCallbacks;
import unnamed.MessageWindow;
import unnamed.RequestManager;
import unnamed.Response;
import unnamed.TopicCommentBaseAdapter;
import unnamed.TopicCommentListAdapter;
import unnamed.TopicCommentListOpenListener;
import unnamed.TopicCommentPreloadTask;
import unnamed.LogTags;

public class TopicCommentListView extends PullToRefreshListView {
    /**
     * Assigned in createRefreshableView. It has no initializer, because a field initializer runs
     * after the superclass constructor and would reset a value set from it.
     */
    private TopicCommentHeadView mHeadView;
    private TopicCommentBaseAdapter mAdapter = null;
    private NotifyHandler mNotifyHandler = null;
    private ListView mListView;
    private View mBottomView;
    private boolean mBottomViewAdded = false;

    public static NotifyHandler getNotifyHandler(TopicCommentListView closure) {
        return closure.mNotifyHandler;
    }

    public static TopicCommentBaseAdapter getAdapter(TopicCommentListView closure) {
        return closure.mAdapter;
    }

    public TopicCommentListView(Context context) {
        super(context);
        initView();
    }

    public TopicCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The chat id peeked here is the key the handler uses to read both message maps.
        long uid = Ln.peekChatGid();
        mNotifyHandler = new NotifyHandler(this, uid);
        initAdapter();
        postInit();
    }

    private void initAdapter() {
        setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new TopicCommentListAdapter(this, getContext());
        setAdapter(mAdapter);
    }

    private void postInit() {
        // The preload task is queued on the handler, so it runs on a later pass of the looper,
        // after construction finishes.
        mNotifyHandler.post(new TopicCommentPreloadTask(this));
    }

    /**
     * Inflated once on first use and reused afterwards, so the same view is added and removed each
     * time.
     */
    private View getBottomView() {
        if (mBottomView == null) {
            mBottomView = LayoutInflater.from(getContext()).inflate(R.layout.topic_comment_list_bottom, null);
            Button btn = (Button) mBottomView.findViewById(R.id.add_comment);
            btn.setOnClickListener(new TopicCommentListOpenListener(this));
        }
        return mBottomView;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        mListView = super.createRefreshableView(context, attrs);

        mHeadView = new TopicCommentHeadView(getContext());
        mListView.addHeaderView(mHeadView);
        // A transparent selector keeps rows from showing a highlight when pressed.
        mListView.setSelector(R.drawable.mm_trans);
        return mListView;
    }

    public void setTopicInfo(GroupInfo2 topicInfo) {
        mHeadView.update(topicInfo);
    }

    public void onInherentDataChange(List<ChatMessage> msgList) {
        mAdapter.setInherentMsgList(msgList);
        refreshFooter();
    }

    public void onSendingDataChange(List<ChatMessage> msgList) {
        mAdapter.setSendingMsgList(msgList);
        refreshFooter();
    }

    /**
     * The footer is added when the list is empty and removed once items arrive. Calling this
     * repeatedly while the list stays empty keeps a single footer.
     */
    private void refreshFooter() {
        // The footer is added only when the adapter has no items; the flag stops a second add
        // while it stays empty.
        if (mAdapter.getCount() == 0) {
            if (!mBottomViewAdded) {
                mListView.addFooterView(getBottomView());
                mBottomViewAdded = true;
            }
        } else {
            // Removal is attempted whenever the footer has ever been inflated, and the flag is
            // reset so a later empty list adds it again.
            if (mBottomView != null) {
                mListView.removeFooterView(mBottomView);
                mBottomViewAdded = false;
            }
        }
        // Called on every data change, not only when the footer changes, so rows redraw after each
        // list is replaced.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        release();
    }

    private void release() {
        // The handler is cleared before the adapter, so any message still queued finds no view and
        // returns early.
        setOnScrollListener(null);
        if (mNotifyHandler != null) {
            mNotifyHandler.clearView();
            mNotifyHandler = null;
        }
        if (mAdapter != null) {
            mAdapter.clearItems();
            setAdapter(null);
            mAdapter = null;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void onSyncHistoryResult(boolean status) {

    }

    /**
     * Bridges data callbacks to the looper of the thread that created it, the thread that built
     * the view. Lists are stored in fields and read only when the message is handled, so a later
     * bind can replace a list before an earlier message runs.
     */
    public static class NotifyHandler extends Handler implements RequestManager.RequestCallback {
        private Long chatId = 0L;
        private List<ChatMessage> inherentMsgList;
        private List<ChatMessage> sendingMsgList;

        private WeakReference<TopicCommentListView> viewRef;

        public NotifyHandler(TopicCommentListView view, Long chatId) {
            this.viewRef = new WeakReference<TopicCommentListView>(view);
            this.chatId = chatId;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the view is gone or cleared are dropped.
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 0: // inherent messages changed
                    viewRef.get().onInherentDataChange(inherentMsgList);
                    break;
                case 1: { // sending messages changed
                    viewRef.get().onSendingDataChange(sendingMsgList);
                    break;
                }
                case 2: // history sync result
                    viewRef.get().onSyncHistoryResult((Boolean) msg.obj);
                    break;
            }
            return;
        }

        public void onBindInherentChatMsg(ConcurrentHashMap<Long, MessageWindow> chatMsg) {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            // When the map has no window for this chat, a load from the database is requested and
            // nothing is posted to the view.
            MessageWindow itemList = chatMsg.get(chatId);
            if (itemList == null) {
                LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).loadMessagesFromDb(chatId, null);
            } else {
                inherentMsgList = itemList.mList;
                this.sendEmptyMessage(0);
            }
        }

        public void onBindSendingChatMsg(ConcurrentHashMap<Long, List<ChatMessage>> chatMsg) {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            // May be null when the map has no sending list for this chat; the value is passed to
            // the view as it is.
            sendingMsgList = chatMsg.get(chatId);
            this.sendEmptyMessage(1);
        }

        public void clearView() {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            // Once the reference is cleared, later handleMessage and bind calls return early.
            viewRef.clear();
            inherentMsgList = null;
            sendingMsgList = null;
        }

        @Override
        public void onRespond(Response response) {
            Message msg = this.obtainMessage();
            msg.what = 2;
            // The success flag of the group message list response is boxed and delivered with
            // message code 2.
            msg.obj = response.getBody().groupMsgListRes.result.success;
            msg.sendToTarget();
        }

        @Override
        public void onTimeOut(Response response) {
            Message msg = this.obtainMessage();
            msg.what = 2;
            // A timeout reports false through the same message code as a response.
            msg.obj = false;
            msg.sendToTarget();
        }
    }
}
