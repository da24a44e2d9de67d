/*
 * Forwards every click to the held GDialog's notifyButtonClick together with the clicked view's
 * id.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GDialog;

public class GDialogClickListener implements View.OnClickListener {
    final GDialog dialog;

    public GDialogClickListener(GDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.notifyButtonClick(view.getId());
    }
}
