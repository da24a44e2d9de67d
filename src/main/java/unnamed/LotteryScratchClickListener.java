/*
 * Opens GiftScratchActivity for the gift shown in a lottery list item, passing its giftid under
 * "gift_id".
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gaga.ui.gift.view.GiftLotteryListItem;

public class LotteryScratchClickListener implements View.OnClickListener {
    final GiftLotteryListItem item;

    public LotteryScratchClickListener(GiftLotteryListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A giftid of 0 makes the click do nothing. The info is read from the item at click time,
        // so the item's current content decides the target.
        if (GiftLotteryListItem.getInfo(item).giftid != 0) {
            Bundle arg = new Bundle();
            arg.putLong("gift_id", GiftLotteryListItem.getInfo(item).giftid);
            Navigator.startActivity((Activity)item.getContext(), GiftScratchActivity.class, arg);
        }
    }
}
