/*
 * Close button of the guild info title bar. Like the back button, it finishes the hosting activity
 * by casting the view's context to Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildInfoTitleView;

public class GuildInfoCloseListener implements View.OnClickListener {
    final GuildInfoTitleView titleView;

    public GuildInfoCloseListener(GuildInfoTitleView guildInfoTitleView) {
        this.titleView = guildInfoTitleView;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.titleView.getContext()).finish();
    }
}
