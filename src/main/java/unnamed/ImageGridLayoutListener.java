/*
 * Global layout listener that sizes grid cells when auto-resize is on. It subtracts the view and
 * selector paddings and the column gaps from the grid width, then divides the rest by the column
 * count. The result is given to an ImageGridAdapter as the height of each item.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;

import com.duowan.gaga.ui.images.ImageGridView;

public class ImageGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final ImageGridView gridView;

    public ImageGridLayoutListener(ImageGridView imageGridView) {
        super();
        this.gridView = imageGridView;
    }

    @Override
    public void onGlobalLayout() {
        if (ImageGridView.isAutoResizeItem(gridView)) {
            Rect listPadding = new Rect();
            Drawable selector = gridView.getSelector();
            if (selector != null) {
                // Without a selector, the selector padding stays zero.
                selector.getPadding(listPadding);
            }

            final int listPaddingStart = gridView.getPaddingLeft() + listPadding.left;
            final int listPaddingEnd = gridView.getPaddingRight() + listPadding.right;

            // For example: width 720, paddings 10 and 10, selector padding 0, 3 columns and
            // spacing 5 give 720 - 20 - 10 = 690, and 690 / 3 = 230.
            final int availableSpace = gridView.getWidth() - listPaddingStart - listPaddingEnd
                    - ((ImageGridView.getColumnNum(gridView) - 1) * ImageGridView.getSpacing(gridView));
            final int itemHeight = availableSpace / ImageGridView.getColumnNum(gridView) ;
            final ListAdapter adapter = gridView.getAdapter();
            // Only an ImageGridAdapter takes the height. Its setItemHeight ignores an unchanged
            // value, so repeated layouts do not keep refreshing.
            if (adapter != null && adapter instanceof ImageGridAdapter) {
                final ImageGridAdapter gridAdapter = (ImageGridAdapter) adapter;
                gridAdapter.setItemHeight(itemHeight);
            }
        }
    }

}
