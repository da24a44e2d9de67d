/*
 * Click handler for a ForumGuildActivity view, holding that activity as the screen the click
 * belongs to.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.ForumGuildActivity;

public class ForumGuildEmptyClickListener implements View.OnClickListener {
    final ForumGuildActivity activity;

    public ForumGuildEmptyClickListener(ForumGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
