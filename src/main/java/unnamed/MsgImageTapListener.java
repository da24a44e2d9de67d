/*
 * Click listener that forwards the clicked view and the item's message to the item's held
 * listener, when one is set.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicMsgListImageItem;

public class MsgImageTapListener implements View.OnClickListener {
    final ForumTopicMsgListImageItem item;

    public MsgImageTapListener(ForumTopicMsgListImageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.mListener != null)
            item.mListener.get().onClick(v, item.mMsg);
    }
}
