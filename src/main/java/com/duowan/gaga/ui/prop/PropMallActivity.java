/*
 * Shows the virtual-item mall as a pull-to-refresh list. The prop holder's allProps value flows
 * through the Kvo binding into setDatas and from there into the adapter. Binding is followed by a
 * refresh request with no callback. observeProps requests a refresh with a response callback that
 * holds this activity. onDestroy unbinds, detaches and releases the adapter, and nulls both
 * fields.
 */
package com.duowan.gaga.ui.prop;

import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.prop.view.PropMallListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import unnamed.LoadMoreAdapter;
import unnamed.Kvo;
import unnamed.PropMallAdapter;
import unnamed.PropMallRefreshListener;
import unnamed.PropMallResponseCallback;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;

/**
 * 礼物商城.
 * */
public class PropMallActivity extends GActivity {
    
    /// props listview
    public MainTopicListView mListView;
    
    /// list adapter
    private LoadMoreAdapter<JDb.JVirtualItem> mAdapter;
    
    /**
     * The content view and adapter are set up before binding, because binding notifies immediately
     * and setDatas needs mAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }
    
    // sets up the list and binds the props data
    private void initialize() {
        initListView();
        bindProps();
    }
    
    private void initListView() {
        setContentView(R.layout.activity_props_mall);
        mListView = (MainTopicListView) findViewById(R.id.apm_listview);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The refresh listener receives this activity, so it can reach public members such as
        // observeProps and mListView.
        mListView.setOnRefreshListener(new PropMallRefreshListener(this));
        // The adapter is given the row class, PropMallListItem, along with this activity twice.
        mAdapter = new PropMallAdapter(this, this, PropMallListItem.class);
        mListView.setAdapter(mAdapter);
    }
    
    public void observeProps() {
        LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).refreshVirtualItems(new PropMallResponseCallback(this));
    }
    
    private void bindProps() {
        // Binds this activity's @KvoAnnotation methods, so "allProps" is delivered to setDatas
        // right away.
        Kvo.bind(ModuleHolders.propHolder.getValue(), this);
        
        // A null callback requests a refresh with no response handler, unlike observeProps.
        LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).refreshVirtualItems(null);
    }
    
    
    
    private void unbindProps() {
        Kvo.unbind(ModuleHolders.propHolder.getValue(), this);
    }
    
    /**
     * Called when the list of all props changes.
     * */
    @KvoAnnotation(name="allProps", mainThread = true)
    public void setDatas(Kvo.KvoEvent data) {
        if (mAdapter != null) {
            // newValue is cast without a check, and anything that is not a List throws
            // ClassCastException here.
            mAdapter.setDatas((List<JDb.JVirtualItem>)data.newValue);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding stops allProps events from reaching setDatas after destruction.
        unbindProps();
        if (mListView != null) {
            mListView.setAdapter(null);
            mListView = null;
        }
        
        if (mAdapter != null) {
            mAdapter.release();
            // With mAdapter null, any late setDatas call does nothing because of its null check.
            mAdapter = null;
        }
    }
}
