/*
 * Runnable posted to the database queue that passes a read-revision reply to the group chat
 * controller.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class MsgReadRevisionTask implements Runnable {
	final MsgPushModule owner;
	final Response response;

	MsgReadRevisionTask(MsgPushModule owner, Response response) {
		this.owner = owner;
		this.response = response;
	}

	public void run() {
		Ln.getGroupChatController().onMsgReadRevisionGetRes(this.response);
	}
}
