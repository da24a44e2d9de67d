/*
 * Sends every touch event to the gesture detector that HorizontalListView.getGestureDetector
 * returns for the stored list view, returning the detector's result; the touched view argument is
 * ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.duowan.gaga.ui.base.HorizontalListView;

public class HorizontalTouchListener implements View.OnTouchListener {
    final HorizontalListView view;

    public HorizontalTouchListener(HorizontalListView listView) {
        view = listView;
    }

    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        return HorizontalListView.getGestureDetector(view).onTouchEvent(event);
    }
}
