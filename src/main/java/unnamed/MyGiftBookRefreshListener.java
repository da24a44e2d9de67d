/*
 * Makes a pull-down on the gift book list request recent gifts, with the activity's mHandler as
 * the callback. A pull-up does nothing here.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.gift.MyGiftBookActivty;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MyGiftBookRefreshListener  implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyGiftBookActivty activity;

    public MyGiftBookRefreshListener(MyGiftBookActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        GiftApi.requestRecentGifts(activity.mHandler);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
