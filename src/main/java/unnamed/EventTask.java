/*
 * Packages one event delivery as a Runnable so it can be queued; run hands the stored target,
 * method delegate and arguments to the handler.
 */
package unnamed;

import unnamed.EventCenter.EventArgs;
import unnamed.EventCenter.Handler;

class EventTask implements Runnable {
	final Handler handler;
	final Object target;
	final MethodDelegate event;
	final EventArgs sender;
	 EventTask(Handler handler, Object target,
			MethodDelegate event, EventArgs sender) {
		super();
		this.handler = handler;
		this.target = target;
		this.event = event;
		this.sender = sender;
	}

	@Override
	public void run() {
		handler.handle(target, event, sender);
	}
}
