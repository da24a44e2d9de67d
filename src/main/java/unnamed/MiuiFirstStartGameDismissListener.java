/*
 * When the dialog closes, stores one more than the saved setting value, reading 0 when none is
 * stored yet, and then clears the dialog's activity and game info references.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.dialog.MiuiFirstStartGameDialog;

public class MiuiFirstStartGameDismissListener implements DialogInterface.OnDismissListener {
    final MiuiFirstStartGameDialog dialog;

	public MiuiFirstStartGameDismissListener(MiuiFirstStartGameDialog miuiFirstStartGameDialog) {
		this.dialog = miuiFirstStartGameDialog;
	}

	public void onDismiss(DialogInterface dialogInterface) {
        // counts how many times the dialog has been shown
        SettingsStore.setValue("Key_Setting_MiuiStartGameDialog",
                SettingsStore.getValue("Key_Setting_MiuiStartGameDialog", Integer.valueOf(0)).intValue() + 1);
        // Nulling the activity and game info means the dialog no longer holds them once closed;
        // they have to be set again before it is used with a game.
        MiuiFirstStartGameDialog.setActivity(this.dialog, (Activity) null);
        MiuiFirstStartGameDialog.setGameInfo(this.dialog, (JDb.JGameInfo) null);
	}
}
