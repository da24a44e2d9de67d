/*
 * Shows a topic's detail list with a hover header and sets the title from the topic's parent
 * group. jumpToTopicDetail calls Ln.enterGroupChat and starts the activity with the id under
 * guild_id. onCreate hands setup to TopicDetailLoadTask with the saved state; initViews reads
 * mGroup, so it must run only after mGroup is set. Ln.leaveGroupChat is called in onDestroy, and
 * the group id is saved for recreation.
 */
package com.duowan.gaga.ui.topic;

import android.app.Activity;
import android.os.Bundle;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.topic.view.TopicDetailHeadHoverItem;
import com.duowan.gaga.ui.topic.view.TopicDetailListView;
import com.duowan.gagax.R;

import unnamed.Navigator;
import unnamed.TopicDetailClickListener;
import unnamed.TopicDetailLoadTask;
import unnamed.TopicDetailScrollListener;
import unnamed.ToastUtil;

public class TopicDetailActivity extends GFragmentActivity {

    public TopicDetailHeadHoverItem mHoverHead;
    private TopicDetailListView mListView;
    /**
     * Group shown by the page; public, and read by initViews, updateTitleInfo and
     * onSaveInstanceState, which skips saving while it is null.
     */
    public JDb.JGroupInfo mGroup;

    /**
     * A gid of 0 is rejected with a toast instead of opening the page; a null gid throws on
     * unboxing. The topic's chat is entered before the page starts, as for a guild, and left
     * when the page is destroyed.
     */
    public static void jumpToTopicDetail(Activity activity, Long gid) {
        if (gid == 0) {
            ToastUtil.showToastRes(R.string.topic_the_invalid);
        } else {
            Ln.enterGroupChat(gid);
            Bundle bundle = new Bundle();
            bundle.putLong("guild_id", gid);
            Navigator.startActivity(activity, TopicDetailActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set here; setContentView happens in initViews.
        super.onCreate(savedInstanceState);
        initFromBundle(savedInstanceState);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new TopicDetailLoadTask(this, savedInstanceState));
    }

    public void initViews() {
        setContentView(R.layout.activity_topic_detail);
        mListView = (TopicDetailListView) findViewById(R.id.atd_list);
        mHoverHead = (TopicDetailHeadHoverItem) findViewById(R.id.atd_hover_head);
        mListView.setTopicInfo(mGroup);
        mHoverHead.update(mGroup);
        bindListeners();
        updateTitleInfo();
    }

    private void updateTitleInfo() {
        // When the parent group is not found, the title and logo are left as they are.
        JDb.JGroupInfo parent = JDb.JGroupInfo.groupInfoByGid(mGroup.parentgid, null);
        if (parent != null) {
            getTitleBar().setTitle(parent.name);
            mListView.updateTopicLogo(parent.logourl);
        }
    }

    private void bindListeners() {
        mListView.setOnScrollListener(new TopicDetailScrollListener(this));
        getTitleBar().setRightBtnClickListener(new TopicDetailClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the Ln.enterGroupChat call in jumpToTopicDetail.
        releaseResources();
        System.gc();
    }

    private void releaseResources() {
        Ln.leaveGroupChat();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mGroup != null) {
            // Saved under the same guild_id key that jumpToTopicDetail uses.
            outState.putLong("guild_id", mGroup.gid);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only calls super; the saved id reaches TopicDetailLoadTask through the bundle given to
        // onCreate.
        super.onRestoreInstanceState(savedInstanceState);
    }
}
