package unnamed;

import android.app.Activity;

import com.duowan.gagax.R;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * loginQq passes the same listener as both callback and resultCallback: the base class uses
 * callback for errors and cancel, and onComplete uses resultCallback.
 */
final class QqLoginListener extends NetRequests.QqUiListener {

	final Tencent tencent;
	final NetRequests.LoginCallback2 resultCallback;
	final Activity activity;

	QqLoginListener(NetRequests.LoginCallback2 callback,
		final Tencent tencent,
		final Activity activity,
		final NetRequests.LoginCallback2 resultCallback) {

		super(callback);
		this.tencent = tencent;
		this.activity = activity;
		this.resultCallback = resultCallback;
	}

	@Override
	public void onComplete(Object response) {
		// If the session is not valid, the user-info fetch is skipped and the invalid_session
		// error is shown instead.
		if (tencent.isSessionValid()) {
			// The response must be a JSONObject, or the cast throws ClassCastException.
			JSONObject jsonObj = (JSONObject) response;
			NetRequests.fetchQqUserInfo(jsonObj, activity, tencent, resultCallback);
		} else {
			NetRequests.showQqLoginError(null,
				BaseModule.application.getString(R.string.invalid_session),
				resultCallback);
		}
	}
}
