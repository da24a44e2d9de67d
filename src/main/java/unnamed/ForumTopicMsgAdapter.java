/*
 * Adapter for a forum topic's message list. Each ChatMessage is rendered by a text, image or
 * unknown-message item view, and any other object is rendered by a prop item view. getItemViewType
 * chooses the view type, createItemView gives only the text and image views the shared click
 * listener, and bindView passes every view its data object through ItemView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumPropListItem;
import com.duowan.gaga.ui.forum.view.ForumTopicMsgListImageItem;
import com.duowan.gaga.ui.forum.view.ForumTopicMsgListTextItem;
import com.duowan.gaga.ui.forum.view.ForumTopicMsgUnknowItem;

public class ForumTopicMsgAdapter extends ItemAdapter {
    public static interface ItemClickListener {
        void onClick(View view, ChatMessage msg);
    }

    /**
     * Every view class listed in itemClasses is cast to this interface, both when it is bound and
     * when the listener is set.
     */
    public static interface ItemView {
        void setPropListener(ItemClickListener itemClickListener);
        void update(Object data);
    }

    /**
     * Listed in the same order as the type numbers that getItemViewType returns: text 0, image 1,
     * unknown 2, prop 3.
     */
    private static final Class<? extends View>[] itemClasses
            = new Class[]{ForumTopicMsgListTextItem.class, ForumTopicMsgListImageItem.class, ForumTopicMsgUnknowItem.class, ForumPropListItem.class};

    private ItemClickListener clickListener;

    public ForumTopicMsgAdapter(Context context, ItemClickListener clickListener) {
        super(context, itemClasses);
        this.clickListener = clickListener;
    }

    @Override
    public void bindView(View view, int position) {
        ((ItemView) view).update(getItem(position));
    }

    @Override
    public View createItemView(int position) {
        View v = super.createItemView(position);
        // Unknown-message and prop views get no click listener.
        if (v instanceof ForumTopicMsgListTextItem || v instanceof ForumTopicMsgListImageItem)
            ((ItemView) v).setPropListener(clickListener);
        return v;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof ChatMessage) {
            ChatMessage msg = (ChatMessage) getItem(position);
            // Image and Gif subtypes share type 1, so both render as image items. Any other
            // subtype falls back to type 2.
            switch (msg.subType) {
                case MessageSubType_Text:
                    return 0;
                case MessageSubType_Image:
                    return 1;
                case MessageSubType_Gif:
                    return 1;
                default:
                    return 2;
            }
        } else {
            // Non-message items, including null, use the prop view.
            return 3;
        }
    }

}
