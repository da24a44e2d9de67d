/*
 * Initializes the fortune activity: it stores the guild id from the launch arguments and looks the
 * group up in the local database. It then either builds the views or shows an invalid-guild toast
 * and closes.
 */
package unnamed;

import android.os.Bundle;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.GuildFortuneActivity;
import com.duowan.gagax.R;

public class LoadGuildInfoTask implements Runnable {
    final GuildFortuneActivity activity;
    final Bundle args;

    public LoadGuildInfoTask(GuildFortuneActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void run() {
        // getLong returns 0 when "guild_id" is absent.
        GuildFortuneActivity.setGid(activity, this.args.getLong("guild_id"));
        GuildFortuneActivity.setGroup(activity, JDb.JGroupInfo.groupInfoByGid(GuildFortuneActivity.getGid(activity), null));
        if (GuildFortuneActivity.getGroup(activity) == null) {
            ToastUtil.showToastRes(R.string.invalid_guild);
            activity.finish();
        } else {
            // Views are built only on this branch, once the group lookup has succeeded.
            GuildFortuneActivity.callSetupViews(activity, this.args);
        }
    }
}
