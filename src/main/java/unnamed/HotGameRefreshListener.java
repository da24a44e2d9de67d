package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotGameRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MainGameFragment fragment;

    HotGameRefreshListener(MainGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        AppServices.gameHub.getService(ServiceContracts.GroupService.class).reset();
        AppServices.gameHub.getService(ServiceContracts.GroupService.class).load(0, 10, ProtoRequest.NO_OP_CALLBACK);
        AppServices.gameHub.getService(ServiceContracts.GroupService.class).refresh(new HotGameRefreshCallback(this));
        AppServices.groupHub.getService(ServiceContracts.GroupCallbacks.class).refresh(null);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

}
