/*
 * Moves the header's game pager forward one page. ViewPager clamps the index, so on the last page
 * the tap changes nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.game.view.MainGameHeaderView;

public class HeaderNextClickListener implements View.OnClickListener {
    final MainGameHeaderView header;
    public HeaderNextClickListener(MainGameHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        MainGameHeaderView.getGameViewPager(header).setCurrentItem(MainGameHeaderView.getGameViewPager(header).getCurrentItem()+1);
    }
}
