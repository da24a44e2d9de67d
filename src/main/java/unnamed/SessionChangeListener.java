package unnamed;

import android.content.Context;

import com.duowan.gaga.module.datacenter.JDb;

/**
 * Session broadcasts are turned into E_SessionChange one second later; the reason and context are
 * not used.
 */
class SessionChangeListener implements SessionBroadcaster.SessionHandler {
	final MsgPushModule owner;

	SessionChangeListener(MsgPushModule owner) {
		this.owner = owner;
	}

	public Object handle(SessionBroadcaster.SessionEvent event, String[] reason, Context cxt) {
		JDb.post(new SessionChangeTask(this), 1000L);
		return null;
	}
}
