/*
 * Pushes the new value of a Kvo event, cast to a raw List, into the result adapter of
 * SearchResultActivity, and skips the update if no adapter exists yet.
 */
package unnamed;

import com.duowan.gaga.ui.search.SearchResultActivity;

import java.util.List;

public class SearchResultDataRunnable implements Runnable {
    final SearchResultActivity activity;
    final Kvo.KvoEvent data;

    public SearchResultDataRunnable(SearchResultActivity a, Kvo.KvoEvent d) {
        this.activity = a;
        this.data = d;
    }
    @Override
    public void run() {
        if (activity.getAdapter(activity) != null) {
            //更新数据
            activity.getAdapter(activity).setDatas((List)data.newValue);
        }
    }
}
