/*
 * Moves the game pager forward one page, reaching the header through the GamePageListener's outer
 * field. On the last page ViewPager clamps the index and the page stays.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.game.view.MainGameHeaderView;

public class HeaderNextPageClickListener implements View.OnClickListener {
    final MainGameHeaderView.GamePageListener header;
    public HeaderNextPageClickListener(MainGameHeaderView.GamePageListener listener) {
        header = listener;
    }

    @Override
    public void onClick(View v) {
        MainGameHeaderView.getGameViewPager(header.outer).setCurrentItem(MainGameHeaderView.getGameViewPager(header.outer).getCurrentItem() + 1);
    }
}
