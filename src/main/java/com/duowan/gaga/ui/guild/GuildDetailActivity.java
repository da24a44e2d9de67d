/*
 * Shows one guild as a three-page pager (public-screen chat, members, zone) under a title view,
 * and may show a dialog to an owner whose only guild has no members. onCreate never builds views
 * itself: it posts a GuildLoadTask with either the launch extras or the saved state. The views
 * appear only once something calls callSetupViews, the sole caller of the private setupViews. The
 * static accessors let other classes set mGid and mGroup, which setupViews needs beforehand: it
 * builds the adapter from mGid and fills the title from mGroup. Saved state carries "guild_id" and
 * "guild_detail_pager_index".
 */
package com.duowan.gaga.ui.guild;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.guild.view.GuildDetailPagerIndicator;
import com.duowan.gaga.ui.guild.view.GuildInfoTitleView;
import com.duowan.gaga.ui.guild.view.GuildNoMemberDialog;
import com.duowan.gaga.ui.topic.view.MainTopicIndicatorSlider;
import com.duowan.gaga.ui.view.GViewPager;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.FragmentAdapter;
import unnamed.GroupMemberList;
import unnamed.GuildListModel;
import unnamed.GuildDetailChatFragment;
import unnamed.GuildDetailMemberFragment;
import unnamed.GuildDetailFragment;
import unnamed.GuildLoadTask;
import unnamed.GuildPageChangeListener;
import unnamed.ListenerRegistry;
import unnamed.Kvo;
import unnamed.MainPagerFragment;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;

public class GuildDetailActivity extends GFragmentActivity {
    /**
     * Page classes and the title strings on the next line are parallel arrays indexed by pager
     * position, so both must keep the same length and order. For example, position 1 is
     * GuildDetailMemberFragment, titled R.string.member.
     */
    private static final Class<?>[] GUILD_DETAIL_FRAGMENT_CLS = new Class<?>[] { GuildDetailChatFragment.class, GuildDetailMemberFragment.class, GuildDetailFragment.class };
    private static final int[] GUILD_DETAIL_FRAGMENT_TITLES = new int[] { R.string.public_screen, R.string.member, R.string.zone };

    private long mGid = 0;
    private JDb.JGroupInfo mGroup;
    private GuildDetailPagerIndicator mIndicator;
    private GViewPager mViewPager;
    private MainTopicIndicatorSlider mSlider;
    private DetailPagerAdapter mAdapter;
    private GuildInfoTitleView mTitle;
    
    private Dialog mMaskDialog;

    /**
     * Holds the member-list registration made in bindMemberInfo; onDestroy clears it.
     */
    private ListenerRegistry mBinder = new ListenerRegistry(this);

    public static long getGid(GuildDetailActivity activity) {
        return activity.mGid;
    }

    public static long setGid(GuildDetailActivity activity, long gid) {
        activity.mGid = gid;
        return gid;
    }

    public static JDb.JGroupInfo setGroup(GuildDetailActivity activity, JDb.JGroupInfo group) {
        activity.mGroup = group;
        return group;
    }

    public static void callSetupViews(GuildDetailActivity activity, Bundle bundle) {
        activity.setupViews(bundle);
    }

    public static JDb.JGroupInfo getGroup(GuildDetailActivity activity) {
        return activity.mGroup;
    }

    public static MainTopicIndicatorSlider getSlider(GuildDetailActivity activity) {
        return activity.mSlider;
    }

    public static DetailPagerAdapter getAdapter(GuildDetailActivity activity) {
        return activity.mAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch passes the intent extras and a recreation passes the saved state, so the
        // load task reads its keys from whichever applies.
        Bundle bundle = (savedInstanceState == null) ? getIntent().getExtras() : savedInstanceState;
        loadData(bundle);     
    }
    
    private void loadData(Bundle bundle) {
    	// Loading is posted to the main thread rather than run inline, so no views exist yet when
    	// onCreate returns.
    	Ln.postOnThread(Ln.RunnbaleThread.MainThread, new GuildLoadTask(this, bundle));
    }

    /**
     * Needs mGid and mGroup already set, because mGroup goes to the title and mGroup.gid is
     * dereferenced in bindMemberInfo. The bundle supplies the starting page, which defaults to 0.
     */
    private void setupViews(Bundle bundle) {
        setContentView(R.layout.activity_guild_detail);

        mViewPager = (GViewPager) findViewById(R.id.agd_pager);
        mIndicator = (GuildDetailPagerIndicator) findViewById(R.id.agd_indicator);
        mTitle = (GuildInfoTitleView) findViewById(R.id.agd_title);
        mSlider = (MainTopicIndicatorSlider) findViewById(R.id.agd_slider);
        
        mAdapter = new DetailPagerAdapter(this, mGid);

        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager);
        mSlider.setViewPager(mViewPager);
        mIndicator.setOnPageChangeListener(new GuildPageChangeListener(this));

        mViewPager.setCurrentItem(bundle.getInt("guild_detail_pager_index", 0));

        mTitle.update(mGroup);
        mTitle.setSettingBtnVisible(View.VISIBLE);
        
