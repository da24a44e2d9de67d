/*
 * List adapter for topic comments that shows the stored messages in reverse order and, while
 * hasMore holds, adds one loading row after them. hasMore depends on the stored message at index 0
 * having a version above 1. getCount, getMsg, getItemViewType, isViewValid and createItemView all
 * treat position getDataCount() as that loading row. Binding the loading row schedules loadMore,
 * which subclasses supply through LoadMore.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.topic.view.TopicCommentListItem;
import com.duowan.gagax.R;

public abstract class TopicCommentBaseAdapter extends BaseChatMsgAdapter implements LoadMore {
    public TopicCommentBaseAdapter(Context c) {
        super(c, TopicCommentListItem.class);
    }

    @Override
    public Object getItem(int position) {
        return getMsg(position);
    }

    @Override
    public ChatMessage getMsg(int position) {
        // The loading row has no message, so it gets null; e.g. with 5 messages and hasMore,
        // position 5 is the loading row.
        if (hasMore() && position == super.getCount()) {
            return null;
        }
        // items are shown in reverse order of the underlying data
        return super.getMsg(super.getCount() - position - 1);
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a comment row and type 1 the loading row, matching getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasMore() && position == super.getCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isViewValid(View view, int position) {
        // A recycled view fits only if its kind matches the row: a TopicCommentListItem for
        // comment rows, any other view for the loading row.
        boolean valid = true;
        if (!hasMore()) {
            if (!(view instanceof TopicCommentListItem)) {
                valid = false;
            }
        } else {
            if (position != super.getCount() && !(view instanceof TopicCommentListItem)) {
                valid = false;
            } else if (position == super.getCount() && view instanceof TopicCommentListItem) {
                valid = false;
            }
        }

        return valid;
    }

    @Override
    public int getCount() {
        // E.g. 5 messages with hasMore give 6 rows: positions 0 to 4 are comments and 5 is the
        // loading row.
        return hasMore() ? (1+getDataCount()) : getDataCount();
    }


    @Override
    public View createItemView(int pos) {
        return isLoadingItem(pos) ?
                createLoadingView() :
                super.createItemView(pos);
    }

    public boolean isLoadingItem(int pos) {
        // Same test as position == super.getCount() used elsewhere, since getDataCount returns
        // super.getCount().
        return hasMore() && pos == getDataCount();
    }

    public int getDataCount() {
        return super.getCount();
    }

    @Override
    public void bindView(View view, int pos) {
        // Binding the loading row is what starts paging; the call goes through a
        // TopicCommentLoadMoreTask handed to Ln with 100 rather than straight into loadMore.
        if (hasMore() && pos == super.getCount()) {
            // loading item
            Ln.runOnMainThreadDelayed(new TopicCommentLoadMoreTask(this), 100);
        } else {
            TopicCommentListItem item = (TopicCommentListItem)view;
            item.update(getMsg(pos));
            // The background depends on position among all rows: single, top, bottom or center.
            // getCount includes the loading row, so when it is present the last comment gets the
            // center background.
            if (getCount() == 1) {
                item.setBackgroundResource(R.drawable.background_setting_group);
            } else if (pos == 0) {
                item.setBackgroundResource(R.drawable.background_topic_comment_top);
            } else if (pos == getCount() - 1){
                item.setBackgroundResource(R.drawable.background_topic_comment_bottom);
            } else {
                item.setBackgroundResource(R.drawable.background_topic_comment_center);
            }
        }
    }

    public View createLoadingView() {
        // Inflated without a parent, so the layout_ attributes on the layout's root have no parent
        // to take effect in.
        return LayoutInflater.from(getContext()).inflate(getLoadingLayoutId(), null);
    }

    public int getLoadingLayoutId() {
        return R.layout.endless_loading_view;
    }

    @Override
    public boolean hasMore() {
        // Reads the raw stored message at index 0, which is the last comment row shown; paging
        // goes on while its version is above 1, and version 1 or an empty list ends it.
        return getDataCount() != 0 && super.getMsg(0).version > 1;
    }
}
