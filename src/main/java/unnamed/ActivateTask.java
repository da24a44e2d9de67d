/*
 * Builds a UserActivateReq from the fields passed in, plus the store channel id from
 * LoginModuleData. It wraps the request in a login-type message and sends it through NetClient
 * from an AsyncTask background thread. The reply comes back later through ActivateNetListener,
 * which calls this task's callback.
 */
package unnamed;

import android.os.AsyncTask;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.login.LoginModuleData;
import com.duowan.gaga.module.net.NetClient;

import protocol.PType;
import protocol.SPLogin;
import protocol.UserActivateReq;

final class ActivateTask extends AsyncTask<Integer, Void, Integer> {
	final String macId;
	final String nick;
	final String password;
	final String token;
	final String identifyingCode;
	final boolean resetPassword;

	final NetRequests.ActivateCallback callback;

	ActivateTask(final String macId, final String identifyingCode, final String nick, final String pwd, final String token, final boolean flag,
		final NetRequests.ActivateCallback callback) {

		this.macId = macId;
		this.identifyingCode = identifyingCode;
		this.nick = nick;
		this.password = pwd;
		this.token = token;
		this.resetPassword = flag;
		this.callback = callback;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return sendActivateRequest(params);
	}

	/**
	 * The params are not read; the task's fields carry all input, and the method returns null once
	 * the message has been handed to NetClient.
	 */
	protected Integer sendActivateRequest(Integer... params) {
		UserActivateReq.Builder builder = UserActivateReq.newBuilder()
			.macid(macId).identifyingCode(identifyingCode).nick(nick).password(password).token(token)
			.fromStore(LoginModuleData.sChannelID);
		// resetpassword is set only when true; when false the builder field is left unset rather
		// than sent as false.
		if (resetPassword) {
			builder.resetpassword(resetPassword);
		}

		UserActivateReq req = builder.build();

		Response rsp = Ln
			.buildMessage(PType.PLogin, SPLogin.PUserActivateReq, Ln.newBodyBuilder().userActivateReq(req).build());

		NetClient.send(new ActivateNetListener(this), rsp);
		return null;
	}
}
