/*
 * On click, collects the chat's image messages for the bound image view and opens the image
 * browser on that list at the index read back afterwards.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.im.view.ChatContentImageView;
import com.duowan.gaga.ui.images.ImageBrowser;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatImageViewClickListener
	implements android.view.View.OnClickListener
{

	final ChatContentImageView imageView;

	public ChatImageViewClickListener(ChatContentImageView chatcontentimageview)
	{
		imageView = chatcontentimageview;
	}

	public void onClick(View view)
	{
		// Passed as an out-value; if the collector leaves it unchanged, the browser opens at index
		// 0.
		AtomicInteger atomicinteger = new AtomicInteger(0);
		ArrayList arraylist = ChatContentImageView.collectImageMessagesOf(imageView, atomicinteger);
		// The view's context must be an Activity, or the cast throws.
		ImageBrowser.showImageBrowser((Activity)imageView.getContext(), arraylist, atomicinteger.get());
	}
}
