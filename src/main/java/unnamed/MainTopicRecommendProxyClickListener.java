/*
 * Click listener that forwards a click on another view to the SearchTopicListItem, so the item's
 * own click handling runs.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.topic.view.SearchTopicListItem;

public class MainTopicRecommendProxyClickListener implements View.OnClickListener {
    final SearchTopicListItem item;

    public MainTopicRecommendProxyClickListener(SearchTopicListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.performClick();
    }
}
