/*
 * Converts the protocol messages of one received group batch into database records for that group,
 * returned as a list; the save task runs it inside a database transaction.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import protocol.GroupMsg;

class GroupMsgConvertTask implements Callable {
	final GroupMsgSaveTask task;

	GroupMsgConvertTask(GroupMsgSaveTask task) {
		super();
		this.task = task;
	}

	public Object call() throws Exception {
		return convertMessages();
	}

	//异步执行，返回JGroupMessage的list
	public List<JDb.JGroupMessage> convertMessages() throws Exception {
		List<GroupMsg> msgs = task.msgList.msgs;
		List<JDb.JGroupMessage> all = Collections
				.synchronizedList(new ArrayList<JDb.JGroupMessage>());
		// Input order is kept, and an empty batch gives an empty list.
		for (GroupMsg msg : msgs) {
			JDb.JGroupMessage jmsg = JDb.JGroupMessage.create(task.gid, msg);
			all.add(jmsg);
		}
		return all;
	}
}
