/*
 * Opens GiftScratchActivity for one gift when clicked, putting that gift's giftid in the Bundle
 * under "gift_id".
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gaga.ui.gift.view.GiftInfoView;

public class GiftScratchClickListener implements View.OnClickListener {

    final GiftInfoView view;
    final JDb.JGiftInfo info;

    public GiftScratchClickListener(GiftInfoView view, JDb.JGiftInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("gift_id", info.giftid);
        // The id comes from the gift info captured at construction, not from the view. The view's
        // context must be an Activity for the cast to work.
        Navigator.startActivity((Activity) view.getContext(), GiftScratchActivity.class, bundle);
    }
}
