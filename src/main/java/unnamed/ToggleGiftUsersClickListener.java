/*
 * Click handler that calls receiveGift on the gift user list activity and does nothing else
 * itself; all further work happens in that method.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;

public class ToggleGiftUsersClickListener implements View.OnClickListener {
    public ToggleGiftUsersClickListener(GiftInfoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.receiveGift();
    }

    final GiftInfoUserListActivity activity;
}
