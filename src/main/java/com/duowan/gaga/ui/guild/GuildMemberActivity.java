/*
 * Shows the members of one guild in a pull-to-refresh list. The guild id comes from saved state or
 * the intent, and then the list view and adapter are built. loadGroupInfo reads the cached group
 * state and binds the activity to the group's member data, so the two annotated handlers get
 * member-list changes on the main thread. The group state's followed flag decides the source: when
 * it is set, the full list comes through setMemberDatas; when it is not, member-role search
 * results come through setSearchDatas. onDestroy unbinds the same data object and releases the
 * adapter.
 */
package com.duowan.gaga.ui.guild;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.guild.view.GuildDetailMemberListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import protocol.GroupMemberRoler;

import unnamed.DataCaches;
import unnamed.GroupMemberList;
import unnamed.GuildMemberAdapter;
import unnamed.GuildMemberRefreshListener;
import unnamed.GuildMemberUidsLoader;
import unnamed.ItemAdapter;
import unnamed.Kvo;
import unnamed.RequestManager;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class GuildMemberActivity extends GActivity {

    private View mRootView;
    private MainTopicListView mListView;
    /**
     * Boxed id filled by Bundle.getLong, which gives 0 when the key is absent.
     */
    private Long mGid;
    private ItemAdapter<JDb.JGroupMember> mAdapter;
    /**
     * One-shot flag: set in onCreate and cleared by the first non-empty full list, so the extra
     * user info loader is posted at most once per activity instance.
     */
    private boolean mNeedGetUserExtraInfo;
    /**
     * Group state for mGid; both handlers check its followed flag to choose which list they
     * accept.
     */
    private DataCaches.GroupState mKvoUserGroupInfo;

    /**
     * Static accessors let helper classes such as the refresh listener and the uid loader reach
     * these private fields.
     */
    public static DataCaches.GroupState getKvoUserGroupInfo(GuildMemberActivity activity) {
        return activity.mKvoUserGroupInfo;
    }

    public static MainTopicListView getListView(GuildMemberActivity activity) {
        return activity.mListView;
    }

    public static Long getGid(GuildMemberActivity activity) {
        return activity.mGid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNeedGetUserExtraInfo = true;
        setContentView(R.layout.activity_guild_member);
        // First child of the content frame, which is the root of the inflated layout; it is later
        // cast to ViewGroup to host the list, so the layout root must be a ViewGroup.
        mRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        readArguments(savedInstanceState);

    }

    private void readArguments(Bundle savedInstanceState) {
        Bundle bundle;
        // Saved state is used only when it actually carries guild_id; otherwise the intent extras
        // are read, so the intent must have extras.
        if (savedInstanceState == null || !savedInstanceState.containsKey("guild_id")) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }

        mGid = bundle.getLong("guild_id");
        setupListView();
    }

    private void setupListView() {
        // The list, adapter and data binding are created only once, while the addView and notify
        // below run on every call.
        if (mListView == null) {
            mListView = new MainTopicListView(this);
            // Provisional mode; loadGroupInfo overrides it according to the followed flag.
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
            mAdapter = new GuildMemberAdapter(this, this, GuildDetailMemberListItem.class);
            mListView.setAdapter(mAdapter);
            mListView.setOnRefreshListener(new GuildMemberRefreshListener(this));
            // Must run after mListView is assigned, because it sets the list's mode.
            loadGroupInfo();

        }
        ((ViewGroup) mRootView).addView(mListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAdapter.notifyDataSetChanged();
    }

    private void loadGroupInfo() {
        // Read once here; mKvoUserGroupInfo must be assigned before the bind on the next line,
        // because both handlers dereference it.
        mKvoUserGroupInfo = DataCaches.GroupState.ofGid(mGid);
        Kvo.bind(LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupData(mGid), this);
        if (!mKvoUserGroupInfo.followed) {
            // Not followed: asks for a member-role search with a callback that does nothing; the
            // results come back through setSearchDatas.
            LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).searchMembers(mGid, GroupMemberRoler.GroupMemberRoler_Member, RequestManager.NO_OP_CALLBACK);
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * This fires during bind, with the current list. A state of 0 is treated
     * as not yet loaded and triggers a fetch.
     */
    @KvoAnnotation(name = "mMemberList", targetClass = GroupMemberList.class, mainThread = true)
    public void setMemberDatas(Kvo.KvoEvent event) {
        // Only the followed case uses the full list; the other case is handled by setSearchDatas.
        if (mKvoUserGroupInfo.followed) {
            GroupMemberList memberList = (GroupMemberList) event.source;
            if (memberList.state == 0) {
                LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).reloadMembers(mGid);
            } else {
                // mAdapter is null after onDestroy, so late events only skip the adapter update.
                if (mAdapter != null) {
                    mAdapter.setDatas(memberList.mMemberList);
                }
                // An empty list does not use up the one-shot flag, so the extra info is still
                // loaded once members do arrive.
                if (!memberList.mMemberList.isEmpty()
                        && mNeedGetUserExtraInfo) {
                    mNeedGetUserExtraInfo = false;
                    loadExtraUserInfo(memberList);
                }
            }
        }
    }

    private void loadExtraUserInfo(GroupMemberList memberList) {
        // 设置额外的用户信息
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new GuildMemberUidsLoader(this, memberList));
    }

    @KvoAnnotation(name = "SearchGroupMemberList", targetClass = GroupMemberList.class, mainThread = true)
    public void setSearchDatas(Kvo.KvoEvent event) {
        // Search results are shown only when the followed flag is clear, mirroring the check in
        // setMemberDatas.
        if (!mKvoUserGroupInfo.followed) {
            GroupMemberList memberList = (GroupMemberList) event.source;
            if (mAdapter != null) {
                mAdapter.setDatas(memberList.SearchGroupMemberList);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds from the object returned by getGroupData for the same gid as the bind in
        // loadGroupInfo.
        Kvo.unbind(LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupData(mGid), this);
        if (mListView != null) {
            // Detaches the adapter from the list before it is released.
            mListView.setAdapter(null);
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
        mRootView = null;
    }

}
