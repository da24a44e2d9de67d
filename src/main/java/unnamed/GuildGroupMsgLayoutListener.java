/*
 * One-shot layout listener that sizes a group message row's time line to match its text. Once the
 * content TextView is laid out, its height is stored. The time line is then set to that height
 * plus 40dp.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.duowan.gaga.ui.guild.view.GuildGroupMsgListItem;

public class GuildGroupMsgLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GuildGroupMsgListItem item;

    public GuildGroupMsgLayoutListener(GuildGroupMsgListItem guildGroupMsgListItem) {
        this.item = guildGroupMsgListItem;
    }

    @Override
    public void onGlobalLayout() {
        GuildGroupMsgListItem.setContentHeight(this.item, GuildGroupMsgListItem.getContentTextView(this.item).getHeight());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) GuildGroupMsgListItem.getTimeLineView(this.item).getLayoutParams();
        // For example, 120 px of text with dpToPx giving 80 for 40dp makes a 200 px line.
        lp.height = GuildGroupMsgListItem.getContentHeight(this.item) + DensityUtils.dpToPx(this.item.getContext(), 40.0f);
        GuildGroupMsgListItem.getTimeLineView(this.item).setLayoutParams(lp);
        // Unregistering here keeps later layouts from resizing the line again.
        GuildGroupMsgListItem.getContentTextView(this.item).getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
