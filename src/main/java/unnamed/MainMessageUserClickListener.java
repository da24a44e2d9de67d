/*
 * Click handler for a user row. It opens a chat with the user named by the notice's xfrom, using
 * the public account chat when the user's role equals the broadcast role value and a plain user
 * chat otherwise.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.message.view.MainMessageUserItem;

import protocol.RoleType;

public class MainMessageUserClickListener implements View.OnClickListener {
    public MainMessageUserClickListener(MainMessageUserItem item) {
        this.item = item;
    }
    final MainMessageUserItem item;

    @Override
    public void onClick(View view) {
        // The role is compared as a number against RoleType_Broadcast's value.
        if (item.getKvoUserInfo().role == RoleType.RoleType_Broadcast.getValue()) {
            Ln.openPublicAccountChat((Activity) item.getContext(), Long.valueOf(item.mNotice.xfrom).longValue());
        } else {
            Ln.openUserChat((Activity) item.getContext(), Long.valueOf(item.mNotice.xfrom).longValue());
        }
    }
}
