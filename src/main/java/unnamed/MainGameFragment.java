package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.GagaModuleHelper;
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
    private boolean firstStart;
    private ViewGroup rootView;
    MainTopicListView topicListView;
    private ItemListAdapter<JDb.JGameInfo> adapter;
    private MainGameHeaderView headerView;
    private KvoBinder userInfoBinder;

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
            GagaModuleHelper.runOnMainThreadDelayed(new MiuiStartGameDialogRunnable(this), 2000);
        }
    }

	@Override
    public void onLoseFocus() {
    	
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView.removeView(topicListView);
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setOnMainPagerListener(null);
        unregisterObservers();

        if (topicListView != null) {
            topicListView.setAdapter(null);
            topicListView = null;
        }

        if (adapter != null) {
            adapter.release2();
            adapter = null;
        }
    }

    private void setupListView() {
        boolean bNeedSetAdapter = true;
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

        if (bNeedSetAdapter) {
            topicListView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRefreshListener() {
        topicListView.setOnRefreshListener(new HotGameRefreshListener(this));
    }

    @FwEventAnnotation(a="E_UserChange_After", b=true)
    public void onUserChange(Event.EventArgs e) {
        long uid = e.getAs(Long.class);
        bindUserInfo(uid);

        AppServices.gameHub.getService(ServiceContracts.GroupService.class).reset();

        if (GagaModuleHelper. isLoggedOnline()) {
            AppServices.gameHub.getService(ServiceContracts.GroupService.class).load(0, 10, ProtoRequest.NO_OP_CALLBACK);
        }

    }

    private void registerObservers() {
        EventRegistry.register(this);

        // register user info and bind game list
        long uid = GagaModuleHelper.getLoginUid();
        bindUserInfo(uid);

        // register data
        KvoModel.bind(DataHolders.gameData.getValue(), "hotGames", this, "setHotGameList");
        KvoModel.bind(DataHolders.gameData.getValue(), "ADList", this, "setAdDatas");
        KvoModel.bind(DataHolders.forumData.getValue(), "forums", this, "setForums");
    }

    private void bindUserInfo(long uid) {
        if(userInfoBinder == null) {
            userInfoBinder = new KvoBinder(this);
        }
        Logger.info(this, "[Game] bind user game info to %d", (Long) uid);
        GameModuleData.GameListData listData = AppServices.gameHub.getService(ServiceContracts.GroupService.class).getUserGames(uid);
        userInfoBinder.bind("uinfoGames", listData);
    }

    private void unregisterObservers() {
        EventRegistry.unregister(this);
        KvoModel.unbind(DataHolders.gameData.getValue(), "hotGames", this, "setHotGameList");
        KvoModel.unbind(DataHolders.gameData.getValue(), "ADList", this, "setAdDatas");
        if (null != userInfoBinder) {
            userInfoBinder.unbind();
            userInfoBinder = null;
        }
    }

    @KvoAnnotation(a = "games", b = GameModuleData.GameListData.class, c = true)
    public void setGameList(KvoModel.KvoChange argBag) {
        GameModuleData.GameListData data = (GameModuleData.GameListData) argBag.source;
        headerView.setGameList(data.games);
    }

    @KvoAnnotation(a = "hotGames", b = GameModuleData.class, c = true)
    public void setHotGameList(KvoModel.KvoChange argBag) {
        if (null != adapter) {
            adapter.setDatas((List<JDb.JGameInfo>) argBag.newValue);
        }
    }

    @KvoAnnotation(a = "ADList", b = GameModuleData.class, c = true)
    public void setAdDatas(KvoModel.KvoChange argBag) {
        List<JDb.JGroupData> ds = (List<JDb.JGroupData>)argBag.newValue;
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

    @KvoAnnotation(a = "forums", b = GroupDataKvo.class, c = true)
    public void setForums(KvoModel.KvoChange argBag) {
        List forums = (List) argBag.newValue;
        if(!forums.isEmpty()) {
            headerView.setForums(forums);
        }
    }

    public void updateViewPagerHeight(int pageHeight, boolean animation) {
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
