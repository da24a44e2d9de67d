/*
 * Opens ForumActivity for the group shown in a ForumEnterView, passing its gid under "forum_gid"
 * and playing a right-in, left-out slide.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gaga.ui.forum.view.ForumEnterView;
import com.duowan.gagax.R;

public class ForumEnterClickListener implements View.OnClickListener {
    final ForumEnterView view;
    public ForumEnterClickListener(ForumEnterView fev) {
        view = fev;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putLong("forum_gid", ForumEnterView.getGroupInfo(view).gid);
        // The transition is set right after the launch so that it applies to it; the cast on the
        // next line needs the view's context to be an Activity.
        Navigator.startActivity(view, ForumActivity.class, data);
        ((Activity) view.getContext()).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
