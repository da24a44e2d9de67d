/*
 * When the item is clicked, opens the user info screen for the uid in the item's user info, using
 * the item's context cast to Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.contact.view.ContactListUserItem;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

public class ContactUserItemClickListener implements View.OnClickListener {
    final ContactListUserItem item;

    public ContactUserItemClickListener(ContactListUserItem item) {
        this.item = item;
    }

    public void onClick(View view) {
        UserInfoActivity.goUserInfo((Activity) this.item.getContext(), ContactListUserItem.getUserInfo(this.item).uid);
    }
}
