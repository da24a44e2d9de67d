/*
 * Receives a single user's info for SearchResultActivity. Both outcomes end the list refresh
 * first. Success turns the record into a one-entry paged list, while failure or timeout shows a
 * message.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.search.SearchResultActivity;
import com.duowan.gagax.R;

import protocol.UserInfoRes;

public class SearchUserInfoListener implements UserProfile.UserInfoListener {
    final SearchResultActivity activity;

    public SearchUserInfoListener(SearchResultActivity a) {
        this.activity = a;
    }

    @Override
    public void onUserInfo(UserInfoRes r) {
        if (activity.getListView(activity) != null) {
            activity.getListView(activity).onRefreshComplete();
        }
        if (r.result.success) {
            KvoPagedList<JDb.JUserInfo> datas = new KvoPagedList<JDb.JUserInfo>();
            datas.add(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).toJUserInfo(r.userinfo, true));
            // The list is marked loaded after its one entry is added and before the activity
            // receives it.
            datas.markLoaded();
            activity.setUserList(datas);
        } else {
            ToastUtil.showToastRes(R.string.login_failed_not_exsit);
        }
    }

    @Override
    public void onTimeOut() {
        if (activity.getListView(activity) != null) {
            activity.getListView(activity).onRefreshComplete();
        }
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
    }
}
