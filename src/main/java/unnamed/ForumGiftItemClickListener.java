/*
 * Opens GiftInfoActivity for the gift shown in a ForumGiftListItem, passing its giftid under
 * "gift_id".
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumGiftListItem;
import com.duowan.gaga.ui.gift.GiftInfoActivity;

public class ForumGiftItemClickListener implements View.OnClickListener {
    final ForumGiftListItem item;

    public ForumGiftItemClickListener(ForumGiftListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putLong("gift_id", ForumGiftListItem.getGiftInfo(item).giftid);
        // The cast needs the list item's context to be an Activity, or the click throws
        // ClassCastException.
        Navigator.startActivity((Activity) item.getContext(), GiftInfoActivity.class, data);
    }
}
