/*
 * Long-press handler that opens the long-press menu of the image it was built with, and returns
 * that call's result as whether the press was consumed.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatContentImage;

public class ChatImageLongPressHandler
	implements android.view.View.OnLongClickListener
{

	final ChatContentImage image;

	public ChatImageLongPressHandler(ChatContentImage chatcontentimage)
	{
		image = chatcontentimage;
	}

	public boolean onLongClick(View view)
	{
		return ChatContentImage.showLongClickMenuOf(image);
	}
}
