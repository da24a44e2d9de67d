/*
 * Click handler for the new-friend header: opens ContactApplyListActivity, then tells the contact
 * callbacks the apply list was opened.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.contact.ContactApplyListActivity;
import com.duowan.gaga.ui.contact.view.ContactListNewFriendHead;

public class ContactNewFriendHeadClickListener implements View.OnClickListener {
    final ContactListNewFriendHead head;

    public ContactNewFriendHeadClickListener(ContactListNewFriendHead head) {
        this.head = head;
    }

    public void onClick(View view) {
        // The cast requires the header's context to be an Activity; any other context throws
        // ClassCastException.
        Navigator.startActivity((Activity) this.head.getContext(), ContactApplyListActivity.class);
        LogTags.contactTag.getHandlerAs(ModuleCallbacks.ContactCallbacks.class).onApplyListOpened();
    }
}
