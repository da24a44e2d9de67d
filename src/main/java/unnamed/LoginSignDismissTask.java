/*
 * Closes the shared login sign dialog after its delay, but only if the dialog exists and is still
 * showing.
 */
package unnamed;

import com.duowan.gaga.ui.MainActivity;

class LoginSignDismissTask implements Runnable {

    final LoginSignCallback parent;

    LoginSignDismissTask(final LoginSignCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (null != MainActivity.mDayDayDialog && MainActivity.mDayDayDialog.isShowing()) {
            MainActivity.mDayDayDialog.dismiss();
        }
    }

}
