/*
 * Routes the expenditure list's pull gestures to UserModule: pulling down calls
 * fetchGoldCoinHistory and pulling up calls fetchMoreGoldCoinHistory, both under the
 * expenditureList key. The callbacks end the refresh indicator through this listener's fragment
 * field.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserFortuneExpenditureRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UserFortuneExpenditureFragment fragment;

    UserFortuneExpenditureRefreshListener(final UserFortuneExpenditureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.usrTag.getHandlerAs(UserModule.class).fetchGoldCoinHistory("expenditureList", new ExpenditurePullDownCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.usrTag.getHandlerAs(UserModule.class).fetchMoreGoldCoinHistory("expenditureList", new ExpenditurePullUpCallback(this));
    }
}
