/*
 * On confirm, dismisses the quit dialog first and then calls onQuit on its quit listener when one
 * is set, so the dialog closes either way.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.QuitDialog;

public class QuitDialogConfirmClickListener implements View.OnClickListener {
    final QuitDialog dialog;

    public QuitDialogConfirmClickListener(QuitDialog quitDialog) {
        this.dialog = quitDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        if (QuitDialog.getQuitListener(this.dialog) != null) {
            QuitDialog.getQuitListener(this.dialog).onQuit();
        }
    }
}
