/*
 * Runnable that calls asyncInit on the held contact list item on whatever thread runs it.
 */
package unnamed;

import com.duowan.gaga.ui.contact.view.ContactListItem;

public class ContactItemAsyncInitRunnable implements Runnable {
    final ContactListItem item;

    public ContactItemAsyncInitRunnable(ContactListItem item) {
        this.item = item;
    }

    public void run() {
        item.asyncInit();
    }
}
