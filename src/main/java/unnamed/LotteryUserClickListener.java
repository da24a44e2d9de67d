/*
 * Shows the GuildMemberManagement panel for the user of a lottery user list item when clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.gift.view.LotteryUserListItem;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

public class LotteryUserClickListener  implements View.OnClickListener {

    final LotteryUserListItem item;

    public LotteryUserClickListener(LotteryUserListItem item) {
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        // A click does nothing when no user info is set. Otherwise the panel is built on the
        // item's Activity context with 0L and the user's uid.
        if (LotteryUserListItem.getUserInfo(item) != null) {
            GuildMemberManagement management = new GuildMemberManagement((Activity) item.getContext(), 0L, LotteryUserListItem.getUserInfo(item).uid);
            management.show();
        }
    }


}
