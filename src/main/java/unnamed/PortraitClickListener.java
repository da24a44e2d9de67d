/*
 * On a portrait click, opens member management for the group and sender when the cached message is
 * a group message. Otherwise it opens the sender's user info screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gaga.ui.im.view.ChatPortraitView;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

public class PortraitClickListener implements View.OnClickListener {
    final ChatPortraitView view;

    public PortraitClickListener(ChatPortraitView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens while the portrait has no cached message.
        if(ChatPortraitView.getCachedGroupMsg(this.view) != null)
            if(ChatPortraitView.getCachedGroupMsg(this.view).isGroupMessage())
            {
                (new GuildMemberManagement((Activity)this.view.getContext(), ChatPortraitView.getCachedGroupMsg(this.view).groupId, ChatPortraitView.getCachedGroupMsg(this.view).userId)).show();
            } else
            {
                UserInfoActivity.goUserInfo((Activity)this.view.getContext(), ChatPortraitView.getCachedGroupMsg(this.view).userId);
            }
    }
}
