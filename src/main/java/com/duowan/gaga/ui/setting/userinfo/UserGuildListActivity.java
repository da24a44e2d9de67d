/*
 * Lists the guilds of a user and picks its data source by whether that user is the logged-in one.
 * For the own account it binds to the shared guild list model, whose "GroupList" property feeds
 * setMyGuilds. For anyone else it binds to the group list the chat callbacks return for that uid,
 * whose "Groups" property feeds setUserGuilds, and requests the first page. Both handlers replace
 * the data of the same adapter on the main thread. initView runs before requestGuilds so mAdapter
 * exists when a handler fires.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.guild.view.MainGuildMyListItem;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.GroupListModel;
import unnamed.GuildListAdapter2;
import unnamed.GuildListModel;
import unnamed.KvoPagedList;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.Navigator;
import unnamed.RequestManager;
import unnamed.ItemAdapter;

public class UserGuildListActivity extends GActivity {
    private long mUid;
    private ListView mListView;
    private ItemAdapter<JDb.JGroupInfo> mAdapter;

    /**
     * Static accessor that exposes the viewed uid to other classes.
     */
    public static long getUid(UserGuildListActivity activity) {
        return activity.mUid;
    }

    public static void goUserGuildList(Activity activity, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        Navigator.startActivity(activity, UserGuildListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on extras carrying "user_id" as goUserGuildList sets it; a missing key gives 0.
        mUid = getIntent().getExtras().getLong("user_id");
        init();
    }

    private void init() {
        initView();
        requestGuilds();
    }

    private void initView() {
        setContentView(R.layout.activity_user_guild_list);

        mListView = (ListView) findViewById(R.id.user_guild_list);
        mAdapter = new GuildListAdapter2(this, this, MainGuildMyListItem.class);
        mListView.setAdapter(mAdapter);
    }

    @KvoAnnotation(targetClass = GuildListModel.class, name = "GroupList", mainThread = true)
    public void setMyGuilds(Kvo.KvoEvent event) {
        // Fed by the own-account model: the value is a plain List of JGroupInfo.
        List<JDb.JGroupInfo> infos = (List<JDb.JGroupInfo>) event.newValue;
        mAdapter.setDatas(infos);
        mAdapter.notifyDataSetChanged();
    }

    @KvoAnnotation(targetClass = GroupListModel.class, name = "Groups", mainThread = true)
    public void setUserGuilds(Kvo.KvoEvent event) {
        // Fed by another user's group list: the value is a paged list, yet it goes into the same
        // adapter as the plain list above.
        KvoPagedList<JDb.JGroupInfo> pagelist = (KvoPagedList<JDb.JGroupInfo>) event.newValue;
        mAdapter.setDatas(pagelist);
        mAdapter.notifyDataSetChanged();
    }

    private void requestGuilds() {
        // Equal uids mean the viewer is looking at their own guilds; this branch starts no fetch
        // and binds only to the data the holder already has.
        if (Ln.getLoginUid() == mUid) {
            GuildListModel itemData = ModuleHolders.guildListHolder.getAs(GuildListModel.class);
            Kvo.bind(itemData, this);
        } else {
            // Binding happens before the fetch starts, so a change the fetch makes to this list
            // reaches setUserGuilds.
            Kvo.bind(LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).getGroupList(mUid), this);
            // The no-op callback ignores the direct response; results arrive only through the
            // binding above.
            LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).fetchFirstTopicPage(mUid, (Object) RequestManager.NO_OP_CALLBACK);
        }
    }
}
