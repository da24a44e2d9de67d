/*
 * Click handler that opens the applicant's user info screen from an application row.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.contact.view.ContactApplyNormalItem;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

import protocol.ContactApplyResult;

public class ContactApplyItemClickListener implements View.OnClickListener {
	final ContactApplyNormalItem item;

	public ContactApplyItemClickListener(ContactApplyNormalItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// For an application still awaiting approval, the application version is passed along with
		// the user id; for every other state only the user id is sent.
		if (ContactApplyNormalItem.getContact(this.item).opresult == ContactApplyResult.ContactApplyApprovaling.getValue()) {
			// The cast requires the row's context to be an Activity.
			UserInfoActivity.goUserInfo((Activity) this.item.getContext(), ContactApplyNormalItem.getKvoUserInfo(this.item).uid,
			        ContactApplyNormalItem.getContact(this.item).version);
		} else {
			UserInfoActivity.goUserInfo((Activity) this.item.getContext(), ContactApplyNormalItem.getKvoUserInfo(this.item).uid);
		}
	}
}
