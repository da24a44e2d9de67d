/*
 * Click handler for a recommended contact row that opens the user info screen for the recommended
 * user's uid; the cast requires the row's context to be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.contact.view.ContactApplyRecommendItem;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

public class ContactRecommendClickListener implements View.OnClickListener {
	final ContactApplyRecommendItem item;

	public ContactRecommendClickListener(ContactApplyRecommendItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		UserInfoActivity.goUserInfo((Activity) this.item.getContext(), ContactApplyRecommendItem.getContact(this.item).uid);
	}
}
