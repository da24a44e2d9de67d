/*
 * Shows the results of one search whose type and keyword arrive as intent extras from the search
 * screen. For guild, game and topic searches, startSearch binds a shared data store list to
 * setDatas and then requests the search with mProtoHandler. For a user search, the keyword is
 * parsed as a numeric id and fetched through SearchUserInfoListener, and setUserList accepts a
 * paged user list. setDatas and setUserList both post to the main thread, where runnables work
 * with the single SearchResultAdapter. onDestroy undoes the binding and empties the shared store
 * lists.
 */
package com.duowan.gaga.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.forum.view.ForumListItem;
import com.duowan.gaga.ui.guild.view.MainGuildHotListItem;
import com.duowan.gaga.ui.search.view.MainSearchGameItem;
import com.duowan.gaga.ui.search.view.MainSearchUserItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import unnamed.GameModuleData;
import unnamed.GroupDataKvo;
import unnamed.GroupDataStore;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.LoadMoreAdapter;
import unnamed.LogTags;
import unnamed.ModuleHolders;
import unnamed.ModuleCallbacks;
import unnamed.RequestManager;
import unnamed.SearchResultDataRunnable;
import unnamed.SearchResultListRunnable;
import unnamed.SearchResultPullListener;
import unnamed.SearchResultResponseListener;
import unnamed.SearchUserInfoListener;
import unnamed.ToastUtil;

public class SearchResultActivity extends GFragmentActivity {

    private MainTopicListView mListView;
    private String mSearchKey;
    private SearchType mSearchType;
    /**
     * Shared callback for guild, game and topic search requests; user search uses its own
     * listener.
     */
    private RequestManager.RequestCallback mProtoHandler = new SearchResultResponseListener(this);
    private SearchResultAdapter mAdapter;

