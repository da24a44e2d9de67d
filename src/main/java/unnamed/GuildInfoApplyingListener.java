/*
 * Sets the guild info activity's public applying flag to true when onApplying fires; nothing here
 * resets it.
 */
package unnamed;

import com.duowan.gaga.ui.guild.GuildInfoActivity;

public class GuildInfoApplyingListener
    implements com.duowan.gaga.ui.guild.GuildInfoActivity.ApplyListener
{

    final GuildInfoActivity activity;

    public GuildInfoApplyingListener(GuildInfoActivity guildinfoactivity)
    {
        activity = guildinfoactivity;
    }

    @Override
    public void onApplying()
    {
        activity.applying = true;
    }
}
