/*
 * Ends the MyGiftBookActivty list's pull-to-refresh indicator when a request gets a response or
 * times out, and adds a timeout toast. mListView is used without a null check, so it must exist
 * when a reply arrives.
 */
package unnamed;

import com.duowan.gaga.ui.gift.MyGiftBookActivty;
import com.duowan.gagax.R;

public class MyGiftBookLoadCallback implements RequestManager.RequestCallback {

    final MyGiftBookActivty activity;

    public MyGiftBookLoadCallback(MyGiftBookActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {

        activity.mListView.onRefreshComplete();

    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.request_time_out);
        activity.mListView.onRefreshComplete();
    }

}
