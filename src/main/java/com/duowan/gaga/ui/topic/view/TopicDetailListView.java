/*
 * Shows a topic's message thread as a pull-to-refresh list with three header views above the
 * adapter rows: a head item, a hover head item and an empty-state view. At construction it reads
 * the chat id from Ln.peekChatGid and builds the list and adapter. It then binds itself through
 * Kvo to that chat's group session and message list. The two annotated handlers feed the adapter's
 * inherent and sending lists, and each ends in updateLoadState, which decides the pull mode.
 * Detaching from the window unbinds both sources and releases the adapter.
 */
package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import unnamed.ChatMessage;
import unnamed.InherentMsgListUpdater;
import unnamed.Kvo;
import unnamed.MessageList;
import unnamed.MessageWindow;
import unnamed.RequestManager;
import unnamed.RefreshCompleteRunnable;
import unnamed.SendingMsgListUpdater;
import unnamed.TopicDetailListAdapter;
import unnamed.TopicDetailListRefresher;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class TopicDetailListView extends PullToRefreshListView {

    private ListView mListView;
    private TopicDetailListAdapter mAdapter;

    private TopicDetailHeadItem mHeadView;
    private TopicDetailHeadHoverItem mHoverHeadView;

    /**
     * Captured once in init; binding and unbinding both use this id, so they always target the
     * same session and message list.
     */
    private Long mCurrentChatId;
    private TopicDetailEmptyView mEmptyView;
    /**
     * Guards updateLoadState so the empty header is removed at most once.
     */
    private boolean mIsEmptyViewRemoved;

    /**
     * Returns null after the view has been detached, because unregisterKvoObservers clears the
     * field.
     */
    public static TopicDetailListAdapter getAdapterOf(TopicDetailListView topicDetailListView) {
        return topicDetailListView.mAdapter;
    }

    public static void refreshLayout(TopicDetailListView topicDetailListView) {
        topicDetailListView.updateLoadState();
    }

    public TopicDetailListView(Context context) {
        super(context);

        init();
    }

    public TopicDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * The chat id must be set before registerKvoObservers, which binds to objects looked up by
     * that id.
     */
    private void init() {
        mCurrentChatId = Ln.peekChatGid();
        mIsEmptyViewRemoved = false;

        initView();

        registerKvoObservers();
    }

    private void initView() {
        // Pulling starts disabled; updateLoadState turns it on only when the adapter reports
        // unread messages.
        setMode(Mode.DISABLED);
        setEmptyView(null);

        mAdapter = new TopicDetailListAdapter(getContext());
        setAdapter(mAdapter);

        setOnRefreshListener(new TopicDetailListRefresher(this));
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        return setupListView(context, attrs);
    }

    /**
     * The wrapped list gets no divider, a transparent selector and cache hint, and no fast scroll
     * or fading edge.
     */
    private ListView setupListView(Context context, AttributeSet attrs) {
        mListView = super.createListView(context, attrs);

        mListView.setDividerHeight(0);
        mListView.setDivider(null);
        mListView.setSelector(new ColorDrawable(0));
        mListView.setCacheColorHint(0);
        mListView.setFastScrollEnabled(false);
        mListView.setVerticalFadingEdgeEnabled(false);

        // The headers are added in this order, so they stack head item, hover head item, then the
        // empty view just above the first message row.
        mHeadView = new TopicDetailHeadItem(context);
        mListView.addHeaderView(mHeadView);

        mHoverHeadView = new TopicDetailHeadHoverItem(context);
        mListView.addHeaderView(mHoverHeadView);

        mEmptyView = new TopicDetailEmptyView(getContext());
        mListView.addHeaderView(mEmptyView);

        return mListView;
    }


    private void registerKvoObservers() {
        Kvo.bind(Ln.getGroupSession(mCurrentChatId), this);

        Kvo.bind(Ln.getMessageListForGroup(mCurrentChatId), this);
    }

    /**
     * Runs on the main thread when a MessageWindow's mList changes. A loadState of 0 asks the
     * message notifier handler to load this chat's messages from the database. Any other state
     * applies the list at once, or posts an InherentMsgListUpdater 400 ms later while an item
     * animation is running.
     */
    @KvoAnnotation(name = "mList", targetClass = MessageWindow.class, mainThread = true)
    public void setMessageContainer(Kvo.KvoEvent change) {
        MessageWindow curMsgBuffer = (MessageWindow)change.source;

        if (curMsgBuffer.loadState == 0) {
            ModuleCallbacks.MessageNotifierCallbacks api = LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class);
            api.loadMessagesFromDb(mCurrentChatId, (ModuleCallbacks.ResultCallback) null);
        }
        else {
            if(TopicDetailListItem.isAnimStart())
                Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new InherentMsgListUpdater(this, curMsgBuffer),
                            400L);
            else{
                mAdapter.setInherentMsgList(curMsgBuffer.mList);
                updateLoadState();
            }
        }
    }

    @KvoAnnotation(name = "mList", targetClass = MessageList.class, mainThread = true)
    public void setMessageSendingCache(Kvo.KvoEvent change) {
        // While an item animation runs, the change is handed to a SendingMsgListUpdater posted to
        // the main thread instead of being applied now.
        if(TopicDetailListItem.isAnimStart())
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new SendingMsgListUpdater(this, change),
                    TopicDetailListItem.isAnimStart()
                                ? 400L
                                : 0L
                );
        else{
            mAdapter.setSendingMsgList((List) change.newValue);
            updateLoadState();
        }
    }

    /**
     * Recomputes the view after either adapter list changes: it drops the empty header, then picks
     * the pull mode and may ask the server for more messages.
     */
    private void updateLoadState() {
        // The first time the adapter has any rows, the empty header is taken out of the list.
        if (mIsEmptyViewRemoved == false && mAdapter.getCount() != 0) {
            mIsEmptyViewRemoved = true;
            mListView.removeHeaderView(mEmptyView);
        }
        Mode mode;
        if (mAdapter.hasUnread()) {
            mode = Mode.PULL_FROM_END;
        } else {
            mode = Mode.DISABLED;
        }
        setMode(mode);

        if (mode == Mode.PULL_FROM_END) {
            // Fewer than 9 rows triggers the server fetch check. With 0 rows msg stays null and
            // isChangedLog is true. With 5 rows whose last message has version 1 it is false and
            // nothing is sent.
            if (mAdapter.getCount() < 9) {
                ChatMessage msg = null;
                if (mAdapter.getCount() > 0)
                    msg = mAdapter.getMsg(mAdapter.getCount() - 1);
                boolean isChangedLog = msg != null ? msg.version > 1 : true;
                // The toast and the listener call happen only when Ln.isLoggedOnline() is also
                // true.
                if (isChangedLog && Ln.isLoggedOnline()) {
                    ToastUtil.showToastRes(R.string.get_message_from_server_info);

                    ModuleCallbacks.MessageNotifierCallbacks api = LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class);
                    api.addListener((RequestManager.RequestCallback) null);
                }
            }
        }

        // Pull labels are set only when pulling is enabled; in DISABLED mode they keep their
        // previous text.
        if (mode != Mode.DISABLED) {
            getLoadingLayoutProxy().setPullLabel(getContext().getString(R.string.chat_pull_to_refresh_pull_label));
            getLoadingLayoutProxy().setReleaseLabel(getContext().getString(R.string.chat_pull_to_refresh_release_label));
            getLoadingLayoutProxy().setRefreshingLabel(getContext().getString(R.string.chat_pull_to_refresh_refreshing_label));
        }
    }

    /**
     * Ends the refresh through RefreshCompleteRunnable, delayed 400 ms if an item animation is
     * running and 0 ms otherwise.
     */
    public void onSyncHistoryResult(boolean isSuccess) {
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new RefreshCompleteRunnable(this),
                TopicDetailListItem.isAnimStart()
                        ? 400L
                        : 0L
        );

        // A toast appears only on failure, and since isSuccess is false inside this branch, the
        // failed-sync string is the one shown.
        if(!isSuccess){
            ToastUtil.showToast(isSuccess ? getResources().getString(R.string.msg_sync_histroy_success) :
                    getResources().getString(R.string.msg_sync_histroy_failed) );
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterKvoObservers();
    }

    /**
     * Unbinds from the same two objects bound in registerKvoObservers, then detaches and releases
     * the adapter. Afterwards mAdapter is null.
     */
    private void unregisterKvoObservers() {
        Kvo.unbind(Ln.getGroupSession(mCurrentChatId), this);

        Kvo.unbind(Ln.getMessageListForGroup(mCurrentChatId), this);

        setAdapter(null);
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }

    /**
     * The same group info is pushed to both the head and the hover head so they stay in step.
     */
    public void setTopicInfo(JDb.JGroupInfo topicInfo) {
        mHeadView.update(topicInfo);
        mHoverHeadView.update(topicInfo);
    }


    public void updateTopicLogo(String newlogoUrl){
        mHeadView.updateTopImage(newlogoUrl);
    }
}
