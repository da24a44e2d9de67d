/*
 * Handles a tap on a game item. It makes the tapped row's panel the adapter's current popdown and
 * positions the row's indicator under the item. Tapping the already selected item toggles its
 * panel; tapping another item selects it and expands.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 游戏子项点击监听
 */
class GamePopdownClickListener implements View.OnClickListener {
    final GamePagerAdapter adapter;
    final RelativeLayout popdownLayout;
    final ImageView indicator;
    final int itemIndex;
    final int pageIndex;

    GamePopdownClickListener(GamePagerAdapter adapter, RelativeLayout popdownLayout, ImageView indicator, int itemIndex, int pageIndex) {
        this.adapter = adapter;
        this.popdownLayout = popdownLayout;
        this.indicator = indicator;
        this.itemIndex = itemIndex;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View v) {
        // The tag is the item's index within its page, set in createItemView.
        int position = (Integer) v.getTag();
        //判断点击项所在的POPDOWN
        if (adapter.selectedIndex < adapter.columnsPerRow) {
            if (position >= adapter.columnsPerRow) {
                if (adapter.popdownContainer != null) {
                    adapter.popdownContainer.setVisibility(View.GONE);
                }
            }
        } else {
            if (position < adapter.columnsPerRow) {
                if (adapter.popdownContainer != null) {
                    adapter.popdownContainer.setVisibility(View.GONE);
                }
            }
        }
        adapter.popdownContainer = popdownLayout;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        // The left margin places the indicator under the item's column at 78dp per column plus
        // 52dp. For example, item 5 with 4 columns is in column 1, giving 130dp; the bottom margin
        // is −1dp.
        params.setMargins(DensityUtils.dpToPx(adapter.activity, itemIndex % adapter.columnsPerRow * 78 + 52), 0, 0, DensityUtils.dpToPx(adapter.activity, -1.0F));
        // selectedIndex starts at 0 and is shared by all pages, so a first tap on the first item
        // of any page takes this toggle branch. The new margins are applied with setLayoutParams
        // only in the other branch.
        if (adapter.selectedIndex == position) {
            //切换
            if (popdownLayout.getVisibility() == View.VISIBLE) {
                adapter.showPopdown(pageIndex);
            } else {
                adapter.hidePopdown(pageIndex);
            }
        } else {
            //显示
            indicator.setLayoutParams(params);
            adapter.selectedIndex = position;
            adapter.hidePopdown(pageIndex);
        }
    }
}
