/*
 * After the dialog's add-friend request succeeds, asks the contact callbacks handler to update the
 * recommended application identified by its version. The update is skipped when the row no longer
 * has a contact.
 */
package unnamed;

import com.duowan.gaga.ui.contact.view.ContactApplyRecommendItem;
import com.duowan.gaga.ui.dialog.ApplyContactDialog;

class ContactRecommendAddFriendListener implements ApplyContactDialog.OnAddFriendListener {
	final ContactRecommendAddClickListener owner;

	ContactRecommendAddFriendListener(ContactRecommendAddClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAddFriendSuc() {
		if (ContactApplyRecommendItem.getContact(this.owner.item) != null) {
			LogTags.contactTag.getHandlerAs(ModuleCallbacks.ContactCallbacks.class).updateContactApply(
			        ContactApplyRecommendItem.getContact(this.owner.item).version, null);
		}
	}
}
