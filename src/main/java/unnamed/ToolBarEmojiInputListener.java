/*
 * Receives results from the input bottom panel on behalf of the toolbar. Emoji inserts and
 * deletions go to whichever input is active: the chat input, or the post-topic input when
 * mIsPostTopicStyle is set. Photo and video paths are passed to the toolbar's take-photo listener.
 */
package unnamed;

import android.text.SpannableString;
import android.view.KeyEvent;

import com.duowan.gaga.ui.forum.view.ForumToolBar;
import com.duowan.gaga.ui.forum.view.ForumTopicInputBottomPanel;

public class ToolBarEmojiInputListener implements ForumTopicInputBottomPanel.InputPanelListener {
    ForumToolBar toolBar;
    public ToolBarEmojiInputListener(ForumToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onSelectEmoji(String link) {
        // In post-topic style a missing mPostTopicInput means the emoji is dropped.
        if(!toolBar.mIsPostTopicStyle){
            // Selection start can exceed end after a backward selection, so min and max give an
            // ordered range.
            int start = Math.min(toolBar.mChatInput.getSelectionStart(), toolBar.mChatInput.getSelectionEnd());
            int end = Math.max(toolBar.mChatInput.getSelectionStart(), toolBar.mChatInput.getSelectionEnd());
            // The emoji is drawn at 1.2 times the text size, truncated. For example, 20 px text
            // gives a 24 px emoji.
            SpannableString ss = SmileManager.toSpannable(link, (int) (toolBar.mChatInput.getTextSize() * 1.2));
            // Replaces the selected text, or inserts at the cursor when start equals end.
            toolBar.mChatInput.getText().replace(start, end, ss);
        }else{
            if(toolBar.mPostTopicInput != null){
                int start = Math.min(toolBar.mPostTopicInput.getSelectionStart(), toolBar.mPostTopicInput.getSelectionEnd());
                int end = Math.max(toolBar.mPostTopicInput.getSelectionStart(), toolBar.mPostTopicInput.getSelectionEnd());
                SpannableString ss = SmileManager.toSpannable(link, (int) (toolBar.mPostTopicInput.getTextSize() * 1.2));
                toolBar.mPostTopicInput.getText().replace(start, end, ss);
            }
        }
    }

    @Override
    public void onRemoveEmoji() {
        // A synthetic DEL key press deletes as the keyboard would, removing the character or span
        // before the cursor.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        if(!toolBar.mIsPostTopicStyle){
            toolBar.mChatInput.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        }else{
            if(toolBar.mPostTopicInput != null){
                toolBar.mPostTopicInput.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            }
        }
    }

    @Override
    public void onTakePhoto(String photoPath){
        // The photo path is dropped when no take-photo listener is set. Videos below follow the
        // same rule.
        if( toolBar.mOnTakePhotoListener != null){
             toolBar.mOnTakePhotoListener.onGetPhotoPath(photoPath);
        }
    }

    @Override
    public void onTakeVideo(String videoPath){
        if( toolBar.mOnTakePhotoListener != null){
            toolBar.mOnTakePhotoListener.onGetVideoPath(videoPath);
        }
    }
}
