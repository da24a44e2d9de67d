/*
 * Shows a share screen with an editable text box prefilled with the passed content, and a
 * full-height list of default share targets. onCreate reads the content and URL from the intent
 * extras, then initShareList builds the views, records which share apps are installed, fills the
 * adapter and sizes the list. The adapter is handed this activity, whose public haveInstalledApp
 * and getShareContent answer questions about installed apps and the final text.
 */
package com.duowan.gaga.ui.setting.share;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ItemAdapter;
import unnamed.ShareAppAdapter;
import unnamed.ShareUtils;

public class ShareActivity extends GFragmentActivity {

    private String mShareContent;
    private String mShareHttpUrl;
    private ConcurrentHashMap<String, ShareUtils.ShareTarget> mLocalShareApps = new ConcurrentHashMap<String, ShareUtils.ShareTarget>();

    private EditText mShareContentInput;
    private MainTopicListView mShareAppListView;

    private ItemAdapter<ShareUtils.ShareTarget> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry an extras bundle; a key it lacks just leaves the field
        // null.
        mShareContent = getIntent().getExtras().getString("share_content");
        mShareHttpUrl = getIntent().getExtras().getString("share_http_url");
        initShareList();
    }

    private void initShareList() {
        // Runs first because the list view and text box used below are only found here.
        initViews();

        // Replaces the empty initial map; haveInstalledApp looks packages up in it by package
        // name.
        mLocalShareApps = ShareUtils.getInstalledShareApps(this);
        mAdapter = new ShareAppAdapter(this, this, ShareAppListItem.class);

        mShareAppListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mShareAppListView.setAdapter(mAdapter);

        List<ShareUtils.ShareTarget> defaultShareApp = ShareUtils.getDefaultShareTargets(this);
        mAdapter.setDatas(defaultShareApp);
        // Called after setDatas, since it measures the rows the adapter now holds.
        updateListHeight();
    }

    // Sizes the list to the summed height of all items so it shows without scrolling.
    private void updateListHeight() {

        int totalHeight = 0;
        // Each row is built fresh and measured with no size limit, so its natural height counts;
        // three rows of 120 px give 360, and an empty adapter gives 0.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mShareAppListView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = mShareAppListView.getLayoutParams();
        params.height = totalHeight;
        mShareAppListView.setLayoutParams(params);
        mShareAppListView.requestLayout();
    }

    private void initViews() {
        setContentView(R.layout.activity_share);
        mShareContentInput = (EditText) findViewById(R.id.share_content_input);
        mShareAppListView = (MainTopicListView) findViewById(R.id.share_listview);
        mShareContentInput.setText(mShareContent);
    }

    public boolean haveInstalledApp(ShareUtils.ShareTarget app) {
        // ConcurrentHashMap.get throws on a null key, so a target without a package name is
        // reported as not installed instead.
        if (app.getAppPkgName() == null) {
            return false;
        } else {
            return mLocalShareApps.get(app.getAppPkgName()) != null;
        }
    }

    public String getShareContent() {
        // Uses the box's current text, so the user's edits are what gets shared, followed by the
        // appended string resource and the URL.
        return mShareContentInput.getText().toString() + getString(R.string.share_string_append) + mShareHttpUrl;
    }
}
