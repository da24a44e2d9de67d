/*
 * Click handler for a recommended contact's add button. It opens an add-contact dialog for the
 * recommended user's uid and attaches a listener that reacts once the friend request succeeds.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.contact.view.ContactApplyRecommendItem;
import com.duowan.gaga.ui.dialog.ApplyContactDialog;

public class ContactRecommendAddClickListener implements View.OnClickListener {
	final ContactApplyRecommendItem item;

	public ContactRecommendAddClickListener(ContactApplyRecommendItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ApplyContactDialog dialog = new ApplyContactDialog(this.item.getContext(), ContactApplyRecommendItem.getContact(this.item).uid);
		// The listener keeps this object so it can reach the row later.
		dialog.setOnAddFriendListener(new ContactRecommendAddFriendListener(this));
		dialog.show();
	}
}
