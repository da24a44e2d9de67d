/*
 * Click listener that reports the clicked view and the item's current message to the item's held
 * click listener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicMsgListImageItem;

public class MsgImageClickListener  implements View.OnClickListener {
    final ForumTopicMsgListImageItem item;

    public MsgImageClickListener(ForumTopicMsgListImageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // The holder is null-checked, then get() yields the listener.
        if (item.mListener != null) item.mListener.get().onClick(v, item.mMsg);
    }
}
