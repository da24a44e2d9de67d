/*
 * Close button of the upload screen, which finishes GuildFileUploadActivity without submitting
 * anything.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileUploadActivity;

public class GuildFileUploadCloseListener implements View.OnClickListener {
    final GuildFileUploadActivity activity;

    public GuildFileUploadCloseListener(GuildFileUploadActivity guildFileUploadActivity) {
        this.activity = guildFileUploadActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
