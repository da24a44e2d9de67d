/*
 * Click listener that opens the topic detail screen for the group currently bound to an image-less
 * discovery item.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.discovery.view.DiscoveryListItemNoImage;
import com.duowan.gaga.ui.topic.TopicDetailActivity;

public class DiscoveryNoImageTopicClickListener implements View.OnClickListener {
    final DiscoveryListItemNoImage item;

    public DiscoveryNoImageTopicClickListener(DiscoveryListItemNoImage item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The group id is read at click time, so a reused item opens its current group; the cast
        // needs the item's context to be an Activity.
        TopicDetailActivity.jumpToTopicDetail((Activity)item.getContext(), DiscoveryListItemNoImage.getGroupInfo(item).gid);
    }
}
