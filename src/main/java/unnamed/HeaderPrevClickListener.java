/*
 * Moves the game pager back one page, reaching the header through the listener's outer field. On
 * the first page the index −1 is clamped to 0 by ViewPager.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.game.view.MainGameHeaderView;

public class HeaderPrevClickListener implements View.OnClickListener {
    final MainGameHeaderView.GamePageListener header;
    public HeaderPrevClickListener(MainGameHeaderView.GamePageListener listener) {
        header = listener;
    }

    @Override
    public void onClick(View v) {
        MainGameHeaderView.getGameViewPager(header.outer).setCurrentItem(MainGameHeaderView.getGameViewPager(header.outer).getCurrentItem()-1);
    }
}
