/*
 * Long-press listener for a TopicDetailListItem that returns true without other work, consuming
 * the long press so no click fires after it.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.topic.view.TopicDetailListItem;

public class TopicDetailItemLongClickListener implements View.OnLongClickListener {
    
    final TopicDetailListItem item;
    
    public TopicDetailItemLongClickListener(TopicDetailListItem item) {
        this.item = item;
    }
    
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
