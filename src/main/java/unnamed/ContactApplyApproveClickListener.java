/*
 * Click handler for an application row's approve control. It starts the pass action only while the
 * row's application is still in the approving state, so clicks on applications in any other state
 * do nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.contact.view.ContactApplyNormalItem;

import protocol.ContactApplyResult;

public class ContactApplyApproveClickListener implements View.OnClickListener {
	final ContactApplyNormalItem item;

	public ContactApplyApproveClickListener(ContactApplyNormalItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (ContactApplyNormalItem.getContact(this.item).opresult == ContactApplyResult.ContactApplyApprovaling.getValue()) {
			ContactApplyNormalItem.doPassApply(this.item);
		}
	}
}
