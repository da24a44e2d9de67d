/*
 * Runs the search screen setup in a fixed order: bind views, then set listeners, then load the key
 * history.
 */
package unnamed;

import com.duowan.gaga.ui.search.MainSearchActivity;

public class SearchInitRunnable implements Runnable {
    final MainSearchActivity activity;

    public SearchInitRunnable(MainSearchActivity a) {
        this.activity = a;
    }
    @Override
    public void run() {
        this.activity.callBindViews(this.activity);
        this.activity.callSetListeners(this.activity);
        this.activity.callLoadKeyHistory(this.activity);
    }
}
