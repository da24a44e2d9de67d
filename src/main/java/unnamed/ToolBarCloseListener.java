/*
 * Click listener that closes the toolbar's bottom panel. It also resets both panel toggles, the
 * add button's selection and the emoji icon level, so the next toggle opens them.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumToolBar;

public class ToolBarCloseListener implements View.OnClickListener {
    ForumToolBar toolBar;
    public ToolBarCloseListener(ForumToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {
        toolBar.mAddBtn.setSelected(false);
        toolBar.mEmojiBtn.getDrawable().setLevel(0);
        toolBar.mBottomPanel.setVisibility(View.GONE);
    }
}
