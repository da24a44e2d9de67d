/*
 * Pager tab that shows the logged-in user's received gifts in a pull-to-refresh list. When that
 * list is empty, it shows a hint view instead. Loading is deferred. A tab created as the pager's
 * first page loads 300 ms after its list is built, and any other tab waits for its first focus.
 * GiftLoadTask then binds the fragment to the gift totals entry for the login uid, and "giftList"
 * changes reach the adapter through setDatas. The list and adapter outlive the fragment's view and
 * are re-added when the view is recreated. onDestroy unbinds and releases them.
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
import com.duowan.gaga.ui.setting.userinfo.view.UserGiftListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class UserGiftFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {
    /**
     * Kept across view recreation and cleared in onDestroy; GiftRequestCallback checks it for null
     * before ending a refresh.
     */
    MainTopicListView topicList;
    private LoadMoreAdapter<JDb.JUserGiftInfo> giftAdapter;
    private LinearLayout layout;
    private long userId;
    /**
     * True for the pager's first page, which loads as soon as its list is built.
     */
    private boolean firstInit;
    /**
     * Set when loading waits for focus; cleared on first focus so the load is posted at most once.
     */
    private boolean pendingLoad;
    /**
     * Checked by GiftLoadTask so that a load posted before onDestroy does not bind afterwards.
     */
    boolean destroyed;

    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        this.setOnMainPagerListener(this);
        // Requires an arguments bundle; a missing one makes getArguments() null and this line
        // throws.
        this.userId = this.getArguments().getLong("user_id");
        this.firstInit = this.getArguments().getBoolean("is_fragment_first_init");
        this.destroyed = false;
        this.pendingLoad = !this.firstInit;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance)
    {
        this.layout = (LinearLayout)inflater.inflate(R.layout.fragment_user_gift,container,false);
        return this.layout;
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view,savedInstanceState);
        this.initList();
    }

    private void initList()
    {
        // A second onViewCreated reuses the list and adapter made the first time; this flag marks
        // that case so the old list is reset below.
        boolean alreadyCreated = this.topicList != null;
        if(this.topicList == null)
        {
            this.topicList = new MainTopicListView(this.getActivity());
            this.topicList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // The empty view shows the gift hint when the adapter has no rows; its click listener
            // does nothing.
            MainTopicListEmptyView emptyView = new MainTopicListEmptyView(this.getActivity());
            emptyView.setOnClickListener(new GiftEmptyClickListener(this));
            emptyView.setEmptyText(R.string.user_gift_list_empty_hint);
            this.topicList.setEmptyView(emptyView);
            this.topicList.setOnRefreshListener(new GiftRefreshListener(this));
            this.giftAdapter = new GiftListAdapter(this,this.getActivity(),new Class[]{UserGiftListItem.class});
            this.topicList.setAdapter(this.giftAdapter);
            // Only the first-page tab loads here; the others load in onGetFocus.
            if(this.firstInit)
            {
                this.loadDelayed();
            }
        }
        // Runs on every view creation; -1 means MATCH_PARENT. This works because onDestroyView
        // detached the list from its previous layout.
        this.layout.addView(this.topicList,-1,-1);
        if(alreadyCreated)
        {
            // A reused list may still show a refresh spinner from the old view; end it and redraw
            // the rows from the kept data.
            this.topicList.onRefreshComplete();
            this.giftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-down refresh; GiftRequestCallback ends the spinner on reply or timeout.
     */
    final void refreshData()
    {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).refreshUserGiftList(new GiftRequestCallback(this));
    }

    public void onGetFocus()
    {
        // Runs the deferred load only on the first focus of a tab that was not the first page.
        if(this.pendingLoad)
        {
            this.pendingLoad = false;
            this.loadDelayed();
        }
    }


    @Override
    public void onLoseFocus() {

    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Frees the kept list from this layout so that the next initList can add it again.
        this.layout.removeView(this.topicList);
        this.layout = null;
    }

    public void onDestroy()
    {
        super.onDestroy();
        this.destroyed = true;
        // Stop focus callbacks and unbind from the gift totals before the list and adapter are
        // dropped.
        this.setOnMainPagerListener(null);
        this.bindDataSource();
        if(this.topicList != null)
        {
            this.topicList.setAdapter(null);
            this.topicList = null;
        }
        if(this.giftAdapter != null)
        {
            this.giftAdapter.release();
            this.giftAdapter = null;
        }
    }

    private void loadDelayed()
    {
        // Waits 300 ms on the main thread; the task rechecks destroyed since the fragment may be
        // gone by then.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread,new GiftLoadTask(this),300L);
    }

    private void bindDataSource()
    {
        // bindDataSource performs the unbind. It looks up the same login-uid entry that
        // GiftLoadTask bound, creating it if absent because the flag is true.
        Kvo.unbind(GiftData.UserGiftTotals.kvoClass.acquire(Long.valueOf(Ln.getLoginUid()), true).getAs(GiftData.UserGiftTotals.class),this);
    }

    /**
     * Binding delivers the current gift list as soon as the binding is made.
     */
    @KvoAnnotation(name = "giftList", mainThread = true)
    public void setDatas(final Kvo.KvoEvent evt)
    {
        // A "giftList" event after onDestroy finds the adapter null and is ignored.
        if(this.giftAdapter != null)
        {
            this.giftAdapter.setDatas((List) evt.newValue);
        }
    }
}
