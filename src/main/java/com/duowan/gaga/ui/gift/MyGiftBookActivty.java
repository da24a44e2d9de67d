/*
 * Shows the user's game-book records in a pull-to-refresh list. The adapter is fed by Kvo from the
 * "userGameBookList" property of the shared GiftData holder, which is bound on creation and
 * unbound on destroy. Every onStart sends a recent-gifts request without a callback, and pulls to
 * refresh are handled by MyGiftBookRefreshListener. mHandler is public and built with this
 * activity so load results can reach it.
 */
package com.duowan.gaga.ui.gift;

import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.gift.view.GameGiftBookListItem;
import com.duowan.gaga.ui.gift.view.GiftBookListView;
import com.duowan.gagax.R;

import java.util.List;

import protocol.UserGameBookedRecord;

import unnamed.GiftApi;
import unnamed.GiftData;
import unnamed.Kvo;
import unnamed.LoadMoreAdapter;
import unnamed.ModuleHolders;
import unnamed.MyGiftBookAdapter;
import unnamed.MyGiftBookLoadCallback;
import unnamed.MyGiftBookRefreshListener;
import unnamed.RequestManager;

public class MyGiftBookActivty extends GActivity {
    public GiftBookListView mListView;
    private LoadMoreAdapter<UserGameBookedRecord> mAdapter;
    public RequestManager.RequestCallback mHandler = new MyGiftBookLoadCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift_book);

        initAll();
    }
    
    private void initAll() {
        initListView();
        
        // The adapter must exist before binding, because binding delivers the current list
        // immediately. The null check in the setter covers an earlier delivery.
        bindData();
    }

    private void initListView() {
        mListView = (GiftBookListView)findViewById(R.id.gift_book_listview);
        // The refresh listener is given this activity so it can work with the list and its
        // handler.
        mListView.setOnRefreshListener(new MyGiftBookRefreshListener(this));
        mAdapter = new MyGiftBookAdapter(this, this, GameGiftBookListItem.class);
        mListView.setAdapter(mAdapter);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the data is requested
        // again each time the screen becomes visible.
        GiftApi.requestRecentGifts(null);
    }
    
    private void bindData() {
        Kvo.bind(ModuleHolders.giftHolder.getAs(GiftData.class), this);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the same holder object that bindData bound, so later list changes no longer
        // reach this activity.
        Kvo.unbind(ModuleHolders.giftHolder.getAs(GiftData.class), this);
        super.onDestroy();
    }

    @KvoAnnotation(name="userGameBookList", targetClass=GiftData.class, mainThread=true)
    public void setGameReservableRecordList(Kvo.KvoEvent event) {
        if(null != mAdapter) {
            // Unchecked cast; the bound property must hold a list of UserGameBookedRecord.
            mAdapter.setDatas((List<UserGameBookedRecord>)event.newValue);
        }
    }
}
