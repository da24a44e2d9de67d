/*
 * Shows one user's fortune screen as a two-page pager of income and expenditure fragments, with a
 * tab indicator and a slider tracking the same pager. goUserFortune starts it with the user id in
 * the extras. onCreate prefers the saved-state bundle over the intent extras and hands a runnable
 * to Ln.postOnThread for the main thread instead of building views directly. setupViews then
 * inflates the layout, wires the adapter, indicator, slider and page listener, and selects the
 * starting page. FortunePagerAdapter takes page classes and titles from two parallel static
 * arrays.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserFortunePagerIndicator;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.topic.view.MainTopicIndicatorSlider;
import com.duowan.gaga.ui.view.GViewPager;
import com.duowan.gagax.R;

import unnamed.FragmentAdapter;
import unnamed.Navigator;
import unnamed.UserFortuneExpenditureFragment;
import unnamed.UserFortuneIncomeFragment;
import unnamed.UserFortunePageChangeListener;
import unnamed.UserFortunePagerAdapter;
import unnamed.UserFortuneShowRunnable;

public class UserFortuneActivity extends GFragmentActivity {
    /**
     * Parallel to the titles array below: position 0 is the income page and position 1 the
     * expenditure page, so both arrays must keep the same length and order.
     */
    private static final Class<?>[] USER_FORTUNE_FRAGMENT_CLS = new Class<?>[] { UserFortuneIncomeFragment.class, UserFortuneExpenditureFragment.class };
    private static final int[] USER_FORTUNE_FRAGMENT_TITLES = new int[] { R.string.income, R.string.expenditure };

    private TitleBar mTitleBar;

    private MainTopicIndicatorSlider mSlider;

    private UserFortunePagerIndicator mIndicator;

    private GViewPager mViewPager;

    private FortunePagerAdapter mAdapter;

    // Accessors used by the page change listener and the show runnable.
    public static MainTopicIndicatorSlider getSlider(UserFortuneActivity activity) {
        return activity.mSlider;
    }

    public static void showContent(UserFortuneActivity activity, Bundle arguments) {
        // Static so another class can reach the private setupViews; each call runs setContentView
        // again and rebuilds every view and the adapter.
        activity.setupViews(arguments);
    }

    public static void goUserFortune(Activity activity, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        Navigator.startActivity(activity, UserFortuneActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chosen bundle must not be null, since setupViews reads the page index from it;
        // goUserFortune always supplies extras.
        loadContent(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
    }

    private void loadContent(Bundle arguments) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new UserFortuneShowRunnable(this, arguments));
    }

    private void setupViews(Bundle arguments) {
        setContentView(R.layout.activity_user_fortune);

        mViewPager = (GViewPager) findViewById(R.id.user_fortune_pager);
        mIndicator = (UserFortunePagerIndicator) findViewById(R.id.user_fortune_indicator);
        mSlider = (MainTopicIndicatorSlider) findViewById(R.id.user_fortune_slider);

        mTitleBar = (TitleBar) findViewById(R.id.user_fortune_titleBar);
        mTitleBar.setTitle(R.string.user_goldcoins);

        // Stored in a FortunePagerAdapter field, so UserFortunePagerAdapter must extend it and
        // implement createFragment.
        mAdapter = new UserFortunePagerAdapter(this, this);
        mViewPager.setAdapter(mAdapter);

        // The adapter is set before the indicator and slider attach, so both attach to a pager
        // that already has its pages.
        mIndicator.setViewPager(mViewPager);
        mSlider.setViewPager(mViewPager);
        mIndicator.setOnPageChangeListener(new UserFortunePageChangeListener(this));

        // A missing key gives page 0 (income); a stored value of 1 opens the expenditure page.
        mViewPager.setCurrentItem(arguments.getInt("user_fortune_pager_index", 0));
    }

    public static abstract class FortunePagerAdapter extends FragmentAdapter {
        public FortunePagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Class<?>[] getPageClasses() {
            return USER_FORTUNE_FRAGMENT_CLS;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragment creation is left to subclasses through createFragment, while this class
            // fixes the page classes and titles.
            return createFragment(position);
        }

        public abstract Fragment createFragment(int position);

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes the titles array directly, so only 0 and 1 are valid; any other
            // value throws ArrayIndexOutOfBoundsException.
            return getActivity2().getString(USER_FORTUNE_FRAGMENT_TITLES[position]);
        }

    }

}
