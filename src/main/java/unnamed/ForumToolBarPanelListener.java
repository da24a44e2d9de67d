/*
 * When the page selection panel reports it has hidden, the panel goes GONE and the main bar is
 * shown again, undoing ForumToolBarHideClickListener so that one of the two is visible.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumToolBar;
import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;

public class ForumToolBarPanelListener implements TopicPageSelectPanel.OnHideListener {
    final ForumToolBar bar;

    public ForumToolBarPanelListener(ForumToolBar $this) {
        bar = $this;
    }

    @Override
    public void onHide() {
        bar.mPagePanel.setVisibility(View.GONE);
        bar.mMainBar.setVisibility(View.VISIBLE);
    }
}
