/*
 * Click listener holding a TopicDetailActivity whose onClick does nothing, so a click on its view
 * has no effect.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.topic.TopicDetailActivity;

public class TopicDetailClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    public TopicDetailClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
