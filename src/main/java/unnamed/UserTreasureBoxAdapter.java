/*
 * Load-more adapter for the treasure box dialog that lays virtual items out two per row. The row
 * count, row binding and more flag all come from the item list, and loading more asks the prop
 * module for the next page of the user's items.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.dialog.UserTreasureBoxDialog;
import com.duowan.gaga.ui.prop.view.UserTreasureBoxItem;

public class UserTreasureBoxAdapter extends LoadMoreAdapter<JDb.JVirtualItem> {
    final UserTreasureBoxDialog dialog;

    public UserTreasureBoxAdapter(UserTreasureBoxDialog dialog, Context context, Class... classes) {
        super(context, classes);
        this.dialog = dialog;
    }

    @Override
    public boolean hasMore() {
        // An empty list reports no further pages without reading the paged list; otherwise the
        // items are read as a KvoPagedList and its flag decides.
        return getRawCount() == 0 ? false : ((KvoPagedList) getItems()).hasMore();
    }

    @Override
    public int getRawCount() {
        // two items per row
        int size = getItems() == null ? 0 : getItems().size();
        // Rounds up, so 5 items give 2 + 1 = 3 rows and 4 items give 2.
        int line = size / 2 + (size % 2);
        return line;
    }

    @Override
    public void loadMore() {
        // Loads the next page only when logged in online; otherwise loading more does nothing.
        if (Ln.isLoggedOnline()) {
            // Loads the next page only when the user is logged in online; otherwise the call does
            // nothing.
            LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).loadMoreUserVirtualItems(null);
        }
    }

    @Override
    protected void bindContentView(View itemView, int index) {
        // Row 1 shows items 2 and 3; in a 5-item list, row 2 gets item 4 and null for its empty
        // right cell.
        int firstIndex = index * 2;
        UserTreasureBoxItem treasureBoxItem = (UserTreasureBoxItem) itemView;
        treasureBoxItem.update(getItem(firstIndex), (firstIndex + 1 >= getItems().size()) ? null : getItem(firstIndex + 1));
    }
}
