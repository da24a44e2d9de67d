/*
 * Handles the QQ user-info reply that follows a login. It takes the nickname from the reply and
 * the token and openid from the earlier login JSON. It reports that login JSON to resultCallback,
 * then saves the QQ account and triggers relogin.
 */
package unnamed;

import com.duowan.gagax.R;

import org.json.JSONException;
import org.json.JSONObject;

final class QqUserInfoListener extends NetRequests.QqUiListener {

	final JSONObject json;
	final NetRequests.LoginCallback2 resultCallback;

	QqUserInfoListener(final NetRequests.LoginCallback2 callback,
		final JSONObject json,
		final NetRequests.LoginCallback2 resultCallback) {

		super(callback);
		this.json = json;
		this.resultCallback = resultCallback;
	}

	@Override
	public void onComplete(Object response) {
		JSONObject obj = (JSONObject) response;
		try {
			// name stays null when the reply has no nickname, and that null is saved as the user
			// name.
			String name = null;
			if (obj.has("nickname")) {
				name = obj.getString("nickname");
			}

			// getString throws JSONException if either key is missing, which skips both the
			// callback and the save.
			String access_token = json.getString("access_token");
			String openid = json.getString("openid");

			if (resultCallback != null) {
				resultCallback.onComplete(json);
			}

			NetRequests.saveQqLogin(name, access_token, openid);

		} catch (JSONException e) {
			// the login result holds the access token, so it is not logged
			Logger.error(this, "get qq user name error:" + e.toString() + " qqUserInfo:" + obj.toString());
			NetRequests.showQqLoginError(null, BaseModule.application.getString(R.string.parse_json_error), resultCallback);
		}
	}
}
