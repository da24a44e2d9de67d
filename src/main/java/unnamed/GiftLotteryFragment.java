/*
 * Shows the gift lottery page in the main pager: a pull-to-refresh MainGiftListView whose adapter
 * is fed through setData by changes to GiftData.lotteryGiftList. On each view creation it builds
 * or reuses the list and binds to GiftData. It fetches the ranking when the lottery list is empty
 * and isLoggedOnline() is true. All requests here share one GiftLotteryLoadCallback, which ends
 * the refresh indicator. Focus only reports a GIFT_FRAGMENT_LOTTERY times event.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.gift.view.GiftLotteryListItem;
import com.duowan.gaga.ui.gift.view.MainGiftListEmptyView;
import com.duowan.gaga.ui.gift.view.MainGiftListView;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.List;

public class GiftLotteryFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener{

    private LinearLayout rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for pager focus callbacks.
        setOnMainPagerListener(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_gift_lottery, container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
    }


    /**
     * Package-visible so that GiftLotteryLoadCallback can end the refresh. It outlives
     * onDestroyView and is cleared only in onDestroy.
     */
    MainGiftListView listView;
    private LoadMoreAdapter<JDb.JGiftInfo> adapter;
    /**
     * One callback instance is created with the fragment and shared by the adapter, the refresh
     * listener and the first fetch.
     */
    RequestManager.RequestCallback requestCallback =new GiftLotteryLoadCallback(this);
    private void initViews(){
        setupListView();
        observeLotteryList();
        initEmptyState();
    }

    private void setupListView() {
        // A recreated view reuses the existing list view and adapter and only ends any pending
        // refresh.
        if (listView == null) {
            listView = new MainGiftListView(getHostActivity());
            MainGiftListEmptyView emptyView = new MainGiftListEmptyView(getActivity());
            emptyView.setEmptyText(R.string.pull_down_get_lottery_list);
            listView.getRefreshableView().setEmptyView(emptyView);
            listView.setOnRefreshListener(new GiftLotteryRefreshListener(this));

            adapter = new GiftLotteryAdapter(this,getHostActivity(), GiftLotteryListItem.class);
        } else {
            listView.onRefreshComplete();
        }
        listView.setAdapter(adapter);
        // Needed on each view creation because onDestroyView removes the list view from the
        // previous root.
        rootView.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void observeLotteryList() {
        GiftData giftData =ModuleHolders.giftHolder.getAs(GiftData.class);
        Kvo.bind(giftData, this);
        // An empty lottery list prompts a ranking request. A list that already has entries is
        // shown without a fetch.
        if (giftData.lotteryGiftList.isEmpty() && Ln.isLoggedOnline()) {
            GiftApi.requestGiftRanking(requestCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This only detaches the list view, which is kept for the next onCreateView.
        rootView.removeView(listView);

        rootView = null;
    }

    private void initEmptyState() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        // Unbinding stops further lotteryGiftList events from reaching setData after the fragment
        // is destroyed.
        Kvo.unbind(ModuleHolders.giftHolder.getAs(GiftData.class), this);
    }


    @KvoAnnotation(name = "lotteryGiftList", targetClass = GiftData.class, mainThread = true)
    public void setData(final Kvo.KvoEvent event) {
        // The null check skips events that arrive while no adapter exists.
        if (adapter != null) adapter.setDatas((List<JDb.JGiftInfo>)event.newValue);
    }


    /**
     * 当ViewPager的该列表获得焦点时调用该函数
     */
    @Override
    public void onGetFocus() {
        // Reports one times event per focus, keyed by the login uid.
        HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "GIFT_FRAGMENT_LOTTERY", "");
    }

    /**
     * 当ViewPager的该列表失去焦点时调用该函数
     */
    @Override
    public void onLoseFocus() {

    }

}
