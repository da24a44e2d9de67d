/*
 * Click handler that ignores the clicked view and passes the click to the activity's
 * accessShareToChecked accessor.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.ForumShareToGuildActivity;

public class ShareToGuildClickListener implements View.OnClickListener {
	final ForumShareToGuildActivity activity;
	
	public ShareToGuildClickListener (ForumShareToGuildActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v)
    {
        ForumShareToGuildActivity.accessShareToChecked(activity);
    }
}
