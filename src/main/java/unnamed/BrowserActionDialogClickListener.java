/*
 * Forwards every click to the browser-action dialog's listener together with the clicked view's
 * id, so the listener tells buttons apart by id; with no listener set, a click does nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.BrowserActionDialog;

public class BrowserActionDialogClickListener implements View.OnClickListener {
    final BrowserActionDialog dialog;

    public BrowserActionDialogClickListener(BrowserActionDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (BrowserActionDialog.getListener(this.dialog) != null) {
            BrowserActionDialog.getListener(this.dialog).onActionBtnClicked(this.dialog, view.getId());
        }
    }
}
