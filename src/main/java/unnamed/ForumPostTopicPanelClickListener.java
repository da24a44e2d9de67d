/*
 * Shows the tag selection popup of the post-topic screen by calling accessShowTagPopup when the
 * panel is clicked. The clicked view itself isn't read.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

public class ForumPostTopicPanelClickListener implements View.OnClickListener {
    final ForumPostTopicActivity activity;

    public ForumPostTopicPanelClickListener(ForumPostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ForumPostTopicActivity.accessShowTagPopup(this.activity);
    }
}
