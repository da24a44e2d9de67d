/*
 * Loads the guild whose id is under "guild_id" into the detail activity. It stores the id and
 * fetches the group info through the guild handler. It then either sets up the views with the same
 * arguments or, when no group comes back, shows an invalid-guild toast and finishes the activity.
 */
package unnamed;

import android.os.Bundle;

import com.duowan.gaga.ui.guild.GuildDetailActivity;
import com.duowan.gagax.R;

public class GuildLoadTask implements Runnable {
    final GuildDetailActivity activity;
    final Bundle args;

    public GuildLoadTask(GuildDetailActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void run() {
        // A missing "guild_id" key gives 0, the default of Bundle.getLong.
        GuildDetailActivity.setGid(activity, args.getLong("guild_id"));
        GuildDetailActivity.setGroup(activity, LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).getGroupInfo(GuildDetailActivity.getGid(activity), true));
        if(GuildDetailActivity.getGroup(activity) == null) {
            ToastUtil.showToastRes(R.string.invalid_guild);
            activity.finish();
        }else {
            GuildDetailActivity.callSetupViews(activity, args);
        }
    }

}
