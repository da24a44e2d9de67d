/*
 * Handles the two entries of the forum gift popup. "My pocket" opens a UserTreasureBoxDialog, and
 * "send gift list" opens the prop list for the long[] passed as the item data. Both cases then
 * dismiss the popup; any other view id does nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.UserTreasureBoxDialog;
import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gagax.R;

public class ForumPopupMenuListener implements OnItemClickedListener {
    final ForumActivity activity;

    public ForumPopupMenuListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view, Object data) {
        switch (view.getId()) {
            case R.id.forum_popup_my_pocket:
                new UserTreasureBoxDialog(this.activity).show();
                ForumActivity.getGiftPopup(this.activity).dismiss();
                break;
            case R.id.forum_popup_send_gift_list:
                ForumActivity.callOpenPropList(this.activity, (long[]) data);
                ForumActivity.getGiftPopup(this.activity).dismiss();
        }

    }
}
