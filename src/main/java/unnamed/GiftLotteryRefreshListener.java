/*
 * Maps the lottery list's pull gestures to requests: pulling down fetches the gift ranking and
 * pulling up fetches the gift banner. Both use the fragment's shared requestCallback to end the
 * refresh.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GiftLotteryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final GiftLotteryFragment fragment;

    GiftLotteryRefreshListener(GiftLotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        GiftApi.requestGiftRanking(fragment.requestCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        GiftApi.requestGiftBanner(fragment.requestCallback);
    }

}
