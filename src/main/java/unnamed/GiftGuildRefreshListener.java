/*
 * Connects the gift list's pull gestures to the fragment. Pulling down reloads gifts through
 * refreshGiftList, and pulling up does nothing; further pages come from the adapter's loadMore.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GiftGuildRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final GiftGuildFragment fragment;

    GiftGuildRefreshListener(GiftGuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshGiftList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

}
