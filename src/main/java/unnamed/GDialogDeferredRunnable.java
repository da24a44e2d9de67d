/*
 * Runnable that, when run, calls the static GDialog.bindListeners for the held dialog.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.GDialog;

public class GDialogDeferredRunnable implements Runnable {
    final GDialog dialog;

    public GDialogDeferredRunnable(GDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        GDialog.bindListeners(this.dialog);
    }
}
