/*
 * Click listener bound to a SearchTopicListItem whose onClick does nothing, so a click on its view
 * has no effect.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.topic.view.SearchTopicListItem;

public class MainTopicPublicClickListener implements View.OnClickListener {

    final SearchTopicListItem item;

    public MainTopicPublicClickListener(SearchTopicListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
    }
}
