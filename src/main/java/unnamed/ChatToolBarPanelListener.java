/*
 * Relays the chat input bottom panel's callbacks to a ChatToolBar. Emoji picks are inserted into
 * the toolbar's chat input, and emoji removal reaches the input as a simulated delete key press.
 * Photo and video paths go to the toolbar's photo listener, and only when one is set.
 */
package unnamed;

import android.text.SpannableString;
import android.view.KeyEvent;

import com.duowan.gaga.ui.im.view.ChatInputBottomPanel;
import com.duowan.gaga.ui.im.view.ChatToolBar;

public class ChatToolBarPanelListener implements ChatInputBottomPanel.ChatBottomCtrlListener
{
	final ChatToolBar chatToolBar;

	public ChatToolBarPanelListener(ChatToolBar chatToolBarparam)
	{
		super();
		this.chatToolBar = chatToolBarparam;
	}

	@Override
	public void onSelectEmoji(String logo)
	{

		// Taking the min and max of the selection bounds handles a selection made backwards, so
		// replace always gets start <= end. With no selection both equal the cursor, and the emoji
		// is inserted there.
		int start = Math.min(ChatToolBar.getChatInput(chatToolBar).getSelectionStart(), ChatToolBar.getChatInput(chatToolBar).getSelectionEnd());
		int end = Math.max(ChatToolBar.getChatInput(chatToolBar).getSelectionStart(), ChatToolBar.getChatInput(chatToolBar).getSelectionEnd());
		// The emoji is sized at 1.2 times the input's text size, truncated to int; for example a
		// 20px font gives a 24px emoji.
		SpannableString exists = SmileManager.toSpannable(logo, (int)(ChatToolBar.getChatInput(chatToolBar).getTextSize() * 1.2));
		ChatToolBar.getChatInput(chatToolBar).getText().replace(start, end, exists);

	}

	@Override
	public void onRemoveEmoji()
	{
		// A synthetic DEL key-down lets the input's own key handling do the deletion, instead of
		// editing the text here.
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
		ChatToolBar.getChatInput(chatToolBar).onKeyDown(KeyEvent.KEYCODE_DEL, event);
	}

	@Override
	public void onTakePhoto(String photoPath)
	{
		// If no listener is set, the photo path is silently dropped.
		if (ChatToolBar.getOnTakePhotoListener(chatToolBar) != null)
		{
			ChatToolBar.getOnTakePhotoListener(chatToolBar).onGetPhotoPath(photoPath);
		}
	}

	@Override
	public void onTakeVideo(String videoPath)
	{
		// Videos go through the same photo listener, using its onGetVideoPath callback.
		if (ChatToolBar.getOnTakePhotoListener(chatToolBar) != null)
		{
			ChatToolBar.getOnTakePhotoListener(chatToolBar).onGetVideoPath(videoPath);
		}

	}

}
