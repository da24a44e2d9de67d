/*
 * Closes the guild info edit dialog on click and calls nothing on its host activity, unlike the
 * cancel listener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GuildInfoEditBottomDialog;

public class GuildInfoEditDismissClickListener implements View.OnClickListener {
    final GuildInfoEditBottomDialog dialog;

	public GuildInfoEditDismissClickListener(GuildInfoEditBottomDialog guildInfoEditBottomDialog) {
		this.dialog = guildInfoEditBottomDialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
