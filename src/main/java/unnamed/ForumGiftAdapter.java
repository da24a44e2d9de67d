/*
 * Feeds gift info records into a paged list whose rows are ForumGiftListItem views, each filled
 * with the record at its position. Whether another page exists is read from the item list, which
 * must be a KvoPagedList. When another page is wanted and Ln.isLoggedOnline() is true, the gift
 * page for the activity's game is requested.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.ForumGiftActivity;
import com.duowan.gaga.ui.forum.view.ForumGiftListItem;

public class ForumGiftAdapter extends LoadMoreAdapter<JDb.JGiftInfo> {
    final ForumGiftActivity activity;

    public ForumGiftAdapter(ForumGiftActivity activity, Context context, Class... itemViewClasses) {
        super(context, itemViewClasses);
        this.activity = activity;
    }

    @Override
    protected void bindContentView(View view, int position) {
        ((ForumGiftListItem) view).update(this.getItem(position));
    }

    @Override
    public boolean hasMore() {
        // An empty list reports no more pages and skips the cast to KvoPagedList.
        if (this.getRawCount() != 0) {
            KvoPagedList pagedList = (KvoPagedList) this.getItems();
            if (pagedList.hasMore()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void loadMore() {
        if (Ln.isLoggedOnline()) {
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGameGiftPage(ForumGiftActivity.getGameId(this.activity), null);
        }

    }
}
