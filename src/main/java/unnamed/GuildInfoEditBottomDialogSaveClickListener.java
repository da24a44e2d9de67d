/*
 * Save handler that calls saveAndBackward on the dialog's host activity and then dismisses the
 * bottom dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GuildInfoEditBottomDialog;

public class GuildInfoEditBottomDialogSaveClickListener implements View.OnClickListener {
    final GuildInfoEditBottomDialog dialog;

    public GuildInfoEditBottomDialogSaveClickListener(GuildInfoEditBottomDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        GuildInfoEditBottomDialog.getHostActivity(this.dialog).saveAndBackward();
        this.dialog.dismiss();
    }
}
