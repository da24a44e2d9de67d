/*
 * Comment adapter for a TopicCommentListView whose loadMore registers the view's notify handler
 * with the message notifier handler; the base class calls loadMore when its loading row is bound.
 */
package unnamed;

import android.content.Context;

import com.duowan.gaga.ui.topic.view.TopicCommentListView;

public class TopicCommentListAdapter extends TopicCommentBaseAdapter {
    final TopicCommentListView view;

    public TopicCommentListAdapter(TopicCommentListView view, Context c) {
        super(c);
        this.view = view;
    }

    @Override
    public void loadMore() {
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).addListener(TopicCommentListView.getNotifyHandler(view));
    }
}
