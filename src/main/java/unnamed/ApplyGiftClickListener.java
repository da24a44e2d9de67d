/*
 * Opens ApplyGiftActivity for the gift shown in a GiftInfoView when clicked, passing the gift id
 * under "gift_id" in the launch Bundle.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.gift.ApplyGiftActivity;
import com.duowan.gaga.ui.gift.view.GiftInfoView;

public class ApplyGiftClickListener implements View.OnClickListener {
    final GiftInfoView view;

    public ApplyGiftClickListener(GiftInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putLong("gift_id", GiftInfoView.getGiftId(view));
        // The view's context is cast to Activity, so the GiftInfoView must sit in an Activity
        // context or the cast fails.
        Navigator.startActivity((Activity) view.getContext(), ApplyGiftActivity.class, args);
    }
}
