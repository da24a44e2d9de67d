/*
 * Click handler that finishes the owning MainSearchActivity, closing the search screen whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.search.MainSearchActivity;

public class CloseSearchClickListener implements View.OnClickListener {
    final MainSearchActivity activity;

    public CloseSearchClickListener(MainSearchActivity a) {
        this.activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
