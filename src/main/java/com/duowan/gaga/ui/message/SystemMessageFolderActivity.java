package com.duowan.gaga.ui.message;

import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.message.view.MainMessageListView;
import com.duowan.gaga.ui.message.view.SystemMessageFolderItem;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.SystemFolderLoadTask;
import unnamed.SystemMessageFolderAdapter;

/**
 * Lists the notices of the system folder, newest first; each can be dismissed. Setup is posted to
 * the main thread, as for the apply folder.
 */
public class SystemMessageFolderActivity extends GFragmentActivity {
    private MainMessageListView mListView;
    private JDb.JMessageCenterNotice mNotice;
    private SystemMessageFolderAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start the intent's extras go to the load task in place of saved state, so the
        // task reads the notice key from one bundle in both cases.
        if (savedInstanceState == null)
            savedInstanceState = getIntent().getExtras();
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new SystemFolderLoadTask(this, savedInstanceState));
    }

    public void initViews() {
        setContentView(R.layout.activity_system_message_folder);
        mListView = (MainMessageListView) findViewById(R.id.asmf_listview);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Without a notice for the key the list stays empty.
     */
    public void loadNotice(String key) {
        // getNotice may give null. Then no adapter is set and no binding is made, so setDatas has
        // nothing to fill.
        mNotice = LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).getNotice(key);
        if (mNotice != null) {
            mAdapter = new SystemMessageFolderAdapter(this, this, SystemMessageFolderItem.class);
            mListView.setAdapter(mAdapter);
            // The binding is made only after mAdapter exists, because setDatas drops events while
            // mAdapter is null.
            Kvo.bind(mNotice, this);
        }
    }

    @KvoAnnotation(name = "childs", targetClass = JDb.JMessageCenterNotice.class, mainThread = true)
    public void setDatas(Kvo.KvoEvent event) {
        // The event's value is taken as the list of child notices, unchecked.
        if (mAdapter != null)
            mAdapter.setDatas((List<JDb.JMessageCenterNotice>) event.newValue);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding comes first so no further setDatas reaches the adapter. The list lets go of
        // the adapter before the adapter is released.
        if (mNotice != null) {
            Kvo.unbind(mNotice, this);
            mNotice = null;
        }
        if (mListView != null) {
            mListView.setAdapter(null);
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }
}
