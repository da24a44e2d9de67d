/*
 * Hides the tool bar's main input bar and shows the page panel in its place, after sending the
 * "E_GuildMsg_HideChatInputBottom" event; ForumToolBarPanelListener swaps them back.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumToolBar;

public class ForumToolBarHideClickListener implements View.OnClickListener {
    final ForumToolBar bar;

    public ForumToolBarHideClickListener(ForumToolBar $this) {
        bar = $this;
    }


    @Override
    public void onClick(View view) {
        TimedModule.sendEvent("E_GuildMsg_HideChatInputBottom");
        bar.mMainBar.setVisibility(View.GONE);
        bar.mPagePanel.setVisibility(View.VISIBLE);
    }
}
