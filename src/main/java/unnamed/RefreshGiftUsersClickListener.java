/*
 * Click handler that only calls showTaoingDialog on the gift user list activity;
 * ReloadGiftUsersClickListener does exactly the same on click.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;

public class RefreshGiftUsersClickListener implements View.OnClickListener {
    public RefreshGiftUsersClickListener(GiftInfoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTaoingDialog();
    }

    final GiftInfoUserListActivity activity;
}
