/*
 * Guild page that lists groups by smart-hot rank in a pull-to-refresh list, with an optional
 * header row of two banner images. The list view and adapter are built once and added again to
 * each new root layout when the view is recreated. Data arrives through Kvo bindings on the shared
 * GuildListModel: GroupListBySmartHot replaces the adapter's rows, and ADList rebuilds the banner
 * header. requestData binds before it starts loads, and refreshData subscribes again and reloads
 * the ads.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.guild.view.MainGuildHotListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Collections;
import java.util.List;

import protocol.GroupSortBy;

public class MyGuildFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {

	/**
	 * Package-private so GuildRankDataCallback can end its refresh indicator.
	 */
	MainTopicListView listView;
	private RelativeLayout rootLayout;
	private LoadMoreAdapter<JDb.JGroupInfo> adapter;
	private LinearLayout adContainer;
	private LinearLayout.LayoutParams adLayoutParams;
	/**
	 * Created together with the fragment and passed to each pull-down refresh.
	 */
	private TopicApi.TopicListCallback dataListener = new GuildRankDataCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setOnMainPagerListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_main_guild_my, container, false);
		return rootLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupView();
	}

	private void setupView() {
		initListView();
	}

	private void initListView() {
		// hasInited stays true when the list view survives from an earlier view and only needs to
		// be added again.
		boolean hasInited = true;
		if (listView == null) {
			hasInited = false;
			listView = new MainTopicListView(getActivity());
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			MainTopicListEmptyView emptyView = new MainTopicListEmptyView(getActivity());
			emptyView.setOnClickListener(new GuildEmptyClickListener(this));
			listView.setEmptyView(emptyView);
			listView.setOnRefreshListener(new GuildMyListRefreshListener(this));
			adapter = new GuildHotAdapter(this, getGActivity(), MainGuildHotListItem.class);
			listView.setAdapter(adapter);
			// Runs once per list view, so recreating the view does not reload the data.
			requestData();
		}
		rootLayout.addView(listView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// On reuse, any refresh left running is ended and the rows are redrawn from the adapter's
		// current data.
		if (hasInited) {
			listView.onRefreshComplete();
			adapter.notifyDataSetChanged();
		}
	}

	private void requestData() {
		GuildListModel model = ModuleHolders.guildListHolder.getAs(GuildListModel.class);
		Kvo.bind(model, this);
		// Skipped when an earlier load has already filled the shared list. The ad list is loaded
		// every time.
		if (model.GroupListBySmartHot.size() == 0) {
			LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadGroupList(GroupSortBy.GroupSortBySmartHot,
					null);
		}
		LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadAdList();
	}

	final void refreshData() {
		TopicApi.subscribeSmartHotTopics(dataListener);
		LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadAdList();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the retained list view so it can be added to the next root layout.
		rootLayout.removeView(listView);
		rootLayout = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding and releasing happen only when the fragment itself is destroyed, because the
		// list outlives its views.
		Kvo.unbind(ModuleHolders.guildListHolder.getValue(), this);
		if (listView != null) {
			listView.setAdapter(null);
			listView = null;
		}
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
	}

	@KvoAnnotation(name = "GroupListBySmartHot", targetClass = GuildListModel.class, mainThread = true)
	public void setDatas(Kvo.KvoEvent kvoChange) {
		if (adapter != null) {
			adapter.setDatas((List<JDb.JGroupInfo>) kvoChange.newValue);
		}
	}

	@KvoAnnotation(name = "ADList", targetClass = GuildListModel.class, mainThread = true)
	public void updateADDatas(Kvo.KvoEvent kvoChange) {
		// Ad updates are ignored until both the list and the adapter exist.
		if (listView != null && adapter != null) {
			updateAdData((List<JDb.JGroupData>) kvoChange.newValue);
		}
	}

	@Override
	public void onGetFocus() {
		if (ModuleHolders.guildListHolder.getAs(GuildListModel.class).GroupListBySmartHot.size() == 0) {
			LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadGroupList(GroupSortBy.GroupSortBySmartHot,
					null);
		}
	}

	@Override
	public void onLoseFocus() {
	}

	private void updateAdData(List<JDb.JGroupData> adDataList) {
		// the ad header is only shown when exactly two entries are present
		if (adDataList == null || adDataList.isEmpty() || 2 != adDataList.size()) {
			// Any other count removes a header that is already shown.
			if (adContainer != null) {
				removeAdContainer();
			}
			return;
		}
		if (adContainer == null) {
			createAdContainer();
		}
		// Old banners are cleared so each update rebuilds the header from scratch.
		adContainer.removeAllViews();
		// Sorts the passed list in place by ascending xid. For example, xids 9 and 4 put 4 in the
		// left slot.
		Collections.sort(adDataList, new GroupDataXidComparator(this));

		for (JDb.JGroupData data : adDataList) {
			View v = createAdView(data.ntext);
			// A skipped entry leaves only one banner in the header.
			if (v != null) {
				adContainer.addView(v, adLayoutParams);
			}
		}
		// Removing first keeps the same header from being added twice when the ads update again.
		listView.getRefreshableView().removeHeaderView(adContainer);
		listView.getRefreshableView().addHeaderView(adContainer);
	}

	private View createAdView(String ntext) {
		View v = null;
		if (ntext == null || ntext.isEmpty()) {
			return null;
		}

		// An entry whose JSON holds no info with an image is skipped.
		MsgDetails.PubJsonObject obj = MsgDetails.PubJsonObject.fromJson(ntext);
		if (obj.infos == null || obj.infos.length == 0 || obj.infos[0].images == null || obj.infos[0].images.length == 0) {
			return null;
		}
		AsyncImageView imageView = new AsyncImageView(getGActivity());
		imageView.setBackgroundResource(R.drawable.background_ad_in_guild_list_bg);
		// Only the first image of the first info is shown. The upload handler turns that image
		// value into a full URL.
		imageView.setImageURI(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(
				obj.infos[0].images[0]));
		imageView.setOnClickListener(new BannerLinkClickListener(this, obj));
		v = imageView;

		return v;
	}

	private void createAdContainer() {
		// Header height is 18% of the first screen size value. For example, 1080 gives (int)(1080
		// * 0.18) = 194 px.
		float factor = 0.18f;
		int[] screenSizes = ScreenUtils.getScreenSize(getGActivity());
		int ihomeAdHeight = (int) (screenSizes[0] * factor);

		adContainer = new LinearLayout(getGActivity());
		adContainer.setOrientation(LinearLayout.HORIZONTAL);
		adContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ihomeAdHeight));

		int padding = getResources().getDimensionPixelSize(R.dimen.main_guild_hot_rank_ad_left_padding);
		adContainer.setPadding(padding, 0, padding, 0);

		// A width of 0 with weight 1 splits the row evenly between the banners.
		adLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		adLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.main_guild_hot_rank_ad_top_margin);
		adLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.main_guild_hot_rank_ad_right_margin);
		// Horizontal margins both use the right-margin dimension, and vertical margins both use
		// the top-margin dimension.
		adLayoutParams.leftMargin = adLayoutParams.rightMargin;
		adLayoutParams.bottomMargin = adLayoutParams.topMargin;
	}

	private void removeAdContainer() {
		// The header is taken off the list before its views and references are dropped.
		listView.getRefreshableView().removeHeaderView(adContainer);
		adContainer.removeAllViews();
		adContainer = null;
		adLayoutParams = null;
	}

	/**
	 * Opens the given link in this fragment's activity through LinkHandler.
	 */
	final void openAdUrl(String url) {
		LinkHandler.handleLink(url, getGActivity(), null);
	}
}
