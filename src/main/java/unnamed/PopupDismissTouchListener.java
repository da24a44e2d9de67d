package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.duowan.gaga.ui.MainActivity;

public class PopupDismissTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    public PopupDismissTouchListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The popup is cleared after dismissing; returning false lets the touch go on to the view.
        if (null != MainActivity.getPopupWindow(activity) && MainActivity.getPopupWindow(activity).isShowing()) {
            MainActivity.getPopupWindow(activity).dismiss();
            MainActivity.setPopupWindow(activity, null);
        }

        return false;
    }

}
