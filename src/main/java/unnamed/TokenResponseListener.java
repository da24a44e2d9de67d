/*
 * Passes the token from a response with header high 18 and low 67 to the login callback. Any other
 * response, and any timeout, produces no callback at all.
 */
package unnamed;

final class TokenResponseListener implements RequestManager.RequestCallback {

	final NetRequests.LoginCallback callback;

	TokenResponseListener(final NetRequests.LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onRespond(Response rsp) {
		if (rsp.getHeader().high == 18 && rsp.getHeader().low == 67) {
			callback.onResult(rsp.getBody().UserTokenRes);
		}
	}

	@Override
	public void onTimeOut(Response rsp) {
	}

}
