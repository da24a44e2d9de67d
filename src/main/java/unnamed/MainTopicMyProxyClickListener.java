package unnamed;

import android.view.View;

import com.duowan.gaga.ui.topic.view.MainTopicMyListItem;

/**
 * Forwards a click on a child view to the whole list item.
 */
public class MainTopicMyProxyClickListener implements View.OnClickListener {
    final MainTopicMyListItem item;

    public MainTopicMyProxyClickListener(MainTopicMyListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item's own click listener then handles the tap.
        item.performClick();
    }
}
