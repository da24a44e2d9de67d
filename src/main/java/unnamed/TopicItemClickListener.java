/*
 * Handles clicks on buttons inside topic message rows. The gift popup and the action dialog are
 * each created on first use and stored back on the activity. Later clicks therefore reuse one
 * instance of each, and button ids other than the two listed do nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.CommonActionDialog;
import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gaga.ui.forum.view.ForumGiftPopup;
import com.duowan.gagax.R;

public class TopicItemClickListener implements ForumTopicMsgAdapter.ItemClickListener {
	final ForumTopicActivity activity;
	
	public TopicItemClickListener (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view, ChatMessage msg) {
		switch (view.getId())
		{
			case R.id.forum_topic_list_item_send_prop_btn:
				if (ForumTopicActivity.getGiftPopup(activity) == null)
                {
                    // Created with the activity's forum click listener, so clicks inside the popup
                    // go to the activity's handler.
                    ForumTopicActivity.setGiftPopup(activity, new ForumGiftPopup(activity, ForumTopicActivity.getForumClickListener(activity)));
                }
                // Re-prepared with the group id and the clicked message's version and userId on
                // every click, so a reused popup shows data for the current message.
                ForumTopicActivity.getGiftPopup(activity).prepare(ForumTopicActivity.getGid(activity), msg.version, msg.userId);
                ForumTopicActivity.getGiftPopup(activity).showAsDropDown(view, 0);
                break;
            case R.id.forum_topic_list_item_reply_btn:
            	if (ForumTopicActivity.getActionDialog(activity) == null)
                {
                    // The dialog gets the activity's mDialogListener, so comment picks go through
                    // the same handler as the topic menu. The actions shown come from
                    // getCommentActions for the clicked message.
                    ForumTopicActivity.setActionDialog(activity, new CommonActionDialog(activity, activity.mDialogListener));
                }
                CommonActionDialog actionDialog = ForumTopicActivity.getActionDialog(activity);
                actionDialog.show(ForumTopicActivity.getCommentActions(activity, msg));
                break;
		}
	}
}
