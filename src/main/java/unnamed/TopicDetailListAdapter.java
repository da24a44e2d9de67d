/*
 * Chat message adapter for TopicDetailListItem rows that shows the base adapter's messages in
 * reverse order.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.topic.view.TopicDetailListItem;

public class TopicDetailListAdapter extends BaseChatMsgAdapter {
    public TopicDetailListAdapter(Context context) {
        super(context, TopicDetailListItem.class);
    }

    /**
     * @return 列表非空并且最底下的一条消息的<code>version</code>大于1时返回true；否则返回false
     */
    public boolean hasUnread() {
        // An empty list returns false before getMsg is called, avoiding position -1; otherwise the
        // last row decides, e.g. version 2 gives true and version 1 gives false.
        return (getCount() == 0) ? false : (getMsg(getCount() - 1).version > 1L);
    }

    @Override
    public ChatMessage getMsg(int position) {
        // Reverses the index: with 5 messages, position 0 reads base index 4 and position 4 reads
        // base index 0.
        return super.getMsg(getCount() - position - 1);
    }

    @Override
    public void bindView(View view, int position) {
        // 针对listView的单个item，没有多项view的相同结构的item，可以直接强转view
        ((TopicDetailListItem) view).update(getMsg(position));
    }
    
    @Override
    public Object getItem(int position) {
        // Goes through the reversed getMsg so the returned item matches the row bound in bindView.
        return getMsg(position);
    }
}
