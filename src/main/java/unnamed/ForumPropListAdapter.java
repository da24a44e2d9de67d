/*
 * Binds donation records into ForumPropListItem rows, updating each row with the record at its
 * position. Every row view must be a ForumPropListItem, since it is cast before the update.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.forum.ForumPropListActivity;
import com.duowan.gaga.ui.forum.view.ForumPropListItem;

import protocol.VirtualItemDonateRecord;

public class ForumPropListAdapter extends ItemAdapter<VirtualItemDonateRecord> {

    final ForumPropListActivity activity;

    public ForumPropListAdapter(ForumPropListActivity activity, Context context, Class... itemViewClasses) {
        super(context, itemViewClasses);
        this.activity = activity;
    }

    @Override
    public void bindView(View v, int position) {
        ((ForumPropListItem) v).update(this.getItem(position));
    }
}
