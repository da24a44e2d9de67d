/*
 * Drives two scroll effects on the forum screen. Over-scroll of the list moves the cover by
 * changing its top margin, and ordinary scrolling fades the title background in as the list moves
 * away from the header.
 */
package unnamed;

import android.widget.FrameLayout;

import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gaga.ui.forum.view.ForumListView;
import com.duowan.gagax.R;

public class ForumListScrollListener implements ForumListView.ListViewListener {
    final ForumActivity activity;

    public ForumListScrollListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListOverScrollChanged(int overScroll) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ForumActivity.getCover(this.activity).getLayoutParams();
        // The margin is reset to the base dimension on every call, so offsets from earlier calls
        // don't pile up.
        params.topMargin = this.activity.getResources().getDimensionPixelSize(R.dimen.forum_main_cover_margin_top);
        int halfOffset = overScroll / 2;
        // Example: with a base margin of -100 and overScroll 60, halfOffset is 30, and -70 is
        // negative, so offset is 30 and the margin becomes -70. With base 10, offset is 30*2+10=70
        // and the margin becomes 80.
        int offset = params.topMargin + halfOffset >= 0 ? halfOffset * 2 + params.topMargin : halfOffset;
        // the cover keeps its base margin while there is no over-scroll
        params.topMargin = overScroll != 0 ? offset + params.topMargin : params.topMargin;
        ForumActivity.getCover(this.activity).setLayoutParams(params);
    }

    @Override
    public void onListScroll() {
        int[] location = new int[2];
        ForumActivity.getHeader(this.activity).getLocationInWindow(location);
        int headerTop = location[1];
        ForumActivity.getListView(this.activity).getLocationInWindow(location);
        int coverHeight = this.activity.getResources().getDimensionPixelSize(R.dimen.forum_main_transparent_cover_height);
        // map the distance between list and header to an alpha value in [0, 255]
        int alpha = (location[1] - headerTop) * 255 / coverHeight;
        // Example: a list top 300 px below the header with coverHeight 150 gives 510, which is
        // capped at 255. A list above the header gives a negative value, which is clamped to 0.
        if (alpha > 255) {
            alpha = 255;
        } else {
            if (alpha < 0) {
                alpha = 0;
            }
        }

        ForumActivity.getTitleBg(this.activity).setAlpha(alpha);
    }
}
