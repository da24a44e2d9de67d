/*
 * Click listener that forwards a click on another view to the SearchTopicListItem, so its own
 * click handling runs.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.topic.view.SearchTopicListItem;

public class MainTopicMyProxyClickListener implements View.OnClickListener {
    final SearchTopicListItem item;

    public MainTopicMyProxyClickListener(SearchTopicListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.performClick();
    }
}
