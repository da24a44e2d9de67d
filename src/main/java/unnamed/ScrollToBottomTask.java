/*
 * Runnable posted by ScrollToBottomTouchListener that scrolls the activity's scroll view to its
 * bottom with fullScroll(FOCUS_DOWN).
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

class ScrollToBottomTask implements Runnable {
    final ScrollToBottomTouchListener listener;

    ScrollToBottomTask(ScrollToBottomTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CreateGuildActivity.getScrollView(listener.activity).getView().fullScroll(View.FOCUS_DOWN);
    }

}
