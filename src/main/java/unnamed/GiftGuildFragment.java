/*
 * Shows the main gift list page inside a pager. It builds a pull-to-refresh MainGiftListView with
 * an empty view. It binds to the shared GiftData so that changes to allGistList reach the adapter
 * through setDatas. It requests gifts when that list is empty and isLoggedOnline() is true.
 * Pulling down goes through GiftGuildRefreshListener to refreshGiftList, whose callback ends the
 * refresh indicator. The list view and adapter outlive onDestroyView and are torn down only in
 * onDestroy.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.gift.view.MainGiftListEmptyView;
import com.duowan.gaga.ui.gift.view.MainGiftListItem;
import com.duowan.gaga.ui.gift.view.MainGiftListView;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.List;

public class GiftGuildFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {

    private LinearLayout rootView;

    private LoadMoreAdapter<JDb.JGiftInfo> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment for pager focus callbacks; onDestroy clears the registration
        // again.
        setOnMainPagerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_main_gift_guild, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        // The list view survives onDestroyView, so a recreated view reuses it and only ends any
        // pending refresh. It builds no new adapter and does not bind again.
        if (listView == null) {
            listView = new MainGiftListView(getActivity());
            MainGiftListEmptyView emptyView = new MainGiftListEmptyView(getActivity());
            emptyView.setEmptyText(R.string.pull_down_update_gift_list);
            listView.getRefreshableView().setEmptyView(emptyView);
            listView.setOnRefreshListener(new GiftGuildRefreshListener(this));

            adapter = new GiftGuildAdapter(this, getHostActivity(), MainGiftListItem.class);
            observeGiftList();
        } else {
            listView.onRefreshComplete();
        }

        // This runs on every view creation because onDestroyView removes the list view from the
        // old root.
        rootView.addView(listView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
    }

    /**
     * Package-visible so that GiftGuildLoadCallback can end the refresh on it. It is null before
     * setup and after onDestroy.
     */
    MainGiftListView listView;

    private void observeGiftList() {
        // Binding happens only when the list view is first created, which pairs with the single
        // unbind in onDestroy.
        Kvo.bind(ModuleHolders.giftHolder.getAs(GiftData.class), this);

        // Only an empty cached list triggers a fetch, so existing gifts are shown without a new
        // request.
        if (ModuleHolders.giftHolder.getAs(GiftData.class).allGistList.isEmpty() && Ln.isLoggedOnline()) {
            GiftApi.requestGifts(null);
        }
    }

    final void refreshGiftList() {
        // Unlike the automatic fetches, this passes a callback, so the pull-to-refresh indicator
        // stops on both a response and a timeout.
        GiftApi.requestGifts(new GiftGuildLoadCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This only detaches the list view. The field keeps it for reuse when the view is
        // recreated.
        rootView.removeView(listView);

        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinds from the GiftData instance that was bound.
        Kvo.unbind(ModuleHolders.giftHolder.getAs(GiftData.class), this);
        setOnMainPagerListener(null);

        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }

        // Once the adapter is set to null, setDatas ignores any further events.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    /**
     * Receives the new allGistList value on the main thread and hands the list to the adapter if
     * the adapter still exists.
     */
    @KvoAnnotation(name = "allGistList", targetClass = GiftData.class, mainThread = true)
    public void setDatas(final Kvo.KvoEvent event) {
        if (adapter != null)
            adapter.setDatas((List<JDb.JGiftInfo>)event.newValue);
    }

    @Override
    public void onGetFocus() {
        // Each focus reports a GIFT_FRAGMENT_HOT times event keyed by the login uid, then sets the
        // host title and hides the contact button. The host must be a MainActivity for the casts
        // below.
        HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "GIFT_FRAGMENT_HOT", "");

        ((MainActivity)getHostActivity()).setTitleText(R.string.gift_package);
        ((MainActivity)getHostActivity()).setContactBtnVisible(View.INVISIBLE);
        // Uses the same empty-list check as setup, so focusing the page fetches again if the
        // earlier fetch left the list empty.
        if (ModuleHolders.giftHolder.getAs(GiftData.class).allGistList.isEmpty() && Ln.isLoggedOnline()) {
            GiftApi.requestGifts(null);
        }
    }

    @Override
    public void onLoseFocus() {

    }
}
