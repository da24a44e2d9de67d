/*
 * Passes the reply to ActivateTask's activation request on to that task's callback. IO failures go
 * to onNetError, and only a response with header high 1 and low 3 reaches onResult; any other
 * response is dropped.
 */
package unnamed;

import java.io.IOException;

class ActivateNetListener implements NetCall.NetDataListener {

	final ActivateTask task;

	ActivateNetListener(final ActivateTask task) {
		this.task = task;
	}

	@Override
	public void onException(NetCall netCall, int timeout, IOException e) {
		task.callback.onNetError(timeout, e);
	}

	@Override
	public void onData(NetCall netCall, Response reponse) {
		if (reponse.getHeader().high == 1 && reponse.getHeader().low == 3) {
			task.callback.onResult(reponse.getBody().userActivateRes);
		}
	}
}
