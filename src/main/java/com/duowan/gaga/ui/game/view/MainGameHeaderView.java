/*
 * Builds the home header from a banner carousel with a dot indicator and a title, a paged strip of
 * games with previous and next arrows, and a forum grid two to a row. The carousel advances by
 * posting the AutoScrollRunnable on the handler every ANIM_INTERVAL. setAdData starts it when
 * there are two or more ads. A touch down pauses it, release and attach restart it, and detach
 * removes it. Data arrives through setGameList, setAdData and setForums, and sizes through
 * updateBannerHeight and updateViewPagerHeight. The static accessors expose the pagers, banner
 * adapter, handler and runnable to code outside the class.
 */
package com.duowan.gaga.ui.game.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.forum.view.ForumEnterView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoScrollRunnable;
import unnamed.DensityUtils;
import unnamed.GamePagerAdapter;
import unnamed.HeaderNextClickListener;
import unnamed.HeaderNextPageClickListener;
import unnamed.HeaderPrevClickListener;
import unnamed.ImagePagerAdapter;
import unnamed.MainGameFragment;
import unnamed.ScreenUtils;
import unnamed.TabPagerController;

/**
 * 首页  头部.  banner view + 游戏列表 + 论坛
 * 
 */
public class MainGameHeaderView extends LinearLayout{

	//轮播间隔时间
	private static final long ANIM_INTERVAL= 6000;

	//banner 滚动条圆点指示器
	private TabPagerController mBannerIndicator;

	//已安装游戏viewpager, 轮播广告itemviewpaper
	private GameViewPager mGameViewPager;
	/**
	 * Both pagers are GameViewPager, so their XML paging and smooth-scroll flags apply.
	 */
	private GameViewPager mBannerViewPager;

	//已安装游戏viewpager 的容器
	private RelativeLayout mGameViewPagerContainer;

	private TextView mBannerName;

	private RelativeLayout mAdContainer;

	private FragmentActivity activity;
	private ViewGroup mRootView;

	//轮播广告Adapter, 游戏列表Adapter
	private ImagePagerAdapter mBannerAdapter;
	private GamePagerAdapter mGameAdapter;

	//前一页  后一页
	private ImageView mPrePage;
	private ImageView mNextPage;

	private LinearLayout mForums;
	
	/**
	 * Holds one title per banner page, indexed by page position; an empty string means no title.
	 */
	private List<String> mBannerTitles = new ArrayList<String>();
	
	/**
	 * new Handler() binds to the looper of the thread that builds the view, so the runnable runs
	 * there.
	 */
	private Handler handler = new Handler();
	/**
	 * A single runnable instance, so removeCallbacks can cancel whatever post is pending.
	 */
	private Runnable animator = new AutoScrollRunnable(this);


	public static  ImagePagerAdapter	getBannerAdapter(	MainGameHeaderView headerView)	{ return headerView.mBannerAdapter; }
	public static  GameViewPager	getBannerViewPager(	MainGameHeaderView headerView)	{ return headerView.mBannerViewPager; }
	public static  Runnable			getAnimator(		MainGameHeaderView headerView)	{ return headerView.animator; }
	public static  Handler			getHandler(			MainGameHeaderView headerView)	{ return headerView.handler; }
	public static  GameViewPager	getGameViewPager(	MainGameHeaderView headerView)	{ return headerView.mGameViewPager; }


	public MainGameHeaderView(Context context, MainGameFragment fragment) {
		super(context);
		// The context must be a FragmentActivity; any other Context makes this cast throw.
		this.activity = (FragmentActivity) context;

		// The adapters are created before initViews because initViews attaches them to the pagers.
		mBannerAdapter = new ImagePagerAdapter(activity, fragment);
		mGameAdapter = new GamePagerAdapter(activity, fragment);
		initViews();
	}
	
	private void initViews() {
		// Inflating with this as the root attaches the layout to this view, so mRootView refers to
		// this header.
		mRootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.main_game_header, this);
		mAdContainer = (RelativeLayout) mRootView.findViewById(R.id.ad_layout);
		mBannerViewPager = (GameViewPager) mRootView.findViewById(R.id.game_banner_view_pager);
		mBannerIndicator = (CirclePageIndicator) mRootView.findViewById(R.id.game_banner_indicator);
		mBannerName = (TextView) mRootView.findViewById(R.id.img_name);

