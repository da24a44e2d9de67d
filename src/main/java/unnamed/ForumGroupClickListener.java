/*
 * Implements ForumListAdapter's item-click callback, which receives the clicked view and its group
 * info, and holds the ForumActivity it was built for.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.ForumActivity;

public class ForumGroupClickListener implements ForumListAdapter.ItemClickListener {
    final ForumActivity activity;

    public ForumGroupClickListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view, JDb.JGroupInfo groupInfo) {
    }
}
