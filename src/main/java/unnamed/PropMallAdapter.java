/*
 * Feeds the prop mall list from a paged list of virtual items. It asks the prop module for the
 * next page on demand and binds each item to its PropMallListItem row.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.prop.PropMallActivity;
import com.duowan.gaga.ui.prop.view.PropMallListItem;

public class PropMallAdapter extends LoadMoreAdapter<JDb.JVirtualItem> {
    final PropMallActivity activity;

    public PropMallAdapter(final PropMallActivity activity,
                           final Context context, final Class... eventsNeedObserve) {
        super(context, eventsNeedObserve);
        this.activity = activity;
    }

    @Override
    public boolean hasMore() {
        // An empty list reports no more pages; otherwise the items must be a KvoPagedList, whose
        // own flag decides.
        return getRawCount() != 0 && ((KvoPagedList) getItems()).hasMore();
    }

    @Override
    public void loadMore() {
        LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).loadMoreVirtualItems(null);
    }

    @Override
    protected void bindContentView(final View contentView, final int position) {
        JDb.JVirtualItem virtualItem = getItem(position);
        PropMallListItem itemView = (PropMallListItem) contentView;

        itemView.update(virtualItem);
    }
}
