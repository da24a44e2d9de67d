/*
 * Click handler whose single action is the activity's showTaoingDialog, the same as
 * RefreshGiftUsersClickListener, with no other state touched here.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;

public class ReloadGiftUsersClickListener implements View.OnClickListener {
    public ReloadGiftUsersClickListener(GiftInfoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTaoingDialog();
    }

    final GiftInfoUserListActivity activity;
}
