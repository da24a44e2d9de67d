/*
 * Lists the games attached to one guild. onCreate reads "guild_id" from the launch extras, looks
 * the group up in JDb, builds the list and binds this activity to that group. After that,
 * setGameList pushes each new "games" value into the adapter, and onDestroy unbinds from the same
 * mGroup.
 */
package com.duowan.gaga.ui.guild;

import android.os.Bundle;
import android.widget.ListView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserGameListItem;
import com.duowan.gagax.R;

import java.util.ArrayList;

import unnamed.GuildGameListAdapter;
import unnamed.LoadMoreAdapter;
import unnamed.Kvo;

public class GuildGameListActivity extends GActivity {
    private long mGid;
    private JDb.JGroupInfo mGroup;
    private ListView mListView;
    private LoadMoreAdapter<JDb.JGameInfo> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        mGid = bundle.getLong("guild_id");
        mGroup = JDb.JGroupInfo.groupInfoByGid(mGid, null);
        initAll();
    }

    private void initAll() {
        initView();
        loadGames();
    }

    private void loadGames() {
        // This makes the observer start watching; no explicit request is made. The matching
        // unbind is in onDestroy.
        Kvo.bind(mGroup, this);
    }

    @Override
    protected void onDestroy() {
        // The unbind runs before super.onDestroy and mirrors the bind in loadGames on the same
        // mGroup reference.
        Kvo.unbind(mGroup, this);
        super.onDestroy();
    }

    private void initView() {
        setContentView(R.layout.activity_guild_game_list);
        mListView = (ListView) findViewById(R.id.user_game_list);
        // An existing adapter is kept if initView runs again.
        if (mAdapter == null)
            mAdapter = new GuildGameListAdapter(this, this, UserGameListItem.class);
        mListView.setAdapter(mAdapter);
    }

    @KvoAnnotation(name = "games", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGameList(Kvo.KvoEvent c) {
        // Each new value replaces the whole list rather than being merged, and
        // notifyDataSetChanged redraws it.
        ArrayList<JDb.JGameInfo> games = (ArrayList<JDb.JGameInfo>) c.newValue;
        mAdapter.setDatas(games);
        mAdapter.notifyDataSetChanged();
    }

}
