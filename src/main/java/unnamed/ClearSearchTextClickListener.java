/*
 * Click handler that clears the search input of the owning MainSearchActivity; the clicked view
 * itself is ignored.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.search.MainSearchActivity;

public class ClearSearchTextClickListener implements View.OnClickListener {
    final MainSearchActivity activity;

    public ClearSearchTextClickListener(MainSearchActivity a) {
        this.activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.getInput(activity).setText("");
    }
}
