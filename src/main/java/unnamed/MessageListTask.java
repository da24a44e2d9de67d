/*
 * Runs on the main thread to store one page of converted messages in a group's chat cache and
 * notify the cache's observers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

class MessageListTask implements Runnable {
	final GroupTopicManager owner;
	final GroupDataKvo.GroupChatKvo messageCache;
	final int page;
	final ArrayList messages;
	final boolean jumpToPage;
	MessageListTask(GroupTopicManager owner, GroupDataKvo.GroupChatKvo messageCache,
			int page, ArrayList messages, boolean jumpToPage) {
		super();
		this.owner = owner;
		this.messageCache = messageCache;
		this.page = page;
		this.messages = messages;
		this.jumpToPage = jumpToPage;
	}

	@Override
	public void run() {
		this.messageCache.messages.append(this.page, this.messages);
        // A jump sends a messages event carrying the page under "Page", and only then moves
        // currentPageIndex to that page; otherwise a plain messages event is sent.
        if (jumpToPage) {
            Kvo.KvoEvent kvoEvent = this.messageCache.buildKvoEventAbout("messages");
            kvoEvent.extras = new HashMap<String, Object>();
            kvoEvent.extras.put("Page", this.page);
            this.messageCache.notifyKvoEvent(kvoEvent);
            this.messageCache.setValue("currentPageIndex", this.page);
        } else {
            this.messageCache.notifyKvoEvent("messages");
        }
		
	}


}
