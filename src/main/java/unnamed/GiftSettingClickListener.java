/*
 * On click, builds a GiftSettingDialog on the gift user list activity and shows it for the
 * activity's mGid and mGiftId, both read at click time.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GiftSettingDialog;
import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;

public class GiftSettingClickListener implements View.OnClickListener{
    public GiftSettingClickListener(GiftInfoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new GiftSettingDialog(activity).show(activity.mGid,activity.mGiftId);
    }
    final GiftInfoUserListActivity activity;
}
