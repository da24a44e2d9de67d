/*
 * Editor listener that starts the activity's search when the keyboard's search action is sent.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.duowan.gaga.ui.topic.TopicSearchActivity;

public class TopicSearchEditorListener implements TextView.OnEditorActionListener {
    final TopicSearchActivity activity;

    public TopicSearchEditorListener(TopicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the search action as handled; any other action returns false so the
        // TextView's default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onSearch(null);
            return true;
        }
        return false;
    }
}
