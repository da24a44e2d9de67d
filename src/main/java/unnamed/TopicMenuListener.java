/*
 * Routes picks from the topic action dialog to ForumTopicActivity operations by ActionItem id. Ids
 * 1 and 10 call public instance methods, and the others go through static accessors that take the
 * activity.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.CommonActionDialog;
import com.duowan.gaga.ui.forum.ForumTopicActivity;

/**
 * Dispatches action menu picks by the ids the menus give them; ids 1 to 11 and 16 act on the topic,
 * 13 to 15 on a comment.
 */
public class TopicMenuListener implements CommonActionDialog.ActionClickListener {
	final ForumTopicActivity activity;
	
	public TopicMenuListener (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClicked(CommonActionDialog.ActionItem action)
    {
        switch (action.id)
        {
            case 1:
                activity.editTopic();
                break;
            case 2:
                ForumTopicActivity.makeTop(activity);
                break;
            case 3:
                ForumTopicActivity.undoMakeTop(activity);
                break;
            case 11:
                ForumTopicActivity.reportTopic(activity);
                break;
            case 16:
                ForumTopicActivity.shareToGuild(activity);
                break;
            // Mark ids come in pairs, where the even id applies a mark and the next odd id removes
            // it: 2/3 top, 4/5 announcement, 6/7 activity, 8/9 marrow.
            case 4:
                ForumTopicActivity.makeAnnouncement(activity);
                break;
            case 5:
                ForumTopicActivity.undoMakeAnnouncement(activity);
                break;
            case 6:
                ForumTopicActivity.makeActivity(activity);
                break;
            case 7:
                ForumTopicActivity.undoMakeActivity(activity);
                break;
            case 10:
            	activity.deleteTopic();
                break;
            case 8:
                ForumTopicActivity.makeMarrow(activity);
                break;
            case 9:
                ForumTopicActivity.undoMakeMarrow(activity);
                break;
            // Comment actions read their target message from action.data cast to ChatMessage, so
            // an item with id 13, 14 or 15 must carry one or the cast throws.
            case 13:
            	activity.showReplyText((ChatMessage)action.data);
                break;
            case 14:
                ForumTopicActivity.deleteComment(activity, (ChatMessage)action.data);
                break;
            case 15:
                ForumTopicActivity.reportComment(activity, (ChatMessage)action.data);
                break;
            // Any id not listed, such as 12, does nothing.
            default:
                break;
        }
    }
}
