/*
 * Sends a UserTokenReq carrying the device MAC id and phone number as a login-type message, from
 * an AsyncTask background thread. NetClient hands the reply to a TokenNetListener, which calls
 * this task's callback. The params are not read, and the task result is null.
 */
package unnamed;

import android.os.AsyncTask;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.net.NetClient;

import protocol.PType;
import protocol.SPLogin;
import protocol.UserTokenReq;

final class TokenRequestTask extends AsyncTask<Integer, Void, Integer> {

	final NetRequests.LoginCallback callback;
	final String macId;
	final String phone;

	TokenRequestTask(final String macId, final String phone, final NetRequests.LoginCallback callback) {
		this.macId = macId;
		this.phone = phone;
		this.callback = callback;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return sendTokenRequest(params);
	}

	protected Integer sendTokenRequest(Integer... params) {
		UserTokenReq req = UserTokenReq.newBuilder().macid(macId).mobilephone(phone).build();

		Response rsp = Ln
			.buildMessage(PType.PLogin, SPLogin.PUserTokenReq, Ln.newBodyBuilder().UserTokenReq(req).build());

		NetClient.send(new TokenNetListener(this), rsp);
		return null;
	}
}
