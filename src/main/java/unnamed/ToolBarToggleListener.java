/*
 * Click listener for the add button. It switches between the control panel and the soft keyboard.
 * The add button's selected state records whether the control panel is open.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumToolBar;

public class ToolBarToggleListener implements View.OnClickListener {
    ForumToolBar  toolBar;
    public ToolBarToggleListener(ForumToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {

        // Resetting the emoji level marks the emoji panel as closed, whichever way this toggle
        // goes.
        toolBar.mEmojiBtn.getDrawable().setLevel(0);
        if(!toolBar.mIsPostTopicStyle) toolBar.mChatInput.setVisibility(View.VISIBLE);

        // hide/show the control panel
        if(toolBar.mAddBtn.isSelected()) {
            toolBar.mAddBtn.setSelected(false);
            // When the panel closes, the keyboard is shown for the active input, the chat input or
            // mPostTopicInput.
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
            toolBar.mAddBtn.setSelected(true);
            // The keyboard is hidden before the control panel is shown, so that they don't compete
            // for the bottom of the screen.
            KeyboardUtil.hideKeyboard((Activity) toolBar.getContext());
            toolBar.mBottomPanel.showControl();
        }
        // In chat style the chat input takes focus in both branches.
        if(!toolBar.mIsPostTopicStyle) toolBar.mChatInput.requestFocus();
    }
}
