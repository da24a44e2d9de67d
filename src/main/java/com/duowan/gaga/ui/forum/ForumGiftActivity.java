/*
 * Lists the gifts of one game. onCreate reads game_id, acquires that game's group data object and
 * builds the list with a header, filling the adapter from the gifts already held. loadGifts then
 * binds the activity with Kvo, so each gameGifts change replaces the adapter data. It requests the
 * first gift page only when the list is empty and the user is online. onDestroy undoes the binding
 * before the base teardown.
 */
package com.duowan.gaga.ui.forum;

import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.forum.view.ForumGiftHeaderView;
import com.duowan.gaga.ui.forum.view.ForumGiftListItem;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import unnamed.ForumGiftAdapter;
import unnamed.GameModuleData;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.LoadMoreAdapter;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ForumGiftActivity extends GFragmentActivity{
	private GameModuleData.GameGroupData mInfo;
	private LoadMoreAdapter<JDb.JGiftInfo> mAdapter;
	private PullToRefreshListView mListview;
	private long mGameId;

	public static long getGameId(ForumGiftActivity activity) {
		return activity.mGameId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras must be non-null. A missing game_id key yields 0.
		mGameId = getIntent().getExtras().getLong("game_id");
		mInfo = GameModuleData.GameGroupData.kvoClass.acquire(mGameId, true).getAs(GameModuleData.GameGroupData.class);

		init();
	}

    private void init() {
            // initListView must run first because loadGifts reads mAdapter's items.
            initListView();
            loadGifts();
    }

    private void loadGifts() {
            Kvo.bind(mInfo, this);
            // Gifts already held in mInfo suppress the request. No request is sent while offline,
            // and it is sent with a null callback.
            if (mAdapter.getItems().isEmpty() && Ln.isLoggedOnline()) {
                    LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGameGiftPage(mGameId, null);
            }
    }

    private void unbindGifts() {
            Kvo.unbind(mInfo, this);
    }

    @Override
    protected void onDestroy() {
            // The Kvo binding is released before the base class tears down.
            unbindGifts();
            super.onDestroy();
    }

    private void initListView() {
            setContentView(R.layout.activity_forum_gift_list);
            mListview = (PullToRefreshListView) findViewById(R.id.game_gift_listview);

            ForumGiftHeaderView header = new ForumGiftHeaderView(this, mInfo.groupId);
            mListview.getRefreshableView().addHeaderView(header);

            mAdapter = new ForumGiftAdapter(this, this, ForumGiftListItem.class);
            mListview.setAdapter(mAdapter);
            mAdapter.setDatas(mInfo.gameGifts);
    }

    @KvoAnnotation(name = "gameGifts", mainThread = true)
	public void setGameGiftList(Kvo.KvoEvent event) {
        // newValue is cast without a check, so it must be a KvoPagedList of gift info or null.
        mAdapter.setDatas((KvoPagedList<JDb.JGiftInfo>) event.newValue);
    }
}
