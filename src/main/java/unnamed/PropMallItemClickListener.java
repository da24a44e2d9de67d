package unnamed;

import android.view.View;

import com.duowan.gaga.ui.prop.view.PropMallListItem;

/**
 * Tapping anywhere on the row behaves like tapping its buy button.
 */
public class PropMallItemClickListener implements View.OnClickListener {
    final PropMallListItem item;

    public PropMallItemClickListener(final PropMallListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(final View target) {
        this.item.mBuyBtn.performClick();
    }
}
