/*
 * Click handler that finishes the gift user list activity it was built with, closing that screen.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;

public class GiftUserListFinishListener implements View.OnClickListener {
    public GiftUserListFinishListener(GiftInfoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    final GiftInfoUserListActivity activity;
}
