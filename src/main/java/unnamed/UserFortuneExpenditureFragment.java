/*
 * Fragment that shows gold-coin spending records in a pull-to-refresh list. On the first view
 * creation it builds the list and adapter, registers the JUserInfo object with kvoHelper, and
 * starts a history fetch under the key expenditureList. setDatas is annotated to take
 * expenditureList events from JDb.JUserInfo on the main thread and passes the records to the
 * adapter. The list and adapter live until onDestroy, while the container and listener
 * registration are dropped in onDestroyView, so the list survives a view rebuild.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.setting.userinfo.view.UserFortuneExpenditureListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import protocol.UserGoldCoinRecord;

public class UserFortuneExpenditureFragment extends NetStateFragment {

    /**
     * Package-private so the refresh callbacks can reach it; it is null before the first view and
     * after onDestroy, which is why they check it.
     */
    MainTopicListView topicList;
    private RelativeLayout container;
    private ItemAdapter<UserGoldCoinRecord> adapter;
    /**
     * Holds the registration for the user info object; it is cleared in onDestroyView and set
     * again in setupList when the view is rebuilt.
     */
    private ListenerRegistry kvoHelper = new ListenerRegistry(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a RelativeLayout, since the cast and setupList's addView rely on
        // it.
        this.container = (RelativeLayout) inflater.inflate(R.layout.fragment_user_income, container, false);
        return this.container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupList must run first, because setupRefresh uses topicList, which setupList creates
        // on the first pass.
        setupList();
        setupRefresh();
    }

    private void setupList() {
        // The first creation builds the list and subscribes; on later view rebuilds the existing
        // list is reused, the user info listener is bound again, and any pending refresh indicator
        // is ended.
        if (topicList == null) {
            topicList = new MainTopicListView(getGActivity());
            topicList.setMode(PullToRefreshBase.Mode.DISABLED);
            adapter = new UserFortuneExpenditureAdapter(this, getGActivity(), UserFortuneExpenditureListItem.class);
            topicList.setAdapter(adapter);
            // Subscribing only here means the first fetch runs once per fragment instance, not on
            // every view rebuild.
            subscribeData();
        } else {
            topicList.onRefreshComplete();
            kvoHelper.setListener("kvoUserInfo", LogTags.usrTag.getHandlerAs(UserModule.class)
                    .getJUserInfo(Ln.getLoginUid(), false));
        }
        // On a rebuild the same list goes into the new container; onDestroyView removed it from
        // the old one, so it has no parent here.
        container.addView(topicList, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Refreshes rows from the adapter's current data, which is kept across view rebuilds.
        adapter.notifyDataSetChanged();
    }

    private void setupRefresh() {
        // This runs on every view creation and overrides the DISABLED mode set above; each call
        // installs a new refresh listener in place of the old one.
        topicList.setMode(PullToRefreshBase.Mode.BOTH);
        topicList.setOnRefreshListener(new UserFortuneExpenditureRefreshListener(this));
    }

    private void subscribeData() {
        // The name kvoUserInfo is also used by setupList's else branch, which registers the same
        // object again on rebuilds.
        kvoHelper.setListener("kvoUserInfo", LogTags.usrTag.getHandlerAs(UserModule.class)
                .getJUserInfo(Ln.getLoginUid(), false));

        // The key matches the name in setDatas' annotation; this callback reacts only to a
        // timeout, with a toast.
        LogTags.usrTag.getHandlerAs(UserModule.class).fetchGoldCoinHistory("expenditureList", new ExpenditureLoadCallback(this));
    }

    @KvoAnnotation(name = "expenditureList", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setDatas(Kvo.KvoEvent event) {

        // Events that arrive before the adapter exists or after onDestroy has cleared it are
        // ignored.
        if (adapter == null) {
            return;
        }

        // The event source is cast to JDb.JUserInfo, the class named in the annotation, and its
        // list is passed on unchanged.
        KvoPagedList<UserGoldCoinRecord> records = ((JDb.JUserInfo) event.source).expenditureList;

        adapter.setDatas(records);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        kvoHelper.clearListeners();
        // Detaches topicList so it can be added to the next container; container is nulled because
        // it belongs to the dead view.
        container.removeAllViews();
        container = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unhooks the adapter before dropping both; the null checks in setDatas and the refresh
        // callbacks then skip any late reply.
        if (topicList != null) {
            topicList.setAdapter(null);
            topicList = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }
}
