/*
 * On click, opens the guild fortune screen for the fragment's guild, passing its id under the
 * "guild_id" key so that screen knows which guild.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildFortuneActivity;

class FortuneClickListener implements View.OnClickListener {
    final GuildDetailFragment fragment;

    FortuneClickListener(GuildDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putLong("guild_id", fragment.guildId);
        Navigator.startActivity(fragment.getActivity(), GuildFortuneActivity.class, b);
    }
}
