/*
 * Click handler that closes the held apply-guild dialog by calling its dismiss method, without
 * sending anything.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ApplyGuildDialog;

public class ApplyGuildDialogCancelClickListener implements View.OnClickListener {
    final ApplyGuildDialog dialog;

    public ApplyGuildDialogCancelClickListener(ApplyGuildDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
