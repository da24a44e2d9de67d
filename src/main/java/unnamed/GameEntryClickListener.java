/*
 * Opens the game currently selected on one pager page: its forum screen when the game has a
 * nonzero bbsid, otherwise its detail screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gaga.ui.game.GameDetailActivity;
import com.duowan.gagax.R;

/**
 * 游戏入口按钮点击监听
 */
class GameEntryClickListener implements View.OnClickListener {
    final GamePagerAdapter adapter;
    final int pageIndex;

    GameEntryClickListener(GamePagerAdapter adapter, int pageIndex) {
        this.adapter = adapter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View view) {
        // The game is resolved at click time from the adapter-wide selectedIndex. For example,
        // page 1 with 8 items per page and item 3 selected reads games[11].
        JDb.JGameInfo info = adapter.games.get(pageIndex * adapter.itemsPerPage + adapter.selectedIndex);
        //执行跳转逻辑
        if (info.bbsid != 0L) {
            // Only the forum route overrides the transition, sliding in from the right.
            Bundle gAargs = new Bundle();
            gAargs.putLong("forum_gid", info.bbsid);
            Navigator.startActivity(adapter.activity, ForumActivity.class, gAargs);
            adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            Bundle args = new Bundle();
            args.putLong("game_id", info.gameid);
            Navigator.startActivity(adapter.activity, GameDetailActivity.class, args);
        }
    }
}
