/*
 * Click listener with an empty onClick, so clicking a view that uses it has no effect.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildListView;

public class GuildListItemEmptyListener implements View.OnClickListener {
    final GuildListView.GuildListAdapter adapter;

    public GuildListItemEmptyListener(GuildListView.GuildListAdapter guildListAdapter) {
        this.adapter = guildListAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
