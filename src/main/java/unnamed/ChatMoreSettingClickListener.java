/*
 * On click, builds a new more-settings bottom dialog for the chat activity and shows it, passing
 * the uid read from that activity at click time.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.UserChatMoreSettingBottomDialog;
import com.duowan.gaga.ui.im.UserChatActivity;

public class ChatMoreSettingClickListener
	implements android.view.View.OnClickListener
{

	final UserChatActivity activity;

	public ChatMoreSettingClickListener(UserChatActivity userchatactivity)
	{
		activity = userchatactivity;
	}

	public void onClick(View view)
	{
		(new UserChatMoreSettingBottomDialog(activity, UserChatActivity.getUid(activity))).show();
	}
}
