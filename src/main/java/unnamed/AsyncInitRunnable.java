/*
 * Wraps the capture activity's asyncInit call in a Runnable so it can be handed to a thread or
 * handler.
 */
package unnamed;

import com.duowan.gaga.ui.qrcode.CaptureActivity;

public class AsyncInitRunnable implements Runnable{
    final CaptureActivity activity;
    public AsyncInitRunnable(final CaptureActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        this.activity.asyncInit();
    }
}
