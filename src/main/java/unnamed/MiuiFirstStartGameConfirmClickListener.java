/*
 * On confirm, runs the dialog's game through the game callbacks handler only when the dialog holds
 * game info, then always dismisses; with no game info the click only closes the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.MiuiFirstStartGameDialog;

public class MiuiFirstStartGameConfirmClickListener implements View.OnClickListener {
    final MiuiFirstStartGameDialog dialog;

	public MiuiFirstStartGameConfirmClickListener(MiuiFirstStartGameDialog miuiFirstStartGameDialog) {
		this.dialog = miuiFirstStartGameDialog;
	}

	public void onClick(View view) {
        if (MiuiFirstStartGameDialog.getGameInfo(this.dialog) != null) {
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).runGame(MiuiFirstStartGameDialog.getGameInfo(this.dialog));
        }
        this.dialog.dismiss();
	}
}