		mGameViewPagerContainer = (RelativeLayout) mRootView.findViewById(R.id.installed_game_container);
		mGameViewPager = (GameViewPager) mRootView.findViewById(R.id.installed_game_view_pager);
		mPrePage = (ImageView) mRootView.findViewById(R.id.gvp_pre);
		mNextPage = (ImageView) mRootView.findViewById(R.id.gvp_next);
		mForums = (LinearLayout)findViewById(R.id.my_forum_ly);

		// Each view gets its own BannerPageListener; the title is refreshed when scrolling
		// settles.
		mBannerIndicator.setOnPageChangeListener(new BannerPageListener());
		mBannerViewPager.setOnPageChangeListener(new BannerPageListener());
		mBannerViewPager.setAdapter(mBannerAdapter);
		mBannerIndicator.setViewPager(mBannerViewPager);
		mBannerViewPager.setCurrentItem(0);

		mGameViewPager.setOnPageChangeListener(new GamePageListener());
		mGameViewPager.setAdapter(mGameAdapter);
	}

	/**
	 * 设置 最近开黑  游戏 列表
	 */
	public void setGameList(List<JDb.JGameInfo> games){

		if(null != mGameAdapter){
			mGameAdapter.setDatas(games);
			// The next arrow is shown only when the adapter reports more than one page.
			if(mGameAdapter.getCount() > 1){
				mNextPage.setVisibility(View.VISIBLE);
				mNextPage.setOnClickListener(new HeaderNextClickListener(this));
			}
		}

	}

	public void setAdData(MsgDetails.PubJsonObjectInfo[] ads){
		// A null array hides the whole ad area. An empty array leaves the area visible with no
		// pages, keeps the old title and starts no timer.
		if (ads == null) {
			mAdContainer.setVisibility(View.GONE);
		} else {
			if(mAdContainer.getVisibility() == View.GONE){
				mAdContainer.setVisibility(View.VISIBLE);
			}
			//添加广告
			mBannerAdapter.setDatas(ads);
			mBannerViewPager.setCurrentItem(0);
			
			// One title is collected per ad, with an empty string for a missing title, so the
			// indexes in mBannerTitles match page positions.
			mBannerTitles.clear();
			for (MsgDetails.PubJsonObjectInfo info : ads) {
				mBannerTitles.add(info.title != null ? info.title : "");
			}
			
			// The pager was just reset to page 0, so the first ad's title is the one shown.
			if(ads != null && ads.length > 0 && ads[0] != null){
				String title = ads[0].title;
				if(title == null || title.length() == 0){
					mBannerName.setVisibility(View.GONE);
				} else {
					mBannerName.setVisibility(View.VISIBLE);
					mBannerName.setText(ads[0].title);
				}
			}
			
			// Only two or more ads start the carousel, and any pending post is removed first. With
			// 3 ads, the first automatic advance comes after 6000 ms.
			if(ads.length > 1){		
				if (handler != null) {
					handler.removeCallbacks(animator);
				} 
				handler.postDelayed(animator, ANIM_INTERVAL);
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A press pauses the carousel and release or cancel restarts it after ANIM_INTERVAL (6000 ms).
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			if (handler != null) {
				handler.removeCallbacks(animator);
			} 
		}else if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
			handler.postDelayed(animator, ANIM_INTERVAL);
		}
		return super.dispatchTouchEvent(ev);
	}
	
	class BannerPageListener implements ViewPager.OnPageChangeListener{
		private BannerPageListener() {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// The title changes only when a scroll comes to rest, not on each page selection; an
			// empty title hides the label.
			if(state == ViewPager.SCROLL_STATE_IDLE){
				if(!mBannerTitles.isEmpty()){
					int currentItem = mBannerViewPager.getCurrentItem();
					String currentTitle = mBannerTitles.get(currentItem);
					if(currentTitle.length() == 0){
						mBannerName.setVisibility(View.GONE);
					} else {
						mBannerName.setVisibility(View.VISIBLE);
						mBannerName.setText(currentTitle);
					}
				}
			}
		}
	}
	
	@Override
	public void onAttachedToWindow() {
		// Starts again the carousel that onDetachedFromWindow stops, when it has two or more ads;
		// any pending post is removed first so only one timer is ever queued.
		super.onAttachedToWindow();
		if (mBannerAdapter.getCount() > 1) {
			handler.removeCallbacks(animator);
			handler.postDelayed(animator, ANIM_INTERVAL);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (handler != null) {
			handler.removeCallbacks(animator);
		}
	}

	/**
	 * 更新广告条的高度
	 */
	public void updateBannerHeight(int height){
		// The height is in pixels and is applied by reassigning the layout params so the pager is
		// laid out again.
		ViewGroup.LayoutParams lp = mBannerViewPager.getLayoutParams();
		lp.height = height;
		mBannerViewPager.setLayoutParams(lp);
	}

	/**
	 * 更新 最近开黑 -----》已安装 的高度,根据行数和是否展开
	 */
	public void updateViewPagerHeight(int lineNum, boolean expand) {
		ViewGroup.LayoutParams lp = mGameViewPagerContainer.getLayoutParams();
		// One line is 85 dp collapsed and 140 dp expanded; two lines are 170 dp and 225 dp.
		// Expanding adds 55 dp in both cases, and other line counts leave the height unchanged.
		if(lineNum == 1){
			if(expand){
				lp.height = DensityUtils.dpToPx(activity, 140);
			} else {
				lp.height = DensityUtils.dpToPx(activity, 85);
			}
		} else if (lineNum == 2) {
			if (expand) {
				lp.height = DensityUtils.dpToPx(activity, 225);
			} else {
				lp.height = DensityUtils.dpToPx(activity, 170);
			}
		}
		mGameViewPagerContainer.setLayoutParams(lp);
	}

	public void setForums(List<JDb.JGroupInfo> forums)
	{
		mForums.removeAllViews();

		// Each cell is (screen width − 67 dp) / 2. At 1080 px and density 3, that is (1080 − 201)
		// / 2 = 439 px.
		DisplayMetrics metrics = ScreenUtils.getDisplayMetrics2(getContext());
		int width = metrics.widthPixels - DensityUtils.dpToPx(getContext(),67);
		width = width / 2;

		// The params named leftParent align right and serve odd indexes, while rightParent aligns
		// left and serves even ones. Each pair of params is shared by all rows.
		RelativeLayout.LayoutParams rParams_leftParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rParams_leftParent.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rParams_leftParent.width = width;
		RelativeLayout.LayoutParams rParams_rightParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rParams_rightParent.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rParams_rightParent.width = width;

		RelativeLayout layout = null;

		for(int i = 0; i < forums.size(); i++)
		{
			JDb.JGroupInfo logoGroup = forums.get(i);

			ForumEnterView forumEnterView = new ForumEnterView(getContext(), logoGroup);
			// An even index starts a new row with its item on the left; an odd index adds the
			// second item to that row.
			if (i % 2 == 0) {
				layout = new RelativeLayout(getContext());
				layout.addView(forumEnterView, rParams_rightParent);
			}
			else
				layout.addView(forumEnterView, rParams_leftParent);

			// A row is added after its second item or at the last item, so 5 forums give the rows
			// {0,1}, {2,3} and {4}.
			if(i % 2 != 0 || i == forums.size() - 1)
			{
				mForums.addView(layout);
				layout.setPadding(0, DensityUtils.dpToPx(getContext(), 10), 0, 0);
			}
		}

	}

	public class GamePageListener implements ViewPager.OnPageChangeListener
	{
		public final MainGameHeaderView outer = MainGameHeaderView.this;

		private GamePageListener() {
		}

		@Override
		public void onPageSelected(int position) {
			// Reads the pager's current item rather than the position argument. With 3 pages, item
			// 0 shows only next, item 2 shows only prev and item 1 shows both.
			int currentItem = getGameViewPager(MainGameHeaderView.this).getCurrentItem();
			// The last page index is taken from the adapter's page count.
			int childCount = mGameAdapter.getCount() - 1;
			if(currentItem == 0){
				if (childCount >= 1) {
					mPrePage.setVisibility(View.GONE);
					mNextPage.setVisibility(View.VISIBLE);
				} else {
					mPrePage.setVisibility(View.GONE);
					mNextPage.setVisibility(View.GONE);
				}
			}
			if (currentItem == childCount) {
				mPrePage.setVisibility(View.VISIBLE);
				mNextPage.setVisibility(View.GONE);
			}
			if (currentItem > 0 && currentItem < childCount) {
				mPrePage.setVisibility(View.VISIBLE);
				mNextPage.setVisibility(View.VISIBLE);
			}
			// Both arrow listeners are replaced with new instances on every page selection and are
			// given this listener.
			mPrePage.setOnClickListener(new HeaderPrevClickListener(this));
			mNextPage.setOnClickListener(new HeaderNextPageClickListener(this));
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
