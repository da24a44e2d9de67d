/*
 * Merges a converted group batch into the group's window on the main thread, then asks for further
 * revisions.
 */
package unnamed;

import java.util.List;

class GroupMsgApplyTask implements Runnable {
	final GroupMsgSaveTask task;
	final List messages;

	GroupMsgApplyTask(GroupMsgSaveTask gst, List lst) {
		super();
		this.task = gst;
		this.messages = lst;
	}

	public void run() {
		MessageWindow msgWindow = task.owner.getGroupMsgContainer(task.gid);
		if (msgWindow.isLoaded() && messages.size() > 0) {
			task.owner.applyGroupMessages(task.gid, msgWindow, messages);
		}
		task.owner.fetchGroupMsgs(task.gid, task.revision, task.reqList);
		Long pendingRevision = task.owner.groupRevisions
				.remove(task.gid);
		if (pendingRevision != null) {
			// The entry removed here decides whether a second fetch runs: only a value newer than
			// this batch's revision, or -1, triggers one.
			if (task.revision < pendingRevision || pendingRevision == -1) {
				task.owner.fetchGroupMsgs(task.gid, pendingRevision,
						task.reqList);
			}
		}
	}
}
