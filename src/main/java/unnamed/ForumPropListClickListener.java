/*
 * Click handler for a ForumPropListActivity view, keeping that activity as the screen the click
 * belongs to.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.ForumPropListActivity;

public class ForumPropListClickListener implements View.OnClickListener {
    final ForumPropListActivity activity;

    public ForumPropListClickListener(ForumPropListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
