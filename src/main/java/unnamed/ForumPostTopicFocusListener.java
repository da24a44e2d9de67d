/*
 * When a topic input field gains focus, points the activity's toolbar at that EditText and hides
 * the toolbar's bottom panel; losing focus changes nothing. The view must be an EditText, or the
 * cast fails.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

public class ForumPostTopicFocusListener implements View.OnFocusChangeListener {
    final ForumPostTopicActivity activity;

    public ForumPostTopicFocusListener(ForumPostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ForumPostTopicActivity.accessToolbar(this.activity).changePostTopicInput((EditText) view);
            ForumPostTopicActivity.accessToolbar(this.activity).hideBottomPanel();
        }

    }
}
