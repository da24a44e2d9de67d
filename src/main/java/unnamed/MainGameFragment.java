/*
 * Fragment showing a pull-to-refresh list of hot games under a header of ads, forums and the
 * user's games. The list view, adapter and header are built once in setupListView and kept across
 * view re-creation. Kvo bindings on "hotGames", "ADList" and "forums" push new data into the
 * adapter and header. A user-change event rebinds the user's game data and re-requests popular
 * games and ads. onDestroyView detaches the list from the old root, and onDestroy removes the
 * bindings and releases the adapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.game.view.HotGameListItem;
import com.duowan.gaga.ui.game.view.MainGameHeaderView;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class MainGameFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {
    /**
     * Set to true in onCreate and cleared on the first focus, so the delayed dialog check runs
     * once per fragment instance.
     */
    private boolean firstStart;
    private ViewGroup rootView;
    MainTopicListView topicListView;
    private LoadMoreAdapter<JDb.JGameInfo> adapter;
    private MainGameHeaderView headerView;
    private ListenerRegistry userInfoBinder;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        firstStart = true;
        setOnMainPagerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_game, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListView();
    }

    @Override
    public void onGetFocus() {
    	((MainActivity)getHostActivity()).setTitleText(R.string.game);
    	((MainActivity)getHostActivity()).setContactBtnVisible(View.INVISIBLE);
        if (firstStart) {
            firstStart = false;
            // The check runs 2000 ms after the first focus, on the main thread.
            Ln.runOnMainThreadDelayed(new MiuiStartGameDialogRunnable(this), 2000);
        }
    }

	@Override
    public void onLoseFocus() {
    	
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the kept list view is removed here for setupListView
        // to add it to the next root.
        rootView.removeView(topicListView);
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setOnMainPagerListener(null);
        // Observers are removed before the list view and adapter are dropped, so no event or Kvo
        // callback reaches them after release.
        unregisterObservers();

        if (topicListView != null) {
            topicListView.setAdapter(null);
            topicListView = null;
        }

        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    private void setupListView() {
        boolean bNeedSetAdapter = true;
        // The list view survives onDestroyView, so building, header setup and observer
        // registration happen only on the first view; later views just re-attach it.
        if (null == topicListView) {
            topicListView = new MainTopicListView(getHostActivity());
            adapter = new HotGameListAdapter(this, getHostActivity(), HotGameListItem.class);
            topicListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            // header
            headerView = new MainGameHeaderView(getHostActivity(), this);
            ListView listView = topicListView.getRefreshableView();
            listView.addHeaderView(headerView);

            topicListView.setAdapter(adapter);

            setupRefreshListener();
            registerObservers();

            bNeedSetAdapter = false;
        }

        rootView.addView(topicListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // True only when the list view was reused. The adapter is already set, so the list only
        // ends any pending refresh and redraws with the current data.
        if (bNeedSetAdapter) {
            topicListView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRefreshListener() {
        topicListView.setOnRefreshListener(new HotGameRefreshListener(this));
    }

    @FwEventAnnotation(event="E_UserChange_After", mainThread=true)
    public void onUserChange(EventCenter.EventArgs e) {
        long uid = e.getArg(Long.class);
        bindUserInfo(uid);

        // The handler is reset before new requests, so data from the previous user does not mix
        // with the new user's data.
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).reset();

        if (Ln. isLoggedOnline()) {
            // Requests the first page of popular games, 10 items from offset 0, but only when the
            // client is logged in online.
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestPopularGames(0, 10, RequestManager.NO_OP_CALLBACK);
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestAdList();
        }

    }

    private void registerObservers() {
        EventCenter.register(this);

        // register user info and bind game list
        long uid = Ln.getLoginUid();
        bindUserInfo(uid);

        // register data
        Kvo.bind(ModuleHolders.gameHolder.getValue(), "hotGames", this, "setHotGameList");
        Kvo.bind(ModuleHolders.gameHolder.getValue(), "ADList", this, "setAdDatas");
        Kvo.bind(ModuleHolders.forumHolder.getValue(), "forums", this, "setForums");
    }

    /**
     * Creates the registry on first use, then points its "uinfoGames" entry at the given user's
     * GameListData.
     */
    private void bindUserInfo(long uid) {
        if(userInfoBinder == null) {
            userInfoBinder = new ListenerRegistry(this);
        }
        Logger.info(this, "[Game] bind user game info to %d", (Long) uid);
        GameModuleData.GameListData listData = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getUserGameData(uid);
        userInfoBinder.setListener("uinfoGames", listData);
    }

    private void unregisterObservers() {
        EventCenter.unregister(this);
        Kvo.unbind(ModuleHolders.gameHolder.getValue(), "hotGames", this, "setHotGameList");
        Kvo.unbind(ModuleHolders.gameHolder.getValue(), "ADList", this, "setAdDatas");
        Kvo.unbind(ModuleHolders.forumHolder.getValue(), "forums", this, "setForums");
        if (null != userInfoBinder) {
            userInfoBinder.clearListeners();
            userInfoBinder = null;
        }
    }

    /**
     * Listens for "games" on GameListData, the type bound through userInfoBinder, and forwards the
     * list to the header.
     */
    @KvoAnnotation(name = "games", targetClass = GameModuleData.GameListData.class, mainThread = true)
    public void setGameList(Kvo.KvoEvent argBag) {
        GameModuleData.GameListData data = (GameModuleData.GameListData) argBag.source;
        headerView.setGameList(data.games);
    }

    @KvoAnnotation(name = "hotGames", targetClass = GameModuleData.class, mainThread = true)
    public void setHotGameList(Kvo.KvoEvent argBag) {
        // adapter is null after onDestroy, so a late Kvo update does nothing.
        if (null != adapter) {
            adapter.setDatas((List<JDb.JGameInfo>) argBag.newValue);
        }
    }

    @KvoAnnotation(name = "ADList", targetClass = GameModuleData.class, mainThread = true)
    public void setAdDatas(Kvo.KvoEvent argBag) {
        List<JDb.JGroupData> ds = (List<JDb.JGroupData>)argBag.newValue;
        // An empty list clears the header's ad. Otherwise only the first group's ntext is parsed
        // as JSON, and a null or empty ntext leaves the current ad as it is.
        if(ds.isEmpty()) {
            headerView.setAdData(null);
            return;
        }

        String ntext = ds.get(0).ntext;
        if(ntext == null || ntext.isEmpty()) return;

        MsgDetails.PubJsonObjectInfo[] infos = MsgDetails.PubJsonObject.fromJson(ntext).infos;
        if(headerView != null) {
            headerView.setAdData(infos);
        }
    }

    @KvoAnnotation(name = "forums", targetClass = GroupDataKvo.class, mainThread = true)
    public void setForums(Kvo.KvoEvent argBag) {
        List forums = (List) argBag.newValue;
        // An empty list leaves the header's forums unchanged.
        if(!forums.isEmpty()) {
            headerView.setForums(forums);
        }
    }

    public void updateViewPagerHeight(int pageHeight, boolean animation) {
        // Does nothing before setupListView has built the header.
        if(headerView != null) {
            headerView.updateViewPagerHeight(pageHeight, animation);
        }
    }

    public void updateBannerHeight(int bannerHeight) {
        if(headerView != null) {
            headerView.updateBannerHeight(bannerHeight);
        }
    }
}
