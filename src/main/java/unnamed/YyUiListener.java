/*
 * Receives the YY SDK login outcome. An error is shown as a toast before the callback hears of it,
 * and a cancel is logged and forwarded. On success the SDK token is read and the YY login saved,
 * which triggers relogin, and only then is the callback notified.
 */
package unnamed;

import android.os.Bundle;

import com.yy.udbsdk.UICalls;
import com.yy.udbsdk.UIError;
import com.yy.udbsdk.UIListener;

final class YyUiListener implements UIListener {

	final NetRequests.YyLoginCallback callback;

	YyUiListener(final NetRequests.YyLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(UIError error) {
		NetRequests.showYyLoginError(error);
		if (callback != null) {
			callback.onError(error);
		}
	}

	@Override
	public void onDone(Bundle bundle) {
		Logger.info(this, "yy login done");

		byte[] tokenBytes = UICalls.getTokens("YOUR_UDB_APPID");
		// new String uses the platform default charset to turn the token bytes into text.
		String token = new String(tokenBytes);

		NetRequests.saveYyLogin(bundle.getString("uname"), token);
		if (callback != null) {
			callback.onDone(bundle);
		}
	}

	@Override
	public void onCancel() {
		Logger.error(this, "yy login cancel");
		if (callback != null) {
			callback.onCancel();
		}
	}

}
