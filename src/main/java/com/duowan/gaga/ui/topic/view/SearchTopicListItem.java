/*
 * Renders one topic found by search. It shows the topic's name and then one of two sets of
 * details: either the newest group notice's time, author name and portrait with a reply tip, or
 * the topic's creation time with a create tip. When there is no notice, the author fields are
 * blanked and a task is posted to a working thread. User info that arrives later comes in through
 * updateUserInfo, which reposts it to the main thread. The static accessors let classes built with
 * this item read the bound group and reach the portrait and name views. Views are looked up in
 * onCreateContentView, which updateInternal relies on having already run.
 */
package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.GroupMsg;
import protocol.UserInfo;

import unnamed.SearchTopicFetchTask;
import unnamed.SearchTopicOpenListener;
import unnamed.SearchTopicProxyClickListener;
import unnamed.SearchTopicUserUpdateTask;
import unnamed.TimeFormatter;

public class SearchTopicListItem extends MainTopicListItemView {
    private JDb.JGroupInfo mGroupInfo;
    private EmojiTextView mTopicName;
    private TextView mTimeStamp;

    private ThumbnailView mPortrait;
    private TextView mName;
    private TextView mTopicTips;

    /**
     * Gives code outside the item the group last bound by updateInternal; it is null before the
     * first bind.
     */
    public static JDb.JGroupInfo getGroupInfo(SearchTopicListItem closure) {
        return closure.mGroupInfo;
    }

    /**
     * Entry point for fetched user info; it changes no views itself and only reposts through
     * postUserInfo.
     */
    public static void updateUserInfo(SearchTopicListItem closure, UserInfo info) {
        closure.postUserInfo(info);
    }

    public static ThumbnailView getPortrait(SearchTopicListItem closure) {
        return closure.mPortrait;
    }

    public static TextView getName(SearchTopicListItem closure) {
        return closure.mName;
    }

    public SearchTopicListItem(Context context) {
        super(context);
    }

    @Override
    public void updateInternal() {
        // mData is cast straight to JGroupInfo, so each item of this list must be bound with group
        // info or the cast throws ClassCastException.
        mGroupInfo = (JDb.JGroupInfo) mData;
        mTopicName.setEmojiText(mGroupInfo.name);
        // A null notice for the group's gid selects the creation branch below; a non-null one
        // supplies the time, author and portrait.
        GroupMsg latestGroupMsg = Ln.toGroupMessage(Ln.getGroupChatController().getGroupNotice(mGroupInfo.gid));
        if (latestGroupMsg != null) {
            mTimeStamp.setText(TimeFormatter.format(getContext(), latestGroupMsg.timestamp));
            mName.setText(latestGroupMsg.groupmember.user.nick);
            mPortrait.setImageURI(latestGroupMsg.groupmember.user.logourl);
            mTopicTips.setText(R.string.reply_this_topic);
        } else {

            mTimeStamp.setText(TimeFormatter.format(getContext(), mGroupInfo.createtime));
            mTopicTips.setText(R.string.create_this_topic);
            // Clearing the portrait and name first keeps a reused item from showing the previous
            // topic's author while the lookup below is pending.
            mPortrait.setImageURI("");
            mName.setText("");

            getUserInfo();
        }
    }

    private void getUserInfo() {
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new SearchTopicFetchTask(this));
    }

    /**
     * Views may only be changed on the main thread, so the fetched info is passed there rather
     * than applied on the working thread.
     */
    private void postUserInfo(UserInfo info) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new SearchTopicUserUpdateTask(this, info));
    }

    @Override
    public void onCreateContentView() {
        mName = (TextView) findViewById(R.id.stli_name);
        mPortrait = (ThumbnailView) findViewById(R.id.stli_portrait);
        mTimeStamp = (TextView) findViewById(R.id.stli_timestamp);
        mTopicName = (EmojiTextView) findViewById(R.id.stli_topic_name);
        mTopicTips = (TextView) findViewById(R.id.stli_reply_tips);
        initView();
    }

    private void initView() {
        setOnClickListener(new SearchTopicOpenListener(this));
        // The topic name gets its own listener, so taps on the name are not handled by the row's
        // open listener.
        mTopicName.setOnClickListener(new SearchTopicProxyClickListener(this));
    }

    @Override
    public int getContentViewId() {
        return R.layout.search_topic_list_item;
    }
}
