/*
 * Serves as the search entry screen: the user types a keyword and picks a category row, and the
 * screen opens SearchResultActivity with the keyword and a SearchType. Each keyword is also saved
 * into a newest-first history of at most 10 entries, kept in preferences and offered as
 * autocomplete suggestions. onCreate only inflates the layout and queues SearchInitRunnable on the
 * main thread. View binding, listener setup and history loading are reachable from outside only
 * through the call* accessors, and onSearchTypeClick depends on the mInput and mKeyHistory they
 * set up.
 */
package com.duowan.gaga.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.ClearSearchTextClickListener;
import unnamed.CloseSearchClickListener;
import unnamed.ContentChecker;
import unnamed.Navigator;
import unnamed.PinyinSearchAdapter;
import unnamed.PreferenceStore;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchInitRunnable;
import unnamed.SearchTextWatcher;

public class MainSearchActivity extends GFragmentActivity {

    private LinearLayout mSearchTypeLayout;
    private RelativeLayout mSearchTypeUserLayout;
    private AutoCompleteTextView mInput;
    private ImageView mSearchImage;
    private Button mBackBtn;

    private PinyinSearchAdapter<String> mKeysAdapter;
    private List<String> mKeyHistory;
    /**
     * Matches 1 to 19 ASCII digits; this class only hands it out through getUserIdRegex.
     */
    private final Pattern mUserIdRegex = Pattern.compile("[0-9]{1,19}");;
    /**
     * Cap on saved keywords; saveKeyword drops the entry at this index once the list grows past
     * it.
     */
    private final int MAX_HISTORY_COUNT = 10;

    // Accessors used by the listener and task classes.
    public static AutoCompleteTextView getInput(MainSearchActivity a) { return a.mInput; }
    public static ImageView getSearchImage(MainSearchActivity a) { return a.mSearchImage; }
    public static LinearLayout getSearchTypeLayout(MainSearchActivity a) { return a.mSearchTypeLayout; }
    public static RelativeLayout getSearchTypeUserLayout(MainSearchActivity a) { return a.mSearchTypeUserLayout; }
    public static Pattern getUserIdRegex(MainSearchActivity a) { return a.mUserIdRegex; }
    public static void callBindViews(MainSearchActivity a) { a.bindViews(); }
    public static void callSetListeners(MainSearchActivity a) { a.setListeners(); }
    public static void callLoadKeyHistory(MainSearchActivity a) { a.loadKeyHistory(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    private void setupView() {
        setContentView(R.layout.dialog_main_search);
        // 其余初始化放到主线程队列中执行
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new SearchInitRunnable(this));
    }

    private void bindViews() {
        mInput = (AutoCompleteTextView) findViewById(R.id.dms_search_input);
        mSearchTypeLayout = (LinearLayout) findViewById(R.id.dms_search_type_layout);
        mSearchTypeUserLayout = (RelativeLayout) findViewById(R.id.dms_search_user_layout);
        mBackBtn = (Button) findViewById(R.id.dms_back_btn);
        mSearchImage = (ImageView) findViewById(R.id.dms_cancel_btn);
    }

    private void setListeners() {
        mBackBtn.setOnClickListener(new CloseSearchClickListener(this));
        mSearchImage.setOnClickListener(new ClearSearchTextClickListener(this));
        mInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * History is stored as one preference string with entries joined by newlines; null means
     * nothing has been saved yet and gives an empty list. This same list object is passed to the
     * adapter, which is why saveKeyword edits it in place and then notifies.
     */
    private void loadKeyHistory() {
        String keyHistory = PreferenceStore.getString("gaga.preferences.searchKeyHistory");
        if (keyHistory == null) {
            mKeyHistory = new ArrayList<String>();
        } else {
            String[] history = keyHistory.split("\n");
            mKeyHistory = new ArrayList<String>(history.length + 2);
            for (String his : history) {
                mKeyHistory.add(his);
            }
        }

        mKeysAdapter = new SearchHistoryAdapter(this, this, R.layout.topic_search_auto_complete_view);
        mKeysAdapter.setDatas(mKeyHistory);
        mInput.setAdapter(mKeysAdapter);
    }

    /**
     * Moves the keyword to the front and removes an earlier copy first, so repeats never
     * duplicate. Example: with 10 stored keys and a new one, the size becomes 11 and index 10, the
     * oldest, is removed.
     */
    private void saveKeyword(String keyword) {
        if (mKeyHistory.contains(keyword)) {
            mKeyHistory.remove(keyword);
        }

        mKeyHistory.add(0, keyword);

        if (mKeyHistory.size() > MAX_HISTORY_COUNT) {
            mKeyHistory.remove(MAX_HISTORY_COUNT);
        }
        mKeysAdapter.notifyDataSetChanged();

        // Rebuilds the newline-joined string and cuts off the trailing newline; the list holds at
        // least the keyword just added, so the length is at least 1 and substring never gets a
        // negative end.
        StringBuilder sb = new StringBuilder();
        for (String key : mKeyHistory) {
            sb.append(key).append("\n");
        }

        // apply writes in the background; the in-memory list is already current.
        PreferenceStore.edit()
                .putString("gaga.preferences.searchKeyHistory", sb.substring(0, sb.length() - 1)).apply();
    }

    /**
     * Receives the clicked category row; it needs the deferred initialization to have run, since
     * it reads mInput and saves into mKeyHistory.
     */
    public void onSearchTypeClick(View view) {
        String keyword = mInput.getText().toString().trim();

        // A true result from ContentChecker aborts the search; the check sees the trimmed text,
        // but the untrimmed text is what gets saved and passed on.
        if (ContentChecker.getInstance().check(keyword, this, null)) {
            return;
        }

        Bundle bundle = new Bundle();
        String data = mInput.getText().toString();
        bundle.putString("search_result_key", data);
        saveKeyword(data);

        // Each known row id maps to one SearchType; any other id still saves the keyword but opens
        // nothing.
        switch (view.getId()) {
            case R.id.dms_search_guild_layout:
                bundle.putSerializable("search_result_type", SearchResultActivity.SearchType.SearchTypeGuild);
                Navigator.startActivity(this, SearchResultActivity.class, bundle);
                break;
            case R.id.dms_search_game_layout:
                bundle.putSerializable("search_result_type", SearchResultActivity.SearchType.SearchTypeGame);
                Navigator.startActivity(this, SearchResultActivity.class, bundle);
                break;
            case R.id.dms_search_user_layout:// 搜索好友
                bundle.putSerializable("search_result_type", SearchResultActivity.SearchType.SearchTypeUser);
                Navigator.startActivity(this, SearchResultActivity.class, bundle);
                break;
            case R.id.dms_search_topic_layout:// 搜索话题
                bundle.putSerializable("search_result_type", SearchResultActivity.SearchType.SearchTypeTopic);
                Navigator.startActivity(this, SearchResultActivity.class, bundle);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both resource ids turns off the exit transition animation.
        overridePendingTransition(0, 0);
    }
}
