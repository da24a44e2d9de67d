/*
 * Hosts the gift tab: a pager with four pages, with a tab indicator and a slider that both follow
 * it. The inflated root view is kept across view destruction and re-added to a fresh FrameLayout
 * each time the view is created, so the pages and the current item survive. Gaining focus from the
 * main pager updates the activity title and clears a stored red-point flag. onDestroy releases the
 * adapter and its fragment map.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.gift.view.MainGiftPagerIndicator;
import com.duowan.gaga.ui.topic.view.MainTopicIndicatorSlider;
import com.duowan.gaga.ui.view.GViewPager;
import com.duowan.gagax.R;

public class GiftPagerFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {
    /**
     * Page classes indexed by position; they must stay aligned with pageTitles, which getPageTitle
     * indexes by the same position.
     */
    private static final Class<?>[] pageFragments;
    public static final int[] pageTitles = new int[]{R.string.gift_so_hot, R.string.scratch_gift, R.string.gift_to_come_out, R.string.my_gift_card};
    GiftPagerAdapter adapter;
    private FrameLayout container;
    private MainGiftPagerIndicator pagerIndicator;
    private GViewPager pager;
    private View rootView;
    MainTopicIndicatorSlider topicSlider;

    static class GiftPagerAdapter extends FragmentAdapter {
        /**
         * Fragments the adapter has handed out, keyed by page position, so GiftPageChangeListener
         * can dispatch focus to them.
         */
        private SparseArray<MainPagerFragment> fragmentsByPosition = new SparseArray<>();

        public GiftPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getActivity2().getString(GiftPagerFragment.pageTitles[position]);
        }

        @Override
        public Class<?>[] getPageClasses() {
            return GiftPagerFragment.pageFragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Records each fragment the superclass returns; a position not yet requested gives
            // null from getFragment.
            Fragment f = super.getItem(position);
            this.fragmentsByPosition.put(position, (MainPagerFragment) f);
            return f;
        }

        public MainPagerFragment getFragment(int position) {
            return this.fragmentsByPosition.get(position);
        }

        @Override
        public void clearActivity() {
            super.clearActivity();
            if (this.fragmentsByPosition != null) {
                this.fragmentsByPosition.clear();
                this.fragmentsByPosition = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnMainPagerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a bare FrameLayout is returned; the real content is attached in initViews so the
        // same root view can be reused.
        this.container = new FrameLayout(getActivity());
        return this.container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onGetFocus() {
        ((MainActivity) getGActivity()).setTitleText(R.string.gift_package);
        ((MainActivity) getGActivity()).setContactBtnVisible(4);
        // The flag defaults to false. When it is set, it is reset and a gift event is posted, so
        // the event fires once for each time the flag is set.
        if (SettingsStore.getValue("Key_Setting_ShowButtomGiftTabRedPoint", Boolean.valueOf(false)).booleanValue()) {
            SettingsStore.setValue("Key_Setting_ShowButtomGiftTabRedPoint", false);
            LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).postGiftEvent("E_GiftTabRedPointShow_Change");
        }
    }

    @Override
    public void onLoseFocus() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches rootView from the old container so initViews can add it to the next one,
        // because a view can have only one parent.
        this.container.removeView(this.rootView);
        this.container = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setOnMainPagerListener(null);
        // Lets the adapter clear its fragment map and then releases it, so the fragments are not
        // held after destruction.
        if (this.adapter != null) {
            this.adapter.clearActivity();
            this.adapter = null;
        }
    }

    private void initViews() {
        int currentItem;
        // On the first call it inflates and wires the pager, indicator and slider. On later calls,
        // after the view is recreated, it only reads back the current page from the existing
        // pager.
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_gift, null);
            this.pager = (GViewPager) this.rootView.findViewById(R.id.fmgi_pager);
            this.pagerIndicator = (MainGiftPagerIndicator) this.rootView.findViewById(R.id.fmgi_indicator);
            this.topicSlider = (MainTopicIndicatorSlider) this.rootView.findViewById(R.id.fmgi_slider);
            this.adapter = new GiftPagerAdapter(this);
            this.pager.setAdapter(this.adapter);
            this.pagerIndicator.setViewPager(this.pager);
            this.topicSlider.setViewPager(this.pager);
            this.topicSlider.setMargin(getResources().getDimensionPixelSize(R.dimen.main_topic_indicator_slider_margin));
            // GiftPageChangeListener reads topicSlider and adapter from this fragment, so both are
            // set before it is registered.
            this.pagerIndicator.setOnPageChangeListener(new GiftPageChangeListener(this));
            // The first page comes from the "main_gift_pager" argument, defaulting to 0; arguments
            // must be present here.
            currentItem = getArguments().getInt("main_gift_pager", 0);
        } else {
            currentItem = this.pagerIndicator.getViewPager().getCurrentItem();
        }
        // -1 is MATCH_PARENT, so the root view fills the container.
        this.container.addView(this.rootView, new FrameLayout.LayoutParams(-1, -1));
        this.pagerIndicator.setCurrentItem(currentItem);
    }

    static {
        // Fills pageFragments in the same order as pageTitles.
        Class<?>[] classes = new Class<?>[4];
        classes[0] = GiftGuildFragment.class;
        classes[1] = GiftLotteryFragment.class;
        classes[2] = UpcomingGiftFragment.class;
        classes[3] = MyCardGiftFragment.class;
        pageFragments = classes;
    }
}
