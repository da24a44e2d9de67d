/*
 * Takes photo and video paths from the chat toolbar and stores each one on the chat activity
 * through that activity's static setter for that kind of media.
 */
package unnamed;

import com.duowan.gaga.ui.im.UserChatActivity;
import com.duowan.gaga.ui.im.view.ChatToolBar;

public class ChatToolBarListener
	implements ChatToolBar.TakePhotoListener
{

	final UserChatActivity activity;

	public ChatToolBarListener(UserChatActivity userchatactivity)
	{
		activity = userchatactivity;
	}

	public void onGetPhotoPath(String s)
	{
		UserChatActivity.setPhotoPath(activity, s);
	}

	public void onGetVideoPath(String s)
	{
		UserChatActivity.setVideoPath(activity, s);
	}
}
