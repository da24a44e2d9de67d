/*
 * Click listener for the emoji button. It switches between the emoji panel and the soft keyboard.
 * The emoji drawable's level records the state: 1 means the emoji panel is open, 0 means it is
 * closed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumToolBar;

public class ToolBarEmojiToggleListener implements View.OnClickListener {
    protected ForumToolBar toolBar;

    public ToolBarEmojiToggleListener(ForumToolBar toolBar){
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {

        // Deselecting the add button keeps the control panel's toggle state consistent, because
        // the bottom panel is being repurposed or closed.
        toolBar.mAddBtn.setSelected(false);
        if(!toolBar.mIsPostTopicStyle) toolBar.mChatInput.setVisibility(View.VISIBLE);

        // hide/show emoji bar
        if(( toolBar.mEmojiBtn).getDrawable().getLevel() == 1) {
            ( toolBar.mEmojiBtn).getDrawable().setLevel(0);
            // When the panel closes, the keyboard is shown for the active input.
            toolBar.mBottomPanel.setVisibility(View.GONE);
            // panel closed: show the keyboard for the active input
            if(!toolBar.mIsPostTopicStyle){
                KeyboardUtil.showKeyboard((Activity) toolBar.getContext(), toolBar.mChatInput);
            }else{
                if(toolBar.mPostTopicInput != null){
                    KeyboardUtil.showKeyboard((Activity) toolBar.getContext(), toolBar.mPostTopicInput);
                }
            }
        } else {
            ( toolBar.mEmojiBtn).getDrawable().setLevel(1);
            // Opening the emoji panel hides the keyboard so that the two don't overlap.
            toolBar.mBottomPanel.showEmoji();
            KeyboardUtil.hideKeyboard((Activity) toolBar.getContext());
        }
        // In chat style the chat input takes focus in both branches.
        if(!toolBar.mIsPostTopicStyle)  toolBar.mChatInput.requestFocus();
    }
}
