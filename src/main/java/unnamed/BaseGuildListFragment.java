/*
 * Base for pager fragments that show a pull-to-refresh list of group infos. Subclasses choose the
 * row view class, supply the load, request and cancel hooks, and bind each row. The base builds
 * the list view once, wires an empty view, a refresh listener and a GuildListAdapter to those
 * hooks, and reattaches the same list view each time the fragment's view is recreated. The list
 * view and the adapter survive onDestroyView and are released only in onDestroy.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class BaseGuildListFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {

    protected LoadMoreAdapter<JDb.JGroupInfo> adapter;
    private RelativeLayout rootLayout;

    protected MainTopicListView listView;
    /**
     * A single callback instance shared by every request; it only ends the refresh indicator, on a
     * result or on a timeout.
     */
    protected TopicApi.TopicListCallback dataCallback = new GuildListDataCallback(this);

    /**
     * Set by initItemClass before the adapter is built; the adapter makes its row views of this
     * class.
     */
    protected Class<? extends View> itemClass;

    protected abstract void initItemClass();

    protected abstract void loadData();

    protected abstract void clearDataCallback();

    protected abstract void requestData();

    protected abstract void cancelData();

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
        setupViews();
    }

    private void setupViews() {
        // initItemClass must run first, because initListView passes itemClass to the adapter
        // constructor.
        initItemClass();
        initListView();
    }

    private void initListView() {
        // The list view is created only the first time the view is built, so loadData runs once
        // per fragment instance; when the view is recreated, the existing list is reused and any
        // pending refresh is ended.
        if (listView == null) {
            listView = new MainTopicListView(getActivity());
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            MainTopicListEmptyView emptyView = new MainTopicListEmptyView(getActivity());
            emptyView.setOnClickListener(new EmptyRetryClickListener(this));
            listView.setEmptyView(emptyView);
            listView.setOnRefreshListener(new GuildListRefreshListener(this));
            adapter = new GuildListAdapter(this, getHostContext(), itemClass);
            listView.setAdapter(adapter);
            loadData();
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.onRefreshComplete();
        }

        // onDestroyView removed the reused list view from the old root, so it has no parent when
        // it is added to the new root here.
        rootLayout.addView(listView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootLayout.removeView(listView);
        rootLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    @Override
    public void onGetFocus() {
        onFocus();
    }

    protected abstract void onFocus();

    @Override
    public void onLoseFocus() {

    }


    protected abstract void bindItemView(View view, int position);
}
