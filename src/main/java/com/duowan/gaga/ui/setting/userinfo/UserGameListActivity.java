/*
 * Lists the games of one user. onCreate reads the uid, builds the list view and its load-more
 * adapter, then looks up that uid's game-list data object and binds the activity to it through
 * Kvo. Changes to its "games" property then reach setUserMainGame on the main thread, which
 * replaces the adapter's data. The bound object is kept so onDestroy can release the binding.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserGameListItem;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.GameModuleData;
import unnamed.Kvo;
import unnamed.LoadMoreAdapter;
import unnamed.Navigator;
import unnamed.UserGameListAdapter;

public class UserGameListActivity extends GActivity {
    private long mUid;
    private ListView mListView;
    private LoadMoreAdapter<JDb.JGameInfo> mAdapter;
    private GameModuleData.GameListData mItemData;

    public static void goUserGameList(Activity activity, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        Navigator.startActivity(activity, UserGameListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes extras exist and carry "user_id", as goUserGameList sets them; getLong yields 0
        // when the key is absent.
        mUid = getIntent().getExtras().getLong("user_id");
        init();
    }

    private void init() {
        initView();
        requestGames();
    }

    private void requestGames() {
        // kvoClass is static, so the null reference is never dereferenced
        GameModuleData.GameListData itemData = null;
        itemData = itemData.kvoClass.acquire(mUid,true).getAs(GameModuleData.GameListData.class);
        // Binding fires setUserMainGame at once with the current value, which is why
        // initView must run first so mAdapter exists.
        Kvo.bind(itemData,this);
        // Kept after binding so onDestroy unbinds exactly the object that was bound.
        mItemData = itemData;

    }

    @Override
    protected void onDestroy() {
        // Unbinds only if a binding was recorded, and clears the field so the data object is no
        // longer referenced.
        if (mItemData != null) {
            Kvo.unbind(mItemData, this);
            mItemData = null;
        }
        super.onDestroy();
    }

    private void initView() {
        setContentView(R.layout.activity_user_game_list);
        mListView = (ListView)findViewById(R.id.user_game_list);
        // Null on the first call; the guard keeps an existing adapter if initView runs again.
        if (mAdapter == null) {
            mAdapter = new UserGameListAdapter(this, this,UserGameListItem.class);
        }
        mListView.setAdapter(mAdapter);
    }

    @KvoAnnotation(targetClass = GameModuleData.GameListData.class, mainThread = true, name = "games")
    public void setUserMainGame(Kvo.KvoEvent event) {
        // Unchecked cast: the "games" value must be a List of JGameInfo.
        List<JDb.JGameInfo> infos = (List<JDb.JGameInfo>) event.newValue;
        mAdapter.setDatas(infos);
        // Needed after setDatas so the ListView redraws with the new rows.
        mAdapter.notifyDataSetChanged();
    }
}
