/*
 * Maps a clicked view's id to an entry of the dialog's action list, reports that action to the
 * dialog's listener, and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.CommonActionDialog;
import com.duowan.gagax.R;

public class CommonActionDialogItemClickListener implements View.OnClickListener {
    final CommonActionDialog dialog;

    public CommonActionDialogItemClickListener(CommonActionDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        int id = view.getId();
        // The cancel view, a missing listener or a missing action list skip the callback but still
        // reach dismiss below.
        if (!(id == R.id.dialog_common_action_cancel || CommonActionDialog.getListener(this.dialog) == null || CommonActionDialog.getActions(this.dialog) == null)) {
            // item view ids are numbered from this base, so the offset is the action index
            id -= 553584640;
            // Ids whose offset falls outside the action list are ignored rather than indexed.
            if (id >= 0 && id < CommonActionDialog.getActions(this.dialog).size()) {
                CommonActionDialog.getListener(this.dialog).onClicked(CommonActionDialog.getActions(this.dialog).get(id));
            }
        }
        this.dialog.dismiss();
    }
}
