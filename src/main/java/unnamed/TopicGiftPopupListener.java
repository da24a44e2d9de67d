/*
 * Handles item clicks in the topic's gift popup, choosing an action by the clicked view's id. Each
 * handled item dismisses the popup after its action, and any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.UserTreasureBoxDialog;
import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gagax.R;

public class TopicGiftPopupListener implements OnItemClickedListener {
	final ForumTopicActivity activity;
	
	public TopicGiftPopupListener (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClicked(View view, Object data) {
		switch (view.getId())
		{
		case R.id.forum_popup_send_gift_list:
			// data is cast to long[], so this item must supply a long array; any other type throws
			// ClassCastException.
			ForumTopicActivity.openPropList(activity, (long[])data);
			ForumTopicActivity.getGiftPopup(activity).dismiss();
			break;
		case R.id.forum_popup_my_pocket:
			new UserTreasureBoxDialog(activity).show();
			ForumTopicActivity.getGiftPopup(activity).dismiss();
			break;
		}
	}
}
