/*
 * Chat list adapter whose view types come from the chat item factory. It binds each row with a
 * flag for showing its time and counts the rows that are not deleted.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.im.view.ChatItemFactory;
import com.duowan.gaga.ui.im.view.ChatItemView;

import java.util.Iterator;

public class ChatMsgListAdapter extends BaseChatMsgAdapter {
    public ChatMsgListAdapter(Context context) {
        super(context, ChatItemFactory.getViewClasses());
    }

    public boolean hasLeadingMessage() {
        return getCount() != 0 && getMsg(0).version > 1L;
    }

    public int getVisibleCount() {
        int count;
        synchronized (lock) {
            count = getCount();
            // Only the inherent list is checked for deleted messages: 10 inherent with 2 deleted,
            // plus 3 sending, gives 11.
            Iterator<ChatMessage> it = inherentMsgList.iterator();
            do {
                if (!it.hasNext())
                    break;
                ChatMessage msg = it.next();
                if (msg.cacheApp.deleted)
                    count--;
            } while (true);
        }
        return count;
    }

    @Override
    public void bindView(View view, int position) {
        ChatMessage msg = getMsg(position);
        boolean showTime;
        // Time shows on the first row, or when the gap to the previous message exceeds 600
        // timestamp units. For example, 1000 then 1700 is a gap of 700, so the time shows.
        if (position == 0 || msg.timestamp - getMsg(position - 1).timestamp > 600L) {
            showTime = true;
        } else {
            showTime = false;
        }
        ChatItemView chatItemView = (ChatItemView) view;
        chatItemView.update(msg, showTime);
    }

    @Override
    public int getItemViewType(int position) {
        return ChatItemFactory.getViewTypeId(getMsg(position));
    }
}
