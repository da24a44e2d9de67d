/*
 * Starts a download of a main-list item's game through the game module. A failure toast appears
 * only when that call returns false.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.game.view.MainGameListItem;
import com.duowan.gagax.R;

public class MainGameDownloadClickListener implements View.OnClickListener {
    final MainGameListItem item;
    // 点击下载事件
    public MainGameDownloadClickListener(MainGameListItem mainGameListItem) {
        item = mainGameListItem;
    }

    @Override
    public void onClick(View v) {
        if (!LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).downloadGame(MainGameListItem.getJGameInfo(item))) {
            ToastUtil.showToastRes(R.string.download_game_failed);
        }
    }
}
