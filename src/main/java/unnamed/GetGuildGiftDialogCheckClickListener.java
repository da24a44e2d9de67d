/*
 * Click handler that flips the dialog's checkbox, so a tap on the view it is set on toggles the
 * box between checked and unchecked.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GetGuildGiftDialog;

public class GetGuildGiftDialogCheckClickListener implements View.OnClickListener {
    final GetGuildGiftDialog dialog;

    public GetGuildGiftDialogCheckClickListener(GetGuildGiftDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        GetGuildGiftDialog.getCheckBox(this.dialog).setChecked(!GetGuildGiftDialog.getCheckBox(this.dialog).isChecked());
    }
}
