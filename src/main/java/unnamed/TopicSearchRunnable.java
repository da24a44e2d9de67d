/*
 * Runnable that binds the search activity's listeners first and then starts a guild search with an
 * empty keyword.
 */
package unnamed;

import com.duowan.gaga.ui.topic.TopicSearchActivity;

public class TopicSearchRunnable implements Runnable {
    final TopicSearchActivity activity;

    public TopicSearchRunnable(TopicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindListeners();
        TopicApi.searchGuilds("");
    }
}
