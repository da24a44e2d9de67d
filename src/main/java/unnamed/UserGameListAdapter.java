package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.setting.userinfo.UserGameListActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserGameListItem;

/**
 * Load-more adapter that binds JDb.JGameInfo items to UserGameListItem rows for
 * UserGameListActivity, without any paging.
 */
public class UserGameListAdapter extends LoadMoreAdapter<JDb.JGameInfo> {

    final UserGameListActivity activity;

    public UserGameListAdapter(UserGameListActivity activity, Context context, Class... aClass) {
        super(context, aClass);
        this.activity = activity;
    }

    @Override
    public boolean hasMore() {
        // hasMore reports false in every case and loadMore does nothing, so the list shows only
        // the data already set on the adapter.
        return false;
    }

    @Override
    public void loadMore() {

    }

    @Override
    protected void bindContentView(View view, int i) {
        UserGameListItem item = (UserGameListItem)view;
        JDb.JGameInfo game = this.getItem(i);
        item.update(game);
    }
}
