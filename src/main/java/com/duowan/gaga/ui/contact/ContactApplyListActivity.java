/*
 * Shows the user's contact applications in a pull-to-refresh list. onCreate builds the list and
 * its adapter, then binds this activity to the contact holder, so changes to "contactApplys" reach
 * setDatas on the main thread. It also starts a first query through the contact handler. Pulling
 * down from the top goes through ContactApplyRefreshListener to requestApplys, which runs the
 * query again with a callback. onDestroy unbinds first and then drops the list and the adapter.
 */
package com.duowan.gaga.ui.contact;

import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.contact.view.ContactApplyNormalItem;
import com.duowan.gaga.ui.contact.view.ContactApplyRecommendItem;
import com.duowan.gaga.ui.contact.view.ContactApplyUnknownItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import unnamed.ContactApplyAdapter;
import unnamed.ContactApplyRefreshListener;
import unnamed.ContactApplyRequestCallback;
import unnamed.Kvo;
import unnamed.LoadMoreAdapter;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;

public class ContactApplyListActivity extends GFragmentActivity {
    private MainTopicListView mListView;
    /**
     * Adapter built with three item view classes, one per kind of application row; set to null in
     * onDestroy, which is why setDatas checks it.
     */
    private LoadMoreAdapter<JDb.JContactApply> mAdapter;

    // Static accessors used by the refresh listener and the request callback.
    public static void requestApplys(ContactApplyListActivity activity) {
        activity.fetchApplys();
    }

    public static MainTopicListView getListView(ContactApplyListActivity activity) {
        return activity.mListView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize() {
        initViews();
        subscribeData();
    }

    private void initViews() {
        setContentView(R.layout.activity_contact_apply_list);
        mListView = (MainTopicListView) findViewById(R.id.acal_listview);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new ContactApplyRefreshListener(this));
        mAdapter = new ContactApplyAdapter(this, this, ContactApplyNormalItem.class, ContactApplyRecommendItem.class, ContactApplyUnknownItem.class);
        mListView.setAdapter(mAdapter);
    }

    // Reloads the contact applies; triggered by the pull-to-refresh listener.
    private void fetchApplys() {
        // Unlike the startup query, this one passes a ContactApplyRequestCallback that holds this
        // activity, so the callback can reach the list through getListView.
        LogTags.contactTag.getHandlerAs(ModuleCallbacks.ContactCallbacks.class).queryContactApplies(-1L, new ContactApplyRequestCallback(this));
    }

    private void subscribeData() {
        // Binding pushes the current list into the adapter at once, so the
        // adapter must already exist when this runs.
        Kvo.bind(ModuleHolders.contactHolder.getValue(), this);
        // The startup query has no callback; its results arrive only through the bound
        // "contactApplys" property.
        LogTags.contactTag.getHandlerAs(ModuleCallbacks.ContactCallbacks.class).queryContactApplies(-1L, null);
    }

    @KvoAnnotation(name = "contactApplys", mainThread = true)
    public void setDatas(Kvo.KvoEvent e) {
        // mAdapter is null once onDestroy has run, so an event that arrives late is dropped.
        if (mAdapter != null) {
            mAdapter.setDatas((List<JDb.JContactApply>) e.newValue);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding comes before the adapter is released, so setDatas can no longer hand data to a
        // released adapter.
        Kvo.unbind(ModuleHolders.contactHolder.getValue(), this);

        if (mListView != null) {
            // The list lets go of the adapter before the adapter is released and both references
            // are cleared.
            mListView.setAdapter(null);
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }
}
