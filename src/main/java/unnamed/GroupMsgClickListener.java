package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;

class GroupMsgClickListener implements View.OnClickListener {
    final GuildDetailFragment fragment;

    GroupMsgClickListener(GuildDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("guild_id", fragment.guildId);
        // Passes the fragment's guild id to the group message screen under the "guild_id" key.
        Navigator.startActivity(fragment.getActivity(), GuildGroupMsgActivity.class, bundle);
    }
}
