/*
 * Passes the reply to TokenRequestTask's phone token request on to its callback. IO errors go to
 * onNetError, and only a response with header high 1 and low 35 reaches onResult; others are
 * dropped.
 */
package unnamed;

import java.io.IOException;

class TokenNetListener implements NetCall.NetDataListener {

	final TokenRequestTask task;

	TokenNetListener(final TokenRequestTask task) {
		this.task = task;
	}

	@Override
	public void onException(NetCall netCall, int timeout, IOException e) {
		task.callback.onNetError(timeout, e);
	}

	@Override
	public void onData(NetCall netCall, Response reponse) {
		if (reponse.getHeader().high == 1 && reponse.getHeader().low == 35) {
			task.callback.onResult(reponse.getBody().UserTokenRes);
		}
	}
}
