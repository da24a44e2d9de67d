/*
 * Deletes from the local database the user-message record of every chat message in a list,
 * skipping messages that have none.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.List;

class DeleteSendMsgTask implements Runnable {
	final MessageSyncManager owner;
	final List sendMsgs;

	DeleteSendMsgTask(MessageSyncManager msm, List msgs) {
		super();
		this.owner = msm;
		this.sendMsgs = msgs;
	}

	public void run() {
		for (ChatMessage curMsg : (List<ChatMessage>) sendMsgs) {
			if (curMsg.userMessage != null) {
				Ln.getLocalDb().delete(curMsg.userMessage);
			}
		}
	}
}
