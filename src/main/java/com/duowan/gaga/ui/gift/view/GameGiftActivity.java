/*
 * Lists the gifts of one game, chosen by the "game_id" extra. The game's group data is taken from
 * a Kvo cache, and its current gameGifts fill the adapter during setup. Kvo then pushes later
 * changes into setGameGiftList. A page request is sent only when the adapter is still empty and
 * the user is online; it has no callback, so its result reaches the list only through the binding.
 */
package com.duowan.gaga.ui.gift.view;

import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import unnamed.GameGiftAdapter;
import unnamed.GameModuleData;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.LoadMoreAdapter;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class GameGiftActivity extends GFragmentActivity {

    private PullToRefreshListView mListview;
    private GameModuleData.GameGroupData mInfo;
    private LoadMoreAdapter<JDb.JGiftInfo> mAdapter;

    public long mGameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        mGameId = extras.getLong("game_id");
        // acquire with true creates the group data for an id not cached yet, so mInfo is never null.
        mInfo = GameModuleData.GameGroupData.kvoClass.acquire(Long.valueOf(mGameId), true)
                .getAs(GameModuleData.GameGroupData.class);
        // setupListView must run before loadData, because loadData checks whether the adapter
        // already holds items.
        initContent();
    }

    private void initContent() {
        setupListView();
        loadData();
    }

    private void loadData() {
        Kvo.bind(mInfo, this);
        // For example, a game whose gifts are already cached fills the adapter at setup, so no
        // request is sent; an empty cache while offline leaves the list empty.
        if (mAdapter.getItems().isEmpty() && Ln.isLoggedOnline()) {
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGameGiftPage(mGameId, null);
        }
    }

    private void unbindData() {
        Kvo.unbind(mInfo, this);
    }

    @Override
    protected void onDestroy() {
        unbindData();
        super.onDestroy();
    }

    private void setupListView() {
        setContentView(R.layout.activity_game_gift_list);
        mListview = (PullToRefreshListView) findViewById(R.id.game_gift_listview);
        mAdapter = new GameGiftAdapter(this, this, MainGiftListItem.class);
        mListview.setAdapter(mAdapter);
        // Fills the list from the cached group data before any Kvo event arrives.
        mAdapter.setDatas(mInfo.gameGifts);
    }

    @KvoAnnotation(name = "gameGifts", mainThread = true)
    public void setGameGiftList(Kvo.KvoEvent event) {
        mAdapter.setDatas((KvoPagedList) event.newValue);
    }
}
