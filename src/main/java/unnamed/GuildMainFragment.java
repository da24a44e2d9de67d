/*
 * Guild tab that hosts four ranked list pages in a view pager, with a title indicator and a
 * slider. The pager content view is inflated once and added to a new FrameLayout each time the
 * view is rebuilt, keeping the selected page. When the tab gains focus it listens for the shared
 * GroupList, and the first change received shows an empty-guild dialog if that list is empty. The
 * pager adapter records each page it creates, so a page selection can forward focus to that page.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.guild.view.GuildEmptyDialog;
import com.duowan.gaga.ui.guild.view.MainGuildPagerIndicator;
import com.duowan.gaga.ui.topic.view.MainTopicIndicatorSlider;
import com.duowan.gaga.ui.view.GViewPager;
import com.duowan.gagax.R;

import java.util.List;

public class GuildMainFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {

	private GViewPager viewPager;

	private MainGuildPagerIndicator indicator;
	MainTopicIndicatorSlider slider;
	GuildPagerAdapter pagerAdapter;
	private View contentView;
	private FrameLayout container;
	/**
	 * Set up in onCreate, given the GroupList listener on each focus, and cleared and dropped in
	 * onDestroy.
	 */
	private ListenerRegistry dataObserver;

	/**
	 * Must stay in step with PAGE_TITLES: the page at position i uses PAGE_CLASSES[i] and
	 * PAGE_TITLES[i].
	 */
	private final static Class<?>[] PAGE_CLASSES = {
            MyGuildFragment.class,
            GuildHotListFragment.class,
            HotGuildFragment.class,
            MyGuildFragment2.class
	};

	private final static int[] PAGE_TITLES = { R.string.total_rank, R.string.fortune_rank, R.string.new_rank, R.string.my_guild };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset on every creation, so only the first GroupList change after creation can show the
		// empty dialog.
		firstLoad = true;
		dataObserver = new ListenerRegistry(this);
		setOnMainPagerListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns a bare container. setupPager adds the retained pager layout to it, so the layout
		// outlives view recreation.
		this.container = new FrameLayout(this.getActivity());
		return this.container;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupPager();
	}

	@Override
	public void onGetFocus() {
		((MainActivity)getGActivity()).setTitleText(R.string.guild);
		((MainActivity)getGActivity()).setContactBtnVisible(View.INVISIBLE);
		dataObserver.setListener("GroupList", ModuleHolders.guildListHolder.getValue());
	}

	@Override
	public void onLoseFocus() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the retained content view so it has no parent when the next container adds it.
		container.removeView(contentView);
		container = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		setOnMainPagerListener(null);
		if (dataObserver != null) {
			dataObserver.clearListeners();
			dataObserver = null;
		}
		if (pagerAdapter != null) {
			pagerAdapter.clearActivity();
			pagerAdapter = null;
		}
	}

	private void setupPager() {
		int currentItem;
		// The first view creation builds the pager. Later creations reuse it and keep the page the
		// user was on.
		if (contentView == null) {
			contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_guild, null);

			viewPager = (GViewPager) contentView.findViewById(R.id.fmgu_pager);
			indicator = (MainGuildPagerIndicator) contentView.findViewById(R.id.fmgu_indicator);
			slider = (MainTopicIndicatorSlider) contentView.findViewById(R.id.fmgu_slider);

			pagerAdapter = new GuildPagerAdapter(this);
			viewPager.setAdapter(pagerAdapter);
			indicator.setViewPager(viewPager);
			slider.setViewPager(viewPager);
			slider.setMargin(getResources().getDimensionPixelSize(R.dimen.main_topic_indicator_slider_margin));
			indicator.setOnPageChangeListener(new GuildPagerChangeListener(this));
			// The start page comes from the fragment arguments and defaults to 0. getArguments
			// must not be null at this point.
			currentItem = getArguments().getInt("main_guild_pager", 0);
		} else {
			currentItem = indicator.getViewPager().getCurrentItem();
		}
		container.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The indicator is set after the content view is attached, so it is set on both the first
		// and later creations.
		indicator.setCurrentItem(currentItem);
	}

	private boolean firstLoad;

	@KvoAnnotation(name = "GroupList", targetClass = GuildListModel.class, mainThread = true)
	public void onGuildListModuleData(Kvo.KvoEvent kvoChange) {
		// For example, an empty first list shows the dialog once; an empty list arriving later
		// does not.
		if (firstLoad) {
			firstLoad = false;
			List<JDb.JGroupInfo> result = (List<JDb.JGroupInfo>) kvoChange.newValue;
			if (result.isEmpty()) {
				new GuildEmptyDialog(getActivity()).show();
			}
		}
	}

	static class GuildPagerAdapter extends FragmentAdapter {

		private SparseArray<MainPagerFragment> pageViews = new SparseArray<MainPagerFragment>();

		public GuildPagerAdapter(Fragment fragment) {
			super(fragment);
		}

        @Override
		public CharSequence getPageTitle(int position) {
			// position indexes PAGE_TITLES directly, so it must be 0 to 3.
			return getActivity2().getString(PAGE_TITLES[position]);
		}

		@Override
		public Class<?>[] getPageClasses() {
			return PAGE_CLASSES;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = super.getItem(position);
			// Recorded so getPageView can return the fragment for a selected page. It returns null
			// for pages not yet created.
			pageViews.put(position, (MainPagerFragment) fragment);
			return fragment;
		}

		public MainPagerFragment getPageView(int position) {
			return pageViews.get(position);
		}

		@Override
		public void clearActivity() {
			super.clearActivity();
			// pageViews is null after the first clear, so later calls skip it.
			if (pageViews != null) {
				pageViews.clear();
				pageViews = null;
			}
		}
	}
}
