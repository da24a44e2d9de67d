/*
 * Shows one guild's notice history in a pull-to-refresh list, plus a write button for managers and
 * above. onCreate reads the guild id from the saved state or the extras and builds the views. Each
 * onStart registers with EventCenter, binds to the guild's MessageWindow and asks for the latest
 * notices; onStop undoes the registration and the binding. New "informs" values from the window go
 * to the adapter as a paged list.
 */
package com.duowan.gaga.ui.guild;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.guild.view.GuildGroupMsgListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import protocol.GroupMemberRoler;

import unnamed.Navigator;
import unnamed.EventCenter;
import unnamed.MessageWindow;
import unnamed.GuildGroupMsgAdapter;
import unnamed.GuildGroupMsgCloseListener;
import unnamed.GuildGroupMsgRefreshListener;
import unnamed.GuildGroupMsgSendClickListener;
import unnamed.GuildGroupMsgSyncCallback;
import unnamed.ItemAdapter;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class GuildGroupMsgActivity extends GActivity {
    private long mGid;
    private MainTopicListView mListView;
    private ItemAdapter mAdapter;
    private ImageButton mBackBtn;
    private Button mWriteBtn;
    private View mRootView;

    public static long getGid(GuildGroupMsgActivity act) {
        return act.mGid;
    }
    
    public static MainTopicListView getListView(GuildGroupMsgActivity act) {
        return act.mListView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_notification_history);
        // The list view is added under this first child of the content frame in initView, so the
        // child must be fetched before initData runs.
        mRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initData(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "guild_id", the key initData reads from whichever bundle it receives.
        outState.putLong("guild_id", mGid);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes and syncs on every onStart; onStop lets go again.
        subscribeNotices();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventCenter.unregister(this);
        // Unbinds from the container returned for mGid, the same lookup subscribeNotices bound to.
        Kvo.unbind(LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).getMsgContainer(mGid), this);
    }

    private void subscribeNotices() {
        ModuleCallbacks.MessageNotifierCallbacks api = LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class);
        MessageWindow session = api.getMsgContainer(mGid);
        EventCenter.register(this);
        Kvo.bind(session, this);
        // The search runs after the binding, so any change it makes to the window's informs
        // reaches setNotificationList.
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).searchLatest(mGid, new GuildGroupMsgSyncCallback(this));
    }

    private void initData(Bundle savedInstanceState) {
        // A recreation reads the gid saved in onSaveInstanceState instead of the intent.
        Bundle extra = (savedInstanceState == null) ? getIntent().getExtras() : savedInstanceState;
        mGid = extra.getLong("guild_id");
        initView();
        bindListeners();
    }

    private void bindListeners() {
        mWriteBtn.setOnClickListener(new GuildGroupMsgSendClickListener(this));
        mBackBtn.setOnClickListener(new GuildGroupMsgCloseListener(this));
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new GuildGroupMsgRefreshListener(this));
    }

    /**
     * Opens SendGroupMsgNoticeActivity for this guild, passing the id under "guild_id".
     */
    public void backward(View view) {
        Bundle extra = new Bundle();
        extra.putLong("guild_id", mGid);
        Navigator.startActivity(this, SendGroupMsgNoticeActivity.class, extra);
    }

    private void initView() {
        mBackBtn = (ImageButton) findViewById(R.id.guild_notification_back_btn);
        mWriteBtn = (Button) findViewById(R.id.guild_notification_write_btn);
        ModuleCallbacks.GroupMemberCallbacks memberCallbacks = LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class);
        JDb.JGroupMember member = memberCallbacks.getGroupMember(mGid, Ln.getLoginUid());
        // only managers and above may write group notices
        if (member != null) {
            // Example: a member whose roler value is below the manager value gets the button
            // hidden. A null member leaves the visibility from the layout unchanged.
            if (member.roler < GroupMemberRoler.GroupMemberRoler_Manager.getValue()) {
                mWriteBtn.setVisibility(View.GONE);
            } else {
                mWriteBtn.setVisibility(View.VISIBLE);
            }
        }
        // The list view is created in code rather than taken from the layout, and on first
        // creation it also gets its adapter. If it already exists, only its refresh indicator is
        // completed.
        if (mListView == null) {
            mListView = new MainTopicListView(this);
            mAdapter = new GuildGroupMsgAdapter(this, this, GuildGroupMsgListItem.class);
            mListView.setAdapter(mAdapter);
        } else {
            mListView.onRefreshComplete();
        }
        // The list fills the root view in both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup)mRootView).addView(mListView, params);
        mAdapter.notifyDataSetChanged();
    }

    @KvoAnnotation(name = "informs", targetClass = MessageWindow.class, mainThread = true)
    public void setNotificationList(Kvo.KvoEvent c) {
        if (mAdapter != null) {
            // The new value is the paged list itself, and it replaces the adapter's data.
            KvoPagedList informHistroyState = (KvoPagedList) c.newValue;
            mAdapter.setDatas(informHistroyState);
        }
    }

}
