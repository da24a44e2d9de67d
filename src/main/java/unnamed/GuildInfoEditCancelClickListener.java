/*
 * Handles a cancel tap on the guild info edit dialog: it calls cancelAndBackward on the dialog's
 * host activity first, and only then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GuildInfoEditBottomDialog;

public class GuildInfoEditCancelClickListener implements View.OnClickListener {
    final GuildInfoEditBottomDialog dialog;

	public GuildInfoEditCancelClickListener(GuildInfoEditBottomDialog guildInfoEditBottomDialog) {
		this.dialog = guildInfoEditBottomDialog;
	}

	public void onClick(View view) {
		GuildInfoEditBottomDialog.getHostActivity(this.dialog).cancelAndBackward();
        this.dialog.dismiss();
	}
}
