/*
 * Searches topics by keyword and keeps a most-recent-first history of up to ten keywords, stored
 * in preferences as one newline-joined string and offered as autocomplete suggestions. onCreate
 * sets the layout, view lookups, title bar button and dialog helper, then hands the rest to
 * TopicSearchRunnable. bindListeners, which also loads the history, has to run before search,
 * since search uses mKeyHistory and mKeysAdapter. mDialogManager and mEmptyView are public so
 * helper classes that receive this activity can use them.
 */
package com.duowan.gaga.ui.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gaga.ui.topic.view.SearchTopicListView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LazyView;
import unnamed.NetworkUtils;
import unnamed.PinyinSearchAdapter;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.TopicSearchClickListener;
import unnamed.TopicSearchEditorListener;
import unnamed.TopicSearchHistoryAdapter;
import unnamed.TopicSearchResultListener;
import unnamed.TopicSearchRunnable;

public class TopicSearchActivity extends GActivity {
    /**
     * History cap; search trims the list back to this many entries.
     */
    private final int MAX_HISTORY_COUNT = 10;


    private LazyView<AutoCompleteTextView> mKeyword;
    private LazyView<SearchTopicListView> mResultListView;
    public LazyView<MainTopicListEmptyView> mEmptyView;

    public DialogHelper mDialogManager;

    private List<String> mKeyHistory;
    private PinyinSearchAdapter<String> mKeysAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);
        initViews();
        bindTitleBar();
        mDialogManager = new DialogHelper(this);
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new TopicSearchRunnable(this));
    }

    private void bindTitleBar() {
        getTitleBar().setRightBtnClickListener(new TopicSearchClickListener(this));
    }

    private void initViews() {
        mKeyword = new LazyView<AutoCompleteTextView>(this, R.id.keyword);
        mResultListView = new LazyView<SearchTopicListView>(this, R.id.result_list_view);
        mEmptyView = new LazyView<MainTopicListEmptyView>(this, R.id.ast_empty_view);
        mEmptyView.getView().setEmptyText(R.string.topic_search_empty_str);
    }

    public void bindListeners() {
        mResultListView.getView().setOnSearchFinishedListener(new TopicSearchResultListener(this));
        mKeyword.getView().setOnEditorActionListener(new TopicSearchEditorListener(this));
        loadKeyHistory();
    }

    private void loadKeyHistory() {
        String keys = PreferenceStore.getString("gaga.preferences.searchKeyHistory");
        // A missing key starts an empty history; otherwise the stored string is split on the same
        // newline that search joins with, e.g. "a\nb" gives [a, b].
        if (keys == null) {
            mKeyHistory = new ArrayList<String>();
        } else {
            String[] temp = keys.split("\n");
            mKeyHistory = new ArrayList<String>(temp.length + 2);
            for (String t : temp) {
                mKeyHistory.add(t);
            }
        }

        mKeysAdapter = new TopicSearchHistoryAdapter(this, this, R.layout.topic_search_auto_complete_view);
        mKeysAdapter.setDatas(mKeyHistory);
        mKeyword.getView().setAdapter(mKeysAdapter);
    }

    /**
     * Public with a single View argument, the signature an android:onClick handler in the layout
     * needs.
     */
    public void onSearch(View v) {
        search(mKeyword.getView().getText().toString());
    }

    public void onDeleteInput(View v) {
        mKeyword.getView().setText("");
    }

    private void search(String keyword) {
        // An empty keyword or no network each show a toast and leave the results and history
        // unchanged.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToastRes(R.string.empty_search_key);
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastRes(R.string.net_problem_please_retry);
        } else {
            mResultListView.getView().search(keyword);

            // Cancelable progress dialog, shown after the search is started.
            mDialogManager.showCancelableProgressDialog(R.string.searching_guild, null, true);
            KeyboardUtil.hideKeyboard(this);

            // Moving an existing keyword to the front keeps entries unique, e.g. history [b, a, c]
            // and a search for a gives [a, b, c].
            if (mKeyHistory.contains(keyword)) {
                mKeyHistory.remove(keyword);
            }
            mKeyHistory.add(0, keyword);

            // At most one entry over the cap can exist here, so removing index 10, the oldest, is
            // enough.
            if (mKeyHistory.size() > MAX_HISTORY_COUNT) {
                mKeyHistory.remove(MAX_HISTORY_COUNT);
            }

            mKeysAdapter.notifyDataSetChanged();
            // The list is never empty here because the keyword was just added, so dropping the
            // trailing newline is valid, e.g. [a, b] is stored as "a\nb".
            StringBuilder sb = new StringBuilder();

            for (String k : mKeyHistory) {
                sb.append(k).append("\n");
            }

            PreferenceStore.edit().putString("gaga.preferences.searchKeyHistory", sb.substring(0, sb.length() - 1)).apply();
        }
    }
}
