/*
 * Opens GameDetailActivity for one game tile in the fragment's game table. Each tile gets its own
 * listener that holds that game's info, and a tap passes its gameid under the key game_id.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.game.GameDetailActivity;

class GameItemClickListener implements View.OnClickListener {
    final GuildDetailFragment owner;
    final JDb.JGameInfo info;

    GameItemClickListener(GuildDetailFragment paramGuildDetailFragment , JDb.JGameInfo info) {
        owner = paramGuildDetailFragment;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("game_id", info.gameid);
        Navigator.startActivity(owner.getActivity(), GameDetailActivity.class, bundle);
    }
}
