/*
 * On every touch, it posts a ScrollToBottomTask to the scroll view instead of scrolling at once.
 * It returns false so the touched view still receives the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class ScrollToBottomTouchListener implements View.OnTouchListener {
    final CreateGuildActivity activity;

    public ScrollToBottomTouchListener(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CreateGuildActivity.getScrollView(activity).getView().post(new ScrollToBottomTask(this));
        return false;
    }

}
