/*
 * Forwards the forum page buttons to ForumActivity.callLoadPage, passing 2 when isNext is true and
 * 1 otherwise.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gaga.ui.forum.view.ForumLoadPageButton;

public class ForumLoadPageListener implements ForumLoadPageButton.ClickListener {
    final ForumActivity activity;

    public ForumLoadPageListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(boolean isNext) {
        ForumActivity.callLoadPage(this.activity, isNext ? 2 : 1);
    }
}
