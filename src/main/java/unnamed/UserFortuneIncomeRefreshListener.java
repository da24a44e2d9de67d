/*
 * Routes the income list's pull gestures to UserModule: pulling down calls fetchGoldCoinHistory
 * and pulling up calls fetchMoreGoldCoinHistory, both under the incomeList key. The callbacks end
 * the refresh indicator through this listener's fragment field.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserFortuneIncomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UserFortuneIncomeFragment fragment;

    UserFortuneIncomeRefreshListener(final UserFortuneIncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.usrTag.getHandlerAs(UserModule.class).fetchGoldCoinHistory("incomeList", new IncomePullDownCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.usrTag.getHandlerAs(UserModule.class).fetchMoreGoldCoinHistory("incomeList", new IncomePullUpCallback(this));
    }
}
