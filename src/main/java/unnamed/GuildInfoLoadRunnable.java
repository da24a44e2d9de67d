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
        Iterator<JDb.JGroupInfo> iterator = ModuleHolders.holderJ.getAs(GuildListModel.class).GroupList.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            JDb.JGroupInfo jgroupinfo = iterator.next();
            if(GuildInfoActivity.getGuildId(activity).longValue() != jgroupinfo.gid)
                continue;
            flag = true;
            break;
        } while(true);
        if(flag)
            GuildInfoActivity.assignGroup(activity, JDb.JGroupInfo.groupInfoByGid(args.getLong("guild_id"), null));
        else
            GuildInfoActivity.assignGroup(activity, LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).getGroupInfo(GuildInfoActivity.getGuildId(activity).longValue(), true));
        if(GuildInfoActivity.getGroup(activity) == null)
        {
            ToastUtil.showToastRes(R.string.invalid_guild);
            activity.finish();
            return;
        } else
        {
            GuildInfoActivity.invokeInitViews(activity);
            GuildInfoActivity.invokeRegisterObservers(activity);
            return;
        }
    }
}
