/*
 * Shows the start-game dialog for the game currently selected on one pager page.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

/**
 * 启动游戏按钮点击监听
 */
class GameItemClickListener2 implements View.OnClickListener {
    final GamePagerAdapter adapter;
    final int pageIndex;

    GameItemClickListener2(GamePagerAdapter adapter, int pageIndex) {
        this.adapter = adapter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View view) {
        // The index is the page start plus the adapter-wide selectedIndex, read when clicked; for
        // example, page 2 with 8 per page and item 1 selected reads games[17].
        JDb.JGameInfo info = adapter.games.get(pageIndex * adapter.itemsPerPage + adapter.selectedIndex);
        Ln.showStartGameDialog(adapter.activity, info);
    }
}
