/*
 * Adapter of group info rows with two view types, a sticky item and a normal ForumListItem.
 * getItemViewType picks the type from sortorder. createItemView takes the view built by
 * ItemAdapter and hands normal rows the click listener, and bindView pushes each row's data
 * through ItemUpdater.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.view.ForumListItem;
import com.duowan.gaga.ui.forum.view.ForumListStickyItem;

public class ForumListAdapter extends ItemAdapter<JDb.JGroupInfo> {

    /**
     * Every row view must implement this, because bindView casts to it without a check.
     */
    public interface ItemUpdater {
        public void update(JDb.JGroupInfo item);
    }

    public interface ItemClickListener {
        public void onClicked(View view, JDb.JGroupInfo item);
    }

    /**
     * Passed to ItemAdapter in this order, sticky first and normal second, matching the 0 and 1
     * that getItemViewType returns.
     */
    private static final Class<? extends View> [] viewTypes = new Class[] { ForumListStickyItem.class, ForumListItem.class };

    private ForumListAdapter.ItemClickListener listener;

    public ForumListAdapter(Context context, ForumListAdapter.ItemClickListener listener) {
        super(context, viewTypes);
        this.listener = listener;
    }

    @Override
    public View createItemView(int position) {
        View v = super.createItemView(position);
        // Only ForumListItem rows get the listener here; sticky rows get none.
        if (v instanceof ForumListItem) {
            ((ForumListItem)v).setListener(listener);
        }
        return v;
    }

    @Override
    public void bindView(View v, int position) {
        ((ForumListAdapter.ItemUpdater)v).update(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        JDb.JGroupInfo item = getItem(position);
        // A nonzero sortorder selects type 0, and zero or a null item selects type 1; for example,
        // sortorder 3 gives 0.
        return item == null || item.sortorder == 0 ? 1 : 0;
    }
}
