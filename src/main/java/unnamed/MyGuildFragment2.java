/*
 * Pager tab that lists GuildListModel's GroupList and marks each group by whether its id is in the
 * check-in set. The list view and MyGuildListAdapter are built once and reattached each time the
 * view is created. loadGuildList posts a LoadGuildListRunnable that binds the fragment to the
 * model; after that, setDatas feeds the adapter and setCheckInGuilds replaces checkInGuildSet,
 * which rows read when they are bound. A non-empty group list, or a module update while online
 * with no check-in data, asks the handler for check-in groups.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.MainGuildMyListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class MyGuildFragment2 extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {

    private ItemAdapter<JDb.JGroupInfo> adapter;
    private RelativeLayout rootLayout;

    /**
     * Taken from the model when the fragment is constructed; rows look up group ids in it as
     * strings.
     */
    GuildIdSet checkInGuildSet = ModuleHolders.guildListHolder.getAs(GuildListModel.class).checkInGuilds;

    private MainTopicListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnMainPagerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_main_guild_my, container, false);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();


    }

    private void initViews() {
        setupListView();

    }

    @FwEventAnnotation(event = "E_ModuleUpdate")
    public void onModuleUpdate(EventCenter.EventArgs args) {
        requestCheckInIfNeeded();

    }

    private void requestCheckInIfNeeded() {
        // Requests check-in groups only while online and only when the set has no "CheckInGids"
        // key; once a load adds that key, module updates stop triggering requests.
        if (Ln.isLoggedOnline() && !checkInGuildSet.containsKey("CheckInGids")) {
            LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).onCheckInGroupsNeeded();
        }
    }

    private void setupListView() {
        if (listView == null) {
            listView = new MainTopicListView(getActivity());
            // Pull-to-refresh is disabled here, unlike the BaseGuildListFragment lists, so no
            // refresh listener is set.
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            MainTopicListEmptyView emptyView = new MainTopicListEmptyView(getActivity());
            emptyView.setOnClickListener(new GuildEmptyClickListener2(this));
            emptyView.setEmptyText(R.string.my_guild_empty_hint);
            listView.setEmptyView(emptyView);


            adapter = new MyGuildListAdapter(this, getHostContext(), MainGuildMyListItem.class);
            listView.setAdapter(adapter);
            loadGuildList();
        } else {
            listView.onRefreshComplete();
        }

        // onDestroyView removed the list view from the previous root, so it has no parent when it
        // is added here.
        rootLayout.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        adapter.notifyDataSetChanged();
    }

    @FwEventAnnotation(event = "E_UserChange_After", mainThread = true)
    public void onUserChange(EventCenter.EventArgs args) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    private void loadGuildList() {

        // The posted runnable runs after this setup finishes, so the adapter already exists when
        // the binding starts sending data.
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new LoadGuildListRunnable(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootLayout.removeView(listView);

        rootLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setOnMainPagerListener(null);
        // Unbinds the model that LoadGuildListRunnable bound, before the adapter is released
        // below.
        Kvo.unbind(ModuleHolders.guildListHolder.getValue(), this);
        LogHelper.logError(this);
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    @KvoAnnotation(name = "GroupList", targetClass = GuildListModel.class, mainThread = true)
    public void setDatas(Kvo.KvoEvent p) {
        List<JDb.JGroupInfo> groupList = (List<JDb.JGroupInfo>) p.newValue;
        if (adapter != null) {
            adapter.setDatas(groupList);
        }
        // Every non-empty list update asks for check-in groups again, even when check-in data is
        // already present.
        if (!groupList.isEmpty()) {
            LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).onCheckInGroupsNeeded();
        }

    }

    @KvoAnnotation(name = "checkInGuilds", targetClass = GuildListModel.class, mainThread = true)
    public void setCheckInGuilds(Kvo.KvoEvent p) {
        checkInGuildSet = p.getValue(GuildIdSet.class, null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFocus() {

    }

    @Override
    public void onLoseFocus() {

    }
}
