/*
 * Opens GuildMemberActivity for the fragment's guild when the members row is tapped, passing the
 * id under guild_id; longValue unboxes guildId, which loadGuildInfo sets in onCreate.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildMemberActivity;

class GuildMemberOpenListener implements View.OnClickListener {
    final GuildDetailFragment owner;

    GuildMemberOpenListener(GuildDetailFragment paramGuildDetailFragment) {
        owner = paramGuildDetailFragment;
    }

    @Override
    public void onClick(View paramView) {
        Bundle bundle = new Bundle();
        bundle.putLong("guild_id", owner.guildId.longValue());
        Navigator.startActivity(owner.getActivity(), GuildMemberActivity.class, bundle);
    }
}
