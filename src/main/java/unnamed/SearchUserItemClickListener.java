/*
 * Opens a profile for a clicked user search result. Accounts with the broadcast role go to
 * PublicAccountInfoActivity with user_id in a bundle, and all other accounts go through
 * UserInfoActivity.goUserInfo.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.search.view.MainSearchUserItem;
import com.duowan.gaga.ui.setting.userinfo.PublicAccountInfoActivity;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

import protocol.RoleType;

public class SearchUserItemClickListener implements View.OnClickListener {
    final MainSearchUserItem item;

    public SearchUserItemClickListener(MainSearchUserItem mainSearchUserItem) {
        item = mainSearchUserItem;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The role is compared with the numeric value of RoleType_Broadcast.
        if (MainSearchUserItem.getUserInfo(this.item).role == RoleType.RoleType_Broadcast.getValue()) {
            bundle.putLong("user_id", MainSearchUserItem.getUserInfo(this.item).uid);
            // The item's context is cast to Activity, so the item must live in one.
            Navigator.startActivity((Activity) this.item.getContext(), PublicAccountInfoActivity.class, bundle);
            return;
        }
        UserInfoActivity.goUserInfo((Activity) this.item.getContext(), MainSearchUserItem.getUserInfo(this.item).uid);
    }
}
