/*
 * Renders a sticky topic row with a tip label, the topic name and a comment count. update stores
 * the JGroupInfo, and bindData clears the ListenerRegistry before registering the topic and its
 * GroupChatKvo message cache. The KvoAnnotation handlers below each name a property of those
 * classes and run on the main thread. Taps on the row and on its text go to two separate listener
 * objects, and openTopic opens the topic screen with the gid.
 */
package com.duowan.gaga.ui.forum.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gagax.R;

import unnamed.EmptyUtil;
import unnamed.ForumListAdapter.ItemUpdater;
import unnamed.ForumListStickyItemClickListener;
import unnamed.ForumListStickyItemTapListener;
import unnamed.GroupDataKvo.GroupChatKvo;
import unnamed.Kvo.KvoEvent;
import unnamed.ListenerRegistry;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.Navigator;

public class ForumListStickyItem extends RelativeLayout implements ItemUpdater {
    private TextView mCommentCount;
    /**
     * Created on the first bindData and set back to null on detach.
     */
    private ListenerRegistry mBinder;
    private TextView mStickyTip;
    private TextView mContent;

    /**
     * Null until the first non-null update; openTopic checks for this.
     */
    private JGroupInfo mInfo;

    public ForumListStickyItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.forum_list_sticky_item, this, true);
        setBackgroundColor(Color.WHITE);
        mStickyTip = (TextView)findViewById(R.id.forum_list_sticky_tip);
        mContent = (TextView)findViewById(R.id.forum_list_sticky_item_text);
        mCommentCount = (TextView)findViewById(R.id.forum_list_sticky_comment_count);
        bindListeners();
    }

    private void bindListeners() {
        this.setOnClickListener(new ForumListStickyItemClickListener(this));
        mContent.setOnClickListener(new ForumListStickyItemTapListener(this));
    }

    public void openTopic() {
        if(mInfo != null) {
            Bundle args = new Bundle();
            args.putLong("forum_gid", mInfo.gid);
            Navigator.startActivity((Activity) getContext(), ForumTopicActivity.class, args);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mBinder != null) {
            mBinder.clearListeners();
            mBinder = null;
        }
    }

    @Override
    public void update(JGroupInfo info){
        if(info != null) {
            mInfo = info;
            bindData();
        }
    }

    private void bindData() {
        if(mBinder == null) {
            mBinder = new ListenerRegistry(this);
        }
        // Existing registrations are cleared before the new topic and its cache are added.
        mBinder.clearListeners();

        mBinder.setListener("groupInfo", mInfo);

        GroupChatKvo chat = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getMessageCache(mInfo.gid);
        mBinder.setListener("forumTopicMessage", chat);
    }

    @KvoAnnotation(name = "name", targetClass = JGroupInfo.class, mainThread = true)
    public void onTopicNameChanged(KvoEvent evt) {
        // The first title tag and a space are prefixed, so tag "Hot" and name "Cats" give "Hot
        // Cats". An empty string is the fallback when the event carries no value.
        String name = evt.getValue(String.class, "");
        if(!EmptyUtil.isEmpty(mInfo.titleTags)) {
            name = mInfo.titleTags.get(0).name + " " + name;
        }
        mContent.setText(name);
    }

    @KvoAnnotation(name = "flags", targetClass = JGroupInfo.class, mainThread = true)
    public void onTopicFlagChanged(KvoEvent evt) {
        // Flag values other than 4 and 0 leave the tip's background, text and color as they were.
        int flag = evt.getValue(Integer.class, 0);
        // 4 marks an announcement, 0 a plain sticky topic
        if(flag == 4) {
            mStickyTip.setBackgroundResource(R.drawable.background_forum_announcement_tip);
            mStickyTip.setText(R.string.announcement);
            mStickyTip.setTextColor(getResources().getColor(R.color.forum_announcement_color));
        } else if(flag == 0) {
            mStickyTip.setBackgroundResource(R.drawable.background_forum_sticky_tip);
            mStickyTip.setText(R.string.make_top);
            mStickyTip.setTextColor(getResources().getColor(R.color.forum_sticky_color));
        }
    }

    @KvoAnnotation(name = "remoteVersion", targetClass = GroupChatKvo.class, mainThread = true)
    public void onForumTopicMessageRevisionChanged(KvoEvent evt) {
        // Shows the cache's remoteVersion as the comment count.
        mCommentCount.setText(String.valueOf(evt.newValue));
    }
}
