/*
 * Command registered under "sessionchange" that posts E_SessionChange one second later through the
 * database queue, then returns null.
 */
package unnamed;

import android.content.Context;

import com.duowan.gaga.module.datacenter.JDb;

class SessionChangeListener implements Command {
	final MsgPushModule owner;

	SessionChangeListener(MsgPushModule owner) {
		this.owner = owner;
	}

	public Object execute(Session event, String[] reason, Context cxt) {
		JDb.post(new SessionChangeTask(this), 1000L);
		return null;
	}
}
