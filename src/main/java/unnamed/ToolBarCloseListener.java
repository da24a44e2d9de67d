package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumToolBar;

/**
 * Closes the bottom panel and resets both toggles, leaving the keyboard alone.
 */
public class ToolBarCloseListener implements View.OnClickListener {
    ForumToolBar toolBar;
    public ToolBarCloseListener(ForumToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {
        ForumToolBar.getAddBtn(toolBar).setSelected(false);
        ForumToolBar.getEmojiBtn(toolBar).getDrawable().setLevel(0);
        // Add-button selection and emoji level 0 are the closed state the toggle listeners test
        // for.
        ForumToolBar.getBottomPanel(toolBar).setVisibility(View.GONE);
    }
}
