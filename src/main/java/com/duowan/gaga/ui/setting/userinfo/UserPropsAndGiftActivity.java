/*
 * Shows two tabs for one user, props and the gift package, in a pager with an indicator and a
 * slider. It reads the uid and the starting tab from the saved-state bundle when present, and
 * otherwise from the intent extras. The adapter creates each tab's fragment with the uid and a
 * flag set only for the starting tab. It also keeps the fragments by position so getFragment can
 * hand them out, until onDestroy clears them.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.guild.view.GuildDetailPagerIndicator;
import com.duowan.gaga.ui.topic.view.MainTopicIndicatorSlider;
import com.duowan.gaga.ui.view.GViewPager;
import com.duowan.gagax.R;

import unnamed.FragmentAdapter;
import unnamed.MainPagerFragment;
import unnamed.Navigator;
import unnamed.PropFragment;
import unnamed.ToastUtil;
import unnamed.UserGiftFragment;
import unnamed.UserPropsPageChangeListener;

public class UserPropsAndGiftActivity extends GFragmentActivity {

    private GViewPager mViewPager;
    private GuildDetailPagerIndicator mIndicator;
    private MainTopicIndicatorSlider mSlider;
    private PropsGiftAdapter mAdapter;
    private long mUid;

    /**
     * Parallel to the titles array: index 0 is props and index 1 is the gift package, so both
     * arrays must stay the same length.
     */
    private static final Class<?>[] USER_GIFTANDPROP_FRAGMENT_CLS = new Class[]{
            PropFragment.class,
            UserGiftFragment.class,
    };

    private static final int[] USER_GIFTANDPROP_FRAGMENT_TITLES = new int[]{
            R.string.prop,
            R.string.gift_package
    };

    /**
     * pagerIndex picks the starting tab, using the positions in the class and title arrays.
     */
    public static void goUserPropsAndGift(Activity activity, long uid, int pagerIndex) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", uid);
        bundle.putInt("user_prop_gift_pager_index", pagerIndex);
        Navigator.startActivity(activity, UserPropsAndGiftActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A saved-state bundle without "user_id" makes the uid -1, so the screen finishes.
            savedInstanceState = getIntent().getExtras();
        }
        loadArguments(savedInstanceState);
    }

    private void loadArguments(Bundle bundle) {
        mUid = bundle.getLong("user_id", -1);

        if (mUid == -1) {
            ToastUtil.showToastRes(R.string.wrong_uid);
            finish();
        } else {
            // Defaults to the props tab.
            int index = bundle.getInt("user_prop_gift_pager_index", 0);
            setupPager(index);
        }
    }

    private void setupPager(int index) {
        setContentView(R.layout.activity_user_props_gift);
        mViewPager = (GViewPager) findViewById(R.id.aupg_pager);
        mIndicator = (GuildDetailPagerIndicator) findViewById(R.id.aupg_indicator);
        mSlider = (MainTopicIndicatorSlider) findViewById(R.id.aupg_slider);
        mAdapter = new PropsGiftAdapter(UserPropsAndGiftActivity.this, mUid, index);
        mViewPager.setAdapter(mAdapter);

        mIndicator.setViewPager(mViewPager);
        mSlider.setViewPager(mViewPager);
        // The page-change listener goes on the indicator, which already follows the pager.
        mIndicator.setOnPageChangeListener(new UserPropsPageChangeListener(UserPropsAndGiftActivity.this));
        // Selecting the start tab after the adapter is set lets the indicator and slider follow
        // the change.
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pager and adapter references; clearActivity also empties the adapter's
        // fragment cache.
        mViewPager = null;
        if (mAdapter != null) {
            mAdapter.clearActivity();
            mAdapter = null;
        }
    }

    public static MainTopicIndicatorSlider getSlider(UserPropsAndGiftActivity ins) {
        return ins.mSlider;
    }

    public static PropsGiftAdapter getAdapter(UserPropsAndGiftActivity ins) {
        return ins.mAdapter;
    }

    public static class PropsGiftAdapter extends FragmentAdapter {

        private long userId;
        private int pagerIndex;
        private SparseArray<MainPagerFragment> fragments;

        public PropsGiftAdapter(FragmentActivity ctx, long uid, int index) {
            super(ctx);
            userId = uid;
            pagerIndex = index;
            fragments = new SparseArray<MainPagerFragment>();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes the title array, so only 0 and 1 are valid.
            return getActivity2().getString(USER_GIFTANDPROP_FRAGMENT_TITLES[position]);
        }

        @Override
        public Class<?>[] getPageClasses() {
            return USER_GIFTANDPROP_FRAGMENT_CLS;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle arg = new Bundle();
            arg.putLong("user_id", userId);
            // Only the starting tab gets true; with index 1, the gift fragment gets true and the
            // prop fragment false.
            arg.putBoolean("is_fragment_first_init", position == pagerIndex);
            Fragment fg = Fragment.instantiate(getActivity2(),
                    getPageClass(position).getName(), arg);
            // Recorded by position so getFragment can return it; a later getItem for the same
            // position replaces the entry.
            fragments.put(position, (MainPagerFragment) fg);
            return fg;
        }

        public MainPagerFragment getFragment(int position) {
            // Returns null for a position whose fragment getItem has not created yet.
            return fragments.get(position);
        }

        @Override
        public void clearActivity() {
            super.clearActivity();
            // The null check makes a second clearActivity call do nothing.
            if (fragments != null) {
                fragments.clear();
                fragments = null;
            }
        }
    }
}
