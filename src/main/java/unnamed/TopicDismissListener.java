/*
 * Dialog button listener that closes the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.forum.ForumTopicActivity;

public class TopicDismissListener implements DialogInterface.OnClickListener {
	final ForumTopicActivity activity;
	
	public TopicDismissListener (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
