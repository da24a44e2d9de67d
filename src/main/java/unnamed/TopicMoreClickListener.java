/*
 * Click handler that opens the topic action dialog with the topic-level actions from getActions.
 * The dialog is created on first use and stored on the activity, so the comment actions opened by
 * TopicItemClickListener reuse the same instance.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.CommonActionDialog;
import com.duowan.gaga.ui.forum.ForumTopicActivity;

public class TopicMoreClickListener implements View.OnClickListener {
	final ForumTopicActivity activity;
	
	public TopicMoreClickListener (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
    {
    	if (ForumTopicActivity.getActionDialog(activity) == null)
    	{
    		ForumTopicActivity.setActionDialog(activity, new CommonActionDialog(activity, activity.mDialogListener));
    	}
        CommonActionDialog actionDialog = ForumTopicActivity.getActionDialog(activity);
        actionDialog.show(ForumTopicActivity.getActions(activity));
    }
}
