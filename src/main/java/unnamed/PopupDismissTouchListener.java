/*
 * Touch listener that dismisses and clears the activity's popup window on any touch while it is
 * showing. It returns false, so the touch still reaches the view's normal handling.
 */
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
        if (null != activity.mPopupWindow && activity.mPopupWindow.isShowing()) {
            activity.mPopupWindow.dismiss();
            activity.mPopupWindow = null;
        }

        return false;
    }

}
