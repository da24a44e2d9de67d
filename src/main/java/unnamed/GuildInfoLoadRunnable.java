/*
 * Finds the guild for the guild info screen, then builds its views or closes the screen.
 */
package unnamed;

import android.os.Bundle;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.GuildInfoActivity;
import com.duowan.gagax.R;

import java.util.Iterator;

public class GuildInfoLoadRunnable
    implements Runnable
{

    final GuildInfoActivity activity;
    final Bundle args;

    public GuildInfoLoadRunnable(GuildInfoActivity guildinfoactivity, Bundle bundle)
    {
        activity = guildinfoactivity;
        args = bundle;
    }

    @Override
    public void run()
    {
        boolean flag = false;
        // Stops at the first list entry whose gid equals mGid.
        Iterator<JDb.JGroupInfo> iterator = ModuleHolders.guildListHolder.getAs(GuildListModel.class).GroupList.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            JDb.JGroupInfo jgroupinfo = iterator.next();
            if(activity.mGid.longValue() != jgroupinfo.gid)
                continue;
            flag = true;
            break;
        } while(true);
        // A guild found in the list is read through groupInfoByGid with the guild_id argument;
        // otherwise the guild handler's getGroupInfo is called with mGid and true.
        if(flag)
            activity.mGroup = JDb.JGroupInfo.groupInfoByGid(args.getLong("guild_id"), null);
        else
            activity.mGroup = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).getGroupInfo(activity.mGid.longValue(), true);
        // A null group shows a toast and finishes before initViews, so views and observers are set
        // up only for a guild that was found.
        if(activity.mGroup == null)
        {
            ToastUtil.showToastRes(R.string.invalid_guild);
            activity.finish();
            return;
        } else
        {
            activity.initViews();
            activity.registerObservers();
            return;
        }
    }
}
