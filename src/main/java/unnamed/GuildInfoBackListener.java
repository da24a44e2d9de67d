/*
 * Back button of the guild info title bar. It finishes the hosting activity, so the title view's
 * context must be an Activity for the cast.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildInfoTitleView;

public class GuildInfoBackListener implements View.OnClickListener {
    final GuildInfoTitleView titleView;

    public GuildInfoBackListener(GuildInfoTitleView guildInfoTitleView) {
        this.titleView = guildInfoTitleView;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.titleView.getContext()).finish();
    }
}
