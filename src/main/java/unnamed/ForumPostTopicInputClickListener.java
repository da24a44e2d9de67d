/*
 * Does on a click what the focus listener does on gaining focus: the tapped EditText becomes the
 * toolbar's input and the bottom panel is hidden. This means a tap takes effect even when focus
 * doesn't change.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

public class ForumPostTopicInputClickListener implements View.OnClickListener {
    final ForumPostTopicActivity activity;

    public ForumPostTopicInputClickListener(ForumPostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ForumPostTopicActivity.accessToolbar(this.activity).changePostTopicInput((EditText) view);
        ForumPostTopicActivity.accessToolbar(this.activity).hideBottomPanel();
    }
}
