/*
 * Click handler for a chat top notice. It dismisses the notice and then opens
 * GuildGroupMsgActivity, passing the notice's gid as the "guild_id" extra.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;
import com.duowan.gaga.ui.im.view.ChatTopNoticeView;

public class ChatTopNoticeGuildClickListener implements View.OnClickListener{
    
    final ChatTopNoticeView chatTopNoticeView;

    public ChatTopNoticeGuildClickListener(ChatTopNoticeView chatTopNoticeView) {
        super();
        this.chatTopNoticeView = chatTopNoticeView;
    }

    @Override
    public void onClick(View v) {
        ChatTopNoticeView.dismiss(chatTopNoticeView);
        Bundle args = new Bundle();
        args.putLong("guild_id", ChatTopNoticeView.getGid(chatTopNoticeView));
        // The cast needs the notice view's context to be an Activity; any other context throws
        // ClassCastException here.
        Navigator.startActivity((Activity) chatTopNoticeView.getContext(), GuildGroupMsgActivity.class, args);
    }
    
}
