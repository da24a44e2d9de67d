/*
 * Click listener that runs the activity's search, passing the clicked view to onSearch, while the
 * editor listener passes null.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.topic.TopicSearchActivity;

public class TopicSearchClickListener implements View.OnClickListener {
    final TopicSearchActivity activity;

    public TopicSearchClickListener(TopicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) { activity.onSearch(v); }
}