    // Accessors used by the listener and task classes.
    public static SearchResultAdapter getAdapter(SearchResultActivity a) { return a.mAdapter; }
    public static MainTopicListView getListView(SearchResultActivity a) { return a.mListView; }
    public static void fetchData(SearchResultActivity a) { a.requestSearch(); }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because setupListView and startSearch both need mSearchType and
        // mSearchKey from the intent.
        readIntent();
    }

    private void readIntent() {
        mSearchType = (SearchType) getIntent().getSerializableExtra("search_result_type");
        mSearchKey = getIntent().getStringExtra("search_result_key");
        setupListView();
        startSearch();
    }

    private void setupListView() {
        setContentView(R.layout.activity_search_result);
        mListView = (MainTopicListView) findViewById(R.id.asr_listview);
        // Only pulling from the top is enabled; SearchResultPullListener handles the refresh, and
        // the static fetchData accessor exposes requestSearch to other classes.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new SearchResultPullListener(this));
        // The adapter gets the same type and key, which its loadMore and bindContentView switch
        // on.
        mAdapter = new SearchResultAdapter(this, mSearchType, mSearchKey);
        mListView.setAdapter(mAdapter);

    }

    /**
     * Sends the first-page request for the current type; guild, game and topic share
     * mProtoHandler, while user search parses mSearchKey as a long id and uses
     * SearchUserInfoListener.
     */
    private void requestSearch() {
        switch (mSearchType) {
            case SearchTypeGuild:
                LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).searchGuilds(mSearchKey, mProtoHandler);
                break;
            case SearchTypeGame:
                LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).searchGames(mSearchKey, mProtoHandler);
                break;
            case SearchTypeUser:
                LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).fetchUserInfo(Long.valueOf(mSearchKey), new SearchUserInfoListener(this));
                break;
            case SearchTypeTopic:
                LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).searchForums(mSearchKey, mProtoHandler);
                break;
        }
    }

    /**
     * Named by string in the Kvo.bind and Kvo.unbind calls, so renaming it means changing those
     * strings too; the event is handed to a runnable on the main thread.
     */
    public void setDatas(Kvo.KvoEvent event) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread,
                new SearchResultDataRunnable(this, event));
    }

    /**
     * Takes a paged user list and likewise defers its handling to SearchResultListRunnable on the
     * main thread.
     */
    public void setUserList(KvoPagedList<JDb.JUserInfo> userInfoList) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread,
                new SearchResultListRunnable(this, userInfoList));
    }

    private void startSearch() {
        // The user type binds nothing, so only guild, game and topic results flow through
        // setDatas; the wait message and request still follow for every type.
        switch (mSearchType) {
            case SearchTypeGuild:
                Kvo.bind(ModuleHolders.topicHolder.getValue(), "searchGuildList", this, "setDatas");
                break;
            case SearchTypeGame:
                Kvo.bind(ModuleHolders.gameHolder.getValue(), "searchGames", this, "setDatas");
                break;
            case SearchTypeUser:
                break;
            case SearchTypeTopic:
                Kvo.bind(ModuleHolders.forumHolder.getValue(), "searchs", this, "setDatas");
                break;
        }
        ToastUtil.showToastRes(R.string.searching_please_wait);
        requestSearch();
    }

    /**
     * Mirrors startSearch: it unbinds the same property and resets the store list with update(0,
     * empty list), so the next results screen does not start with old items.
     */
    private void stopSearch() {
        switch (mSearchType) {
            case SearchTypeGuild:
                Kvo.unbind(ModuleHolders.topicHolder.getValue(), "searchGuildList", this, "setDatas");
                ModuleHolders.topicHolder.getAs(GroupDataStore.class).searchGuildList.update(0, new ArrayList<>());
                break;
            case SearchTypeGame:
                Kvo.unbind(ModuleHolders.gameHolder.getValue(), "searchGames", this, "setDatas");
                ModuleHolders.gameHolder.getAs(GameModuleData.class).searchGames.update(0, new ArrayList<>());
                break;
            case SearchTypeUser:
                break;
            case SearchTypeTopic:
                Kvo.unbind(ModuleHolders.forumHolder.getValue(), "searchs", this, "setDatas");
                ModuleHolders.forumHolder.getAs(GroupDataKvo.class).searchs.update(0, new ArrayList<>());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopSearch();

        // Detaching the adapter before releasing it, and nulling both fields, means any later read
        // through getAdapter or getListView receives null.
        if (mListView != null) {
            mListView.setAdapter(null);
            mListView = null;
        }

        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }


    public static class SearchResultAdapter extends LoadMoreAdapter {

        private String searchKey;
        private SearchType searchType;

        public SearchResultAdapter(Context context, SearchType type, String searchKey) {
            // Item view classes are listed in the same order as the SearchType constants, and
            // getItemType returns the ordinal, so all rows of one adapter report one type; for
            // example, SearchTypeGame (ordinal 1) pairs with MainSearchGameItem, which
            // bindContentView casts to.
            super(context, MainGuildHotListItem.class, MainSearchGameItem.class,
                    MainSearchUserItem.class, ForumListItem.class);
            this.searchKey = searchKey;
            this.searchType = type;
        }

        @Override
        public int getItemType(int position) {
            return searchType.ordinal();
        }

        @Override
        public boolean hasMore() {
            // An empty adapter never reports more; otherwise the item collection is cast to
            // KvoPagedList, whose own flag decides.
            if (getRawCount() == 0) {
                return false;
            }
            return ((KvoPagedList) getItems()).hasMore();
        }

        @Override
        public void loadMore() {
            // Next-page requests pass a null callback; user search has no paging, and topic paging
            // reissues searchForums with the same key.
            switch (searchType) {
                case SearchTypeGuild:
                    LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).searchMoreGuilds(searchKey, null);
                    break;
                case SearchTypeGame:
                    LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).loadMoreSearchGames(searchKey, null);
                    break;
                case SearchTypeUser:
                    break;
                case SearchTypeTopic:
                    LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).searchForums(searchKey, null);
                    break;
            }

        }


        @Override
        protected void bindContentView(View contentView, int position) {
            // Each case casts the row view and the item to the types paired with that search type;
            // game rows take a generic Kvo.KvoObject rather than a JDb record.
            switch (searchType) {
                case SearchTypeGuild:
                    ((MainGuildHotListItem) contentView).update((JDb.JGroupInfo) this.getItem(position));
                    break;
                case SearchTypeGame:
                    ((MainSearchGameItem) contentView).update((Kvo.KvoObject) this.getItem(position));
                    break;
                case SearchTypeUser:
                    ((MainSearchUserItem) contentView).update((JDb.JUserInfo) this.getItem(position));
                    break;
                case SearchTypeTopic:
                    ((ForumListItem) contentView).update((JDb.JGroupInfo) this.getItem(position));
                    break;
            }
        }

    }

    /**
     * Declaration order is relied on through ordinal() in the adapter, so it must stay aligned
     * with the item classes passed to the SearchResultAdapter constructor.
     */
    public enum SearchType {
        SearchTypeGuild,
        SearchTypeGame,
        SearchTypeUser,
        SearchTypeTopic
    }

}
