/*
 * Shows upcoming gifts in a pull-to-refresh list inside the main pager. When the view is created,
 * it attaches the list to the root layout, binds itself to the gift data and requests the top
 * gifts. The KVO setter pushes each new allGameReservableList value into the adapter, while the
 * request callbacks only end the refresh state. onDestroyView detaches the list, and onDestroy
 * clears it and removes the binding.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.gift.view.GameGiftBookListItem;
import com.duowan.gaga.ui.gift.view.GiftUpcomingListView;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.List;

import protocol.GameReservableRecord;

public class UpcomingGiftFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener{

	/**
	 * Read by the request callbacks to end the refresh state; it is null after onDestroy.
	 */
	GiftUpcomingListView listView;

	private LinearLayout layoutRoot;
	private LoadMoreAdapter<GameReservableRecord> adapter;
	/**
	 * Shared by pull-down refresh and load-more.
	 */
	RequestManager.RequestCallback refreshCallback = new GiftUpcomingRequestCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setOnMainPagerListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutRoot = (LinearLayout)inflater.inflate(R.layout.fragment_main_gift_upcoming, container, false);
		return layoutRoot;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		reloadContent();
	}

	private void requestUpcomingList() {
		Kvo.bind(ModuleHolders.giftHolder.getAs(GiftData.class), this);
		GiftApi.requestTopGifts(new UpcomingRequestCallback(this));
	}

	private void reloadContent() {
		setupListView();
		requestUpcomingList();
	}

	private void setupListView() {
		// listView outlives onDestroyView, so a recreated view reuses the same list and adapter
		// and only ends a pending refresh.
		if(listView == null) {
			listView = new GiftUpcomingListView(getHostContext());
			adapter = new UpcomingGiftAdapter(this, getHostContext(), GameGiftBookListItem.class);
			listView.setOnRefreshListener(new UpcomingPullRefreshListener(this));
		}else {
			listView.onRefreshComplete();
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// onDestroyView removed the list from the previous root, so it can be added to this one.
		layoutRoot.addView(listView, lp);

		listView.setAdapter(adapter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		layoutRoot.removeView(listView);
		layoutRoot = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(listView != null) {
			listView.setAdapter(null);
			listView = null;
		}
		Kvo.unbind(ModuleHolders.giftHolder.getAs(GiftData.class), this);
	}

	@KvoAnnotation(name = "allGameReservableList", targetClass = GiftData.class, mainThread = true)
	public void setGameReservableRecordList(Kvo.KvoEvent event) {
		// Values that arrive before setupListView builds the adapter are dropped; the raw List
		// cast assumes GameReservableRecord items.
		if(this.adapter != null) {
			this.adapter.setDatas((List) event.newValue);
		}
	}

	@Override
	public void onGetFocus() {
		// Reports one count event each time this page gains focus in the main pager, keyed by the
		// login uid.
		HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "GIFT_FRAGMENT_UPCOMING","");
	}

	@Override
	public void onLoseFocus() {

	}

}
