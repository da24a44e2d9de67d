/*
 * Looks up the message's group in the local database and opens member management for that group's
 * parent gid and the sender's uid.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.view.ForumTopicMsgListTextItem;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

public class TextItemMemberClickListener implements View.OnClickListener {
	final ForumTopicMsgListTextItem textItem;
	
	public TextItemMemberClickListener(ForumTopicMsgListTextItem item) {
		textItem = item;
	}
	
	@Override
	public void onClick(View v) {
		// The query result is used directly, so the group must already be stored locally.
		JDb.JGroupInfo groupInfo = Ln.getLocalDb().queryGroupInfo(this.textItem.mMsg.groupId);
		GuildMemberManagement dialog = new GuildMemberManagement(this.textItem.getContext(), groupInfo.parentgid, this.textItem.mMsg.getUserInfo().uid, true);
		dialog.show();
    }
}
