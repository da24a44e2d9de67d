/*
 * Runs a paged keyword search for topics and shows the results in a list with pull-to-refresh
 * disabled. search stores the key and calls startSearch, which resets paging, clears the adapter
 * and asks for the first page through searchMore. Each response goes to a new PageCallback. It
 * rebuilds the whole list from the adapter's current items plus the new page, advances mIndex,
 * recomputes mHasMore and passes the list to the registered listener. On detach the list's adapter
 * is removed, cleared and set to null.
 */
package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;

import java.util.ArrayList;

import protocol.GroupInfo;
import protocol.GroupSearchReq;
import protocol.GroupSearchRes;
import protocol.GroupType;
import unnamed.LoadMoreAdapter;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.RequestManager;
import unnamed.Response;
import unnamed.SearchTopicListLoader;

public class SearchTopicListView extends MainTopicListView {
    /**
     * Offset of the next page to request; it equals the number of results received since the last
     * startSearch.
     */
    private int mIndex = 0;

    private SearchTopicAdapter mAdapter;
    private OnSearchFinishedListener mListener;
    /**
     * Page size sent as the fetch count and compared against each page's length to decide whether
     * more may follow.
     */
    private int mPagerNum = 10;
    /**
     * Read from outside through getHasMore; it is false after a reset until a response proves
     * another page may exist.
     */
    private boolean mHasMore = false;
    private String mKey;

    public static boolean getHasMore(SearchTopicListView closure) {
        return closure.mHasMore;
    }

    public SearchTopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView();
    }

    public SearchTopicListView(Context context) {
        super(context);

        setupView();
    }

    public void setOnSearchFinishedListener(OnSearchFinishedListener listener) {
        mListener = listener;
    }

    public void search(String key) {
        mKey = key;

        startSearch();
    }

    public void startSearch() {
        // Paging state is reset before the request, so a new key never continues from an old
        // offset.
        mIndex = 0;
        mHasMore = false;
        mAdapter.clearItems();

        searchMore();
    }

    /**
     * Asks for the next page of topics holding the key, mPagerNum at a time from mIndex.
     */
    public void searchMore() {
        // With mPagerNum at 10, the first call asks for 10 results from index 0 and the next call
        // from index 10.
        GroupSearchReq req = GroupSearchReq.newBuilder().keyword(mKey).index(mIndex).fetchs(mPagerNum)
                .grouptype(GroupType.GroupTypeTopic).build();
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).searchGroups(req, new PageCallback());
    }

    /**
     * Appends a page to the list and reports every result so far; a short page, or the total
     * reached, ends the paging.
     */
    private class PageCallback implements RequestManager.RequestCallback {
        @Override
        public void onRespond(Response response) {
            // A failed search carries no search payload; it ends like a timeout.
            if (!response.getBody().result.success) {
                onTimeOut(response);
                return;
            }
            GroupSearchRes res = response.getBody().groupSearchRes;
            // Earlier results are copied in first so this page lands after them; once the adapter
            // has been nulled on detach, only this page is kept.
            ArrayList<JDb.JGroupInfo> found = new ArrayList<JDb.JGroupInfo>();
            if (mAdapter != null && mAdapter.getItems() != null) {
                found.addAll(mAdapter.getItems());
            }
            int count = 0;
            // Wire.get falls back to the default groups when the field is absent, so a missing
            // list counts as an empty page.
            for (GroupInfo info : Wire.get(res.groups, GroupSearchRes.DEFAULT_GROUPS)) {
                found.add(JDb.JGroupInfo.create(info));
                count++;
            }
            mIndex += count;
            // Example: with mIndex 20, a full page of 10 and totalresults 35, mIndex becomes 30
            // and more pages remain. A page of 5, or a total of 30, ends paging. A missing total
            // reads as 0, which always ends it.
            mHasMore = count == mPagerNum && mIndex < Wire.get(res.totalresults, 0);
            if (mAdapter != null) {
                mAdapter.setDatas(found);
            }
            if (mListener != null) {
                mListener.onResult(found);
            }
        }

        @Override
        public void onTimeOut(Response response) {
            if (mListener != null) {
                mListener.onTimeOut();
            }
        }
    }

    private void setupView() {
        setMode(PullToRefreshBase.Mode.DISABLED);

        // The concrete adapter is built with this view; its rows are bound by
        // SearchTopicAdapter.bindContentView.
        mAdapter = new SearchTopicListLoader(this, getContext());
        setAdapter(mAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The list is detached from the adapter before the adapter's items are cleared and the
        // field is dropped.
        setAdapter(null);
        if (mAdapter != null) {
            mAdapter.clearItems();
            mAdapter = null;
        }
    }

    public interface OnSearchFinishedListener {

        void onResult(ArrayList<JDb.JGroupInfo> jGroupInfo);

        void onTimeOut();
    }

    /**
     * Binds each row by passing the item at its position to SearchTopicListItem.update; row views
     * are created as that class.
     */
    public abstract static class SearchTopicAdapter extends LoadMoreAdapter<JDb.JGroupInfo> {
        public SearchTopicAdapter(Context context) {
            super(context, SearchTopicListItem.class);
        }

        @Override
        protected void bindContentView(View contentView, int position) {
            ((SearchTopicListItem) contentView).update(getItem(position));
        }
    }
}
