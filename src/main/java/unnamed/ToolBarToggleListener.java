package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumToolBar;

/**
 * Click handler for the add button: toggles the control panel and moves input between the panel
 * and the soft keyboard.
 */
public class ToolBarToggleListener implements View.OnClickListener {
    ForumToolBar  toolBar;
    public ToolBarToggleListener(ForumToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {

        // Level 0 is the emoji button's idle state, so opening or closing the control panel always
        // clears the emoji highlight.
        ForumToolBar.getEmojiBtn(toolBar).getDrawable().setLevel(0);
        if(!ForumToolBar.isPostTopicStyle(toolBar)) ForumToolBar.getChatInput(toolBar).setVisibility(View.VISIBLE);

        // hide/show the control panel
        if(ForumToolBar.getAddBtn(toolBar).isSelected()) {
            ForumToolBar.getAddBtn(toolBar).setSelected(false);
            // The add button's selected state marks the control panel as open; both must change
            // together.
            ForumToolBar.getBottomPanel(toolBar).setVisibility(View.GONE);
            // panel closed: show the keyboard for the active input
            if(!ForumToolBar.isPostTopicStyle(toolBar)){
                KeyboardUtil.showKeyboard((Activity) toolBar.getContext(), ForumToolBar.getChatInput(toolBar));
            }else{
                // In post-topic style the topic input may be null, and then no keyboard is shown.
                if(ForumToolBar.getPostTopicInput(toolBar) != null){
                    KeyboardUtil.showKeyboard((Activity) toolBar.getContext(), ForumToolBar.getPostTopicInput(toolBar));
                }
            }
        } else {
            ForumToolBar.getAddBtn(toolBar).setSelected(true);
            // The keyboard is hidden before the panel is shown, so they are never both on screen.
            KeyboardUtil.hideKeyboard((Activity) toolBar.getContext());
            ForumToolBar.getBottomPanel(toolBar).showControl();
        }
        // Focus goes back to the chat input after either branch, but only in chat style.
        if(!ForumToolBar.isPostTopicStyle(toolBar)) ForumToolBar.getChatInput(toolBar).requestFocus();
    }
}
