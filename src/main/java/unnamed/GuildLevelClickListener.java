/*
 * On tap, opens GuildLevelActivity with the fragment's guild id under guild_id; guildId is read at
 * click time, so it carries the value set by loadGuildInfo.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildLevelActivity;

class GuildLevelClickListener implements View.OnClickListener
{
  final GuildDetailFragment owner;

  GuildLevelClickListener(GuildDetailFragment paramGuildDetailFragment)
  {
    owner = paramGuildDetailFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("guild_id" , owner.guildId);
    Navigator.startActivity(owner.getActivity(), GuildLevelActivity.class, bundle);
  }
}
