/*
 * Shows a guild's fortune ranking as a three-page pager (recent income, weekly contribution,
 * monthly contribution) under a title bar whose right button runs DonateClickListener. onCreate
 * only posts a LoadGuildInfoTask with the launch extras or the saved state. The views are built
 * only through callSetupViews, the sole caller of the private setupViews. Page titles and classes
 * come from the abstract FortunePagerAdapter, and its subclass GuildFortuneFragmentAdapter
 * supplies the fragments themselves.
 */
package com.duowan.gaga.ui.guild;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.guild.view.GuildFortunePagerIndicator;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.topic.view.MainTopicIndicatorSlider;
import com.duowan.gaga.ui.view.GViewPager;
import com.duowan.gagax.R;

import unnamed.DonateClickListener;
import unnamed.FortunePageChangeListener;
import unnamed.FragmentAdapter;
import unnamed.GuildFortuneFragmentAdapter;
import unnamed.LoadGuildInfoTask;
import unnamed.MonthContributionFragment;
import unnamed.TodayIncomeFragment;
import unnamed.WeekContributionFragment;

public class GuildFortuneActivity extends GFragmentActivity {
    /**
     * Parallel to the title array on the next line by pager position, so both must keep the same
     * length and order.
     */
    private static final Class<?>[] GUILD_FORTUNE_FRAGMENT_CLS = new Class<?>[] { TodayIncomeFragment.class, WeekContributionFragment.class, MonthContributionFragment.class };
    private static final int[] GUILD_FORTUNE_FRAGMENT_TITLES = new int[] { R.string.recently_income, R.string.week_contribution, R.string.month_contribution };

    private long mGid = 0;
    private JDb.JGroupInfo mGroup;
    private GuildFortunePagerIndicator mIndicator;
    private GViewPager mViewPager;
    private MainTopicIndicatorSlider mSlider;
    private FortunePagerAdapter mAdapter;

    private TitleBar mTitleBar;

    public static long getGid(GuildFortuneActivity activity) {
        return activity.mGid;
    }

    public static long setGid(GuildFortuneActivity activity, long gid) {
        activity.mGid = gid;
        return gid;
    }

    public static JDb.JGroupInfo setGroup(GuildFortuneActivity activity, JDb.JGroupInfo group) {
        activity.mGroup = group;
        return group;
    }

    public static void callSetupViews(GuildFortuneActivity activity, Bundle bundle) {
        activity.setupViews(bundle);
    }

    public static JDb.JGroupInfo getGroup(GuildFortuneActivity activity) {
        return activity.mGroup;
    }

    public static MainTopicIndicatorSlider getSlider(GuildFortuneActivity activity) {
        return activity.mSlider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = (savedInstanceState == null) ? getIntent().getExtras() : savedInstanceState;
        loadData(bundle);     
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Copies every launch extra into the saved state and adds the current page. After a
        // recreation, onCreate therefore hands the load task the original launch keys plus
        // "guild_fortune_pager_index", which setupViews reads with a default of page 0.
        super.onSaveInstanceState(outState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            outState.putAll(extras);
        }
        // The page index is saved only once setupViews has created the pager.
        if (mViewPager != null) {
            outState.putInt("guild_fortune_pager_index", mViewPager.getCurrentItem());
        }
    }

    private void loadData(Bundle bundle) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new LoadGuildInfoTask(this, bundle));
    }

    private void setupViews(Bundle bundle) {
        setContentView(R.layout.activity_guild_fortune);

        mViewPager = (GViewPager) findViewById(R.id.guild_fortune_pager);
        mIndicator = (GuildFortunePagerIndicator) findViewById(R.id.guild_fortune_indicator);
        mSlider = (MainTopicIndicatorSlider) findViewById(R.id.guild_fortune_slider);

        mTitleBar = (TitleBar) findViewById(R.id.fortune_titleBar);
        mTitleBar.setTitle(R.string.guild_fortune_rank);
        mTitleBar.setRightBtnClickListener(new DonateClickListener(this));

        mAdapter = new GuildFortuneFragmentAdapter(this, this);
     
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager);
        mSlider.setViewPager(mViewPager);
        mIndicator.setOnPageChangeListener(new FortunePageChangeListener(this));

        // A fresh launch normally lacks this key, so it opens on page 0, the recent-income page.
        mViewPager.setCurrentItem(bundle.getInt("guild_fortune_pager_index", 0));
    }

    public interface DonateListener {
        public void onDonate();
    }

    /**
     * Takes titles and page classes from the static arrays and forwards each getItem position to
     * createFragment, so a subclass decides how each page fragment is built and what it receives.
     */
    public abstract static class FortunePagerAdapter extends FragmentAdapter {
        public FortunePagerAdapter(FragmentActivity context) {
            super(context);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getActivity2().getString(GUILD_FORTUNE_FRAGMENT_TITLES[position]);
        }

        @Override
        public Class<?>[] getPageClasses() {
            return GUILD_FORTUNE_FRAGMENT_CLS;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        public abstract Fragment createFragment(int position);
    }
}
