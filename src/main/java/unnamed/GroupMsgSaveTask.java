/*
 * Handles one received group batch by converting its messages into database records inside a
 * transaction, then passing the records to the main thread. There they are merged into the window,
 * and follow-up requests are added to the shared request list.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.List;

import protocol.GroupMsgList;

class GroupMsgSaveTask implements Runnable {
	final MessageSyncManager owner;
	final GroupMsgList msgList;
	final long gid;
	final long revision;
	final List reqList;

	GroupMsgSaveTask(MessageSyncManager msm, GroupMsgList lst, long gidx,
			long revx, List reqs) {
		super();
		this.owner = msm;
		this.msgList = lst;
		this.gid = gidx;
		this.revision = revx;
		this.reqList = reqs;
	}

	public void run() {
		List<JDb.JGroupMessage> gmsgs = (List<JDb.JGroupMessage>) Ln
				.getLocalDb().callTransaction(new GroupMsgConvertTask(this));
		Ln.runOnMainThread(new GroupMsgApplyTask(this, gmsgs));
	}
}