        bindMemberInfo();
    }

    /**
     * Asks the member module for this guild's GroupMemberList and registers it with mBinder, keyed
     * by the class name; GroupMemberList is also the type that onMemberList's annotation targets.
     */
    private void bindMemberInfo() {
        ModuleCallbacks.GroupMemberCallbacks memberCallback = LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class);
        GroupMemberList memberList = memberCallback.getGroupData(mGroup.gid);
        mBinder.setListener(GroupMemberList.class.getName(), memberList);
    }

    /**
     * Runs on the main thread, per the annotation, when the list's mMemberList changes. A state of
     * 0 only triggers a member reload. Any other state counts the guilds the logged-in user owns
     * across the whole guild list. With 2 or more the method returns, and with 0 nothing further
     * happens. With exactly 1, GuildNoMemberDialog is shown only if this guild is the owned one
     * and its member list is empty.
     */
    @KvoAnnotation(name = "mMemberList", targetClass = GroupMemberList.class, mainThread = true)
    public void onMemberList(Kvo.KvoEvent c) {
        GroupMemberList memberList = (GroupMemberList) c.source;
        
        if (memberList.state == 0) {
        	ModuleCallbacks.GroupMemberCallbacks memberCallback = LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class);
        	memberCallback.reloadMembers(Long.valueOf(mGroup.gid));
		} else {
			List<JDb.JGroupInfo> groups = ModuleHolders.guildListHolder
					.getAs(GuildListModel.class).GroupList;
			// number of guilds owned by the logged-in user
			int withMeCount = 0;
			if (!groups.isEmpty()) {
				for (JDb.JGroupInfo temp : groups) {
					// Example: owners [me, other, me] give withMeCount 2, and the method returns
					// at the check below.
					withMeCount = (temp.ownerid == Ln
							.getLoginUid() ? withMeCount + 1 : withMeCount);
				}
			}
			
			if (withMeCount > 1) {
				return;
			}
			
			List list = memberList.mMemberList;
			ModuleCallbacks.GroupOperationCallbacks groupSvr = LogTags.guildTag
					.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
			JDb.JGroupInfo group = groupSvr.getGroupInfo(mGid, true);
			if (withMeCount == 1) {
				if (group.ownerid == Ln.getLoginUid()) {
					// The null check stops a second dialog from being created, and mMaskDialog is
					// never reset here, so the dialog appears at most once per activity instance.
					if (list.isEmpty() && mMaskDialog == null) {
						mMaskDialog = new GuildNoMemberDialog(this);
						mMaskDialog.show();
					}
				}
			}
		}
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (intent == null || mViewPager == null)
            return;

        long newGid = intent.getLongExtra("guild_id", -1);
        if (newGid != -1 && mGid != newGid) {
            finish();
            overridePendingTransition(0, 0);

            Ln.openGuildDetail(this, newGid);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mGroup == null || mViewPager == null)
            return;

        outState.putInt("guild_detail_pager_index", mViewPager.getCurrentItem());
        outState.putLong("guild_id", mGroup.gid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        int index = 0;
        if (savedInstanceState != null) {
            mGid = savedInstanceState.getLong("guild_id");
            index = savedInstanceState.getInt("guild_detail_pager_index");
            mGroup = JDb.JGroupInfo.groupInfoByGid(mGid, null);
        }

        if (mGroup == null || mGid == 0) {
            ToastUtil.showToastRes(R.string.invalid_guild);
            finish();
            return;
        }

        if (mViewPager != null && mTitle != null) {
            mViewPager.setCurrentItem(index);
            mTitle.update(mGroup);
            mTitle.setSettingBtnVisible(View.VISIBLE);
        }

    }

    /**
     * Creates each page fragment from the class array, passing the guild id as its "guild_id"
     * argument. It also caches the fragment by position so the activity can reach live pages
     * through getFragment.
     */
    public static class DetailPagerAdapter extends FragmentAdapter {
        private long gid;
        private SparseArray<MainPagerFragment> fragments;

        public DetailPagerAdapter(FragmentActivity context, long gid) {
            super(context);
            this.gid = gid;
            fragments = new SparseArray<MainPagerFragment>();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getActivity2().getString(GUILD_DETAIL_FRAGMENT_TITLES[position]);
        }

        @Override
        public Class<?>[] getPageClasses() {
            return GUILD_DETAIL_FRAGMENT_CLS;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putLong("guild_id", gid);
            Fragment fragment = Fragment.instantiate(getActivity2(), getPageClass(position).getName(), bundle);
            // The cast requires every class in GUILD_DETAIL_FRAGMENT_CLS to be a
            // MainPagerFragment; getFragment returns null for any position not yet created.
            fragments.put(position, (MainPagerFragment) fragment);
            return fragment;
        }

        public MainPagerFragment getFragment(int index) {
            return fragments.get(index);
        }

        /**
         * Detaches the adapter from its activity, then empties and drops the fragment cache;
         * onDestroy calls it.
         */
        public void release() {
            clearActivity();
            if (fragments != null) {
                fragments.clear();
                fragments = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinder.clearListeners();
        mGroup = null;
        mViewPager = null;
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }
}
