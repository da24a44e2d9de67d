/*
 * Refreshes a GiftBasicItem when it is clicked, leaving all the work to the item's own refresh
 * method.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.view.GiftBasicItem;

public class GiftItemClickListener implements View.OnClickListener {
    final GiftBasicItem item;

    public GiftItemClickListener(GiftBasicItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.refresh();
    }
}
