/*
 * Click handler that only dismisses the GuildEmptyDialog it was built with, touching no other
 * state.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildEmptyDialog;

public class GuildEmptyDialogClickListener implements View.OnClickListener {
    final GuildEmptyDialog dialog;

    public GuildEmptyDialogClickListener(GuildEmptyDialog guildEmptyDialog) {
        this.dialog = guildEmptyDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
