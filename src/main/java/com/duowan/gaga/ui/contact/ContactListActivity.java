/*
 * Shows the contact list with a header row, a friend-count footer and an alphabet side bar.
 * Contacts come from the contact holder's "contacts" property into setDatas. For each sort key,
 * setDatas records the first list index where that key occurs, then hands the list to the adapter.
 * The side bar listener reads that map, the letter tip and the list view through the static
 * accessors, so the map has to describe the same list the adapter holds. Pull to refresh is turned
 * off.
 */
package com.duowan.gaga.ui.contact;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.contact.view.ContactListAdapter;
import com.duowan.gaga.ui.contact.view.ContactListFoot;
import com.duowan.gaga.ui.contact.view.ContactListNewFriendHead;
import com.duowan.gaga.ui.contact.view.ContactListSideBar;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;

import unnamed.ContactSideBarListener;
import unnamed.Kvo;
import unnamed.ModuleHolders;

public class ContactListActivity extends GFragmentActivity {
    private ContactListSideBar mSideBar;
    private MainTopicListView mListView;
    private ContactListAdapter mAdapter;
    private TextView mLetterTips;

    /**
     * Maps each sort key letter, held as a one-character string, to the index of its first contact
     * in the data list; rebuilt on every setDatas.
     */
    private HashMap<String, Integer> mKeyTitleMap = new HashMap<String, Integer>();

    // Static accessors used by the side bar listener.
    public static TextView getLetterTips(ContactListActivity activity) {
        return activity.mLetterTips;
    }

    public static HashMap<String, Integer> getKeyTitleMap(ContactListActivity activity) {
        return activity.mKeyTitleMap;
    }

    public static MainTopicListView getListView(ContactListActivity activity) {
        return activity.mListView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize() {
        initViews();
        subscribeContacts();
    }

    private void initViews() {
        setContentView(R.layout.activity_contact_list);
        mListView = (MainTopicListView) findViewById(R.id.acl_listview);
        mSideBar = (ContactListSideBar) findViewById(R.id.acl_sidebar);
        mLetterTips = (TextView) findViewById(R.id.acl_letter_tip);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new ContactListAdapter(this);
        // Header and footer are added before setAdapter, which older platform ListView versions
        // require.
        mListView.getRefreshableView().addHeaderView(new ContactListNewFriendHead(this));
        mListView.getRefreshableView().addFooterView(new ContactListFoot(this));
        mListView.setAdapter(mAdapter);
        mSideBar.setOnSideBarTouchListener(new ContactSideBarListener(this));
    }

    private void subscribeContacts() {
        // setDatas runs during this call, after initViews has built the
        // adapter.
        Kvo.bind(ModuleHolders.contactHolder.getValue(), this);
    }

    @KvoAnnotation(name = "contacts", mainThread = true)
    public void setDatas(Kvo.KvoEvent e) {
        if (mAdapter != null) {
            List<JDb.JContactInfo> list = (List<JDb.JContactInfo>) e.newValue;
            // Cleared first so that letters from the previous list do not remain.
            mKeyTitleMap.clear();
            // lastKey starts as a space, so the first contact always opens a group unless its own
            // key is a space. Keys A, A, B, D give {"A":0, "B":2, "D":3}. The list must be grouped
            // by key, because a key that appears again later overwrites its index with the later
            // one.
            char lastKey = ' ';
            for (int i = 0; i < list.size(); i++) {
                JDb.JContactInfo c = list.get(i);
                char currentKey = c.sortKeyChar();
                if (currentKey != lastKey) {
                    mKeyTitleMap.put(String.valueOf(currentKey), i);
                    lastKey = currentKey;
                }
            }
            mAdapter.setDatas(list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Kvo.unbind(ModuleHolders.contactHolder.getValue(), this);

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
