/*
 * Opens GuildSettingActivity for the group shown in the title view. The bundle carries the group's
 * name, gid, approve value and owner id.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildSettingActivity;
import com.duowan.gaga.ui.guild.view.GuildInfoTitleView;
import com.duowan.gagax.R;

public class GuildInfoSettingClickListener implements View.OnClickListener {
    final GuildInfoTitleView titleView;

    public GuildInfoSettingClickListener(GuildInfoTitleView guildInfoTitleView) {
        this.titleView = guildInfoTitleView;
    }

    @Override
    public void onClick(View v) {
        // Without a group loaded, only an invalid-guild toast is shown and no screen opens.
        if (GuildInfoTitleView.getGroup(this.titleView) == null) {
            ToastUtil.showToastRes(R.string.invalid_guild);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("guild_setting_gname", GuildInfoTitleView.getGroup(this.titleView).name);
        bundle.putLong("guild_id", GuildInfoTitleView.getGroup(this.titleView).gid);
        bundle.putInt("guild_setting_approve", GuildInfoTitleView.getGroup(this.titleView).approve);
        bundle.putLong("guild_setting_owid", GuildInfoTitleView.getGroup(this.titleView).ownerid);
        // The title view's context is cast to Activity in order to start the screen.
        Navigator.startActivity((Activity) this.titleView.getContext(), GuildSettingActivity.class, bundle);
    }
}
