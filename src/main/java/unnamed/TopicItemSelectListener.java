/*
 * Tap handler that applies to join the TopicListItem's guild and plays the attend animation on the
 * tapped view.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.topic.view.TopicListItem;

public class TopicItemSelectListener implements View.OnClickListener {

    final TopicListItem item;
    
    public TopicItemSelectListener(TopicListItem item) {
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        // A view already in the selected state sends no request and plays no animation.
        if (!v.isSelected()) {
            TopicApi.applyGuild(Long.valueOf(TopicListItem.getGid(item)), "");
            TopicListItem.startAttendAnimation(item, v);
        }
    }

}
