/*
 * Runnable that dismisses the given dialog when it runs, and skips the call if the dialog is no
 * longer showing.
 */
package unnamed;

import android.app.Dialog;

class DismissDialogRunnable
    implements Runnable
{

    final SignResponseCallback callback;
    final Dialog dialog;

    DismissDialogRunnable(SignResponseCallback signresponsecallback, Dialog dialog1)
    {
        callback = signresponsecallback;
        dialog = dialog1;
    }

    public void run()
    {
        if(dialog.isShowing())
            dialog.dismiss();
    }
}
