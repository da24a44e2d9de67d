// Stand-in for the Tencent QQ SDK: signs in only the QQ account a test or the server stand-in puts on the device; no network.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile of the QQ account a session belongs to.
 */
public class UserInfo {
    private final Tencent.QQToken mToken;

    public UserInfo(Context context, Tencent.QQToken token) {
        mToken = token;
    }

    /**
     * The listener gets {"ret":0,"nickname":...} on the main thread when the session's token is
     * that of the account signed in on the device, else an error.
     */
    public void getUserInfo(final IUiListener listener) {
        // The SDK fetches more fields from the server; here ret and nickname come from the device
        // account.
        final Tencent.Account account = Tencent.deviceAccount;
        final Handler main = new Handler(Looper.getMainLooper());
        if (account == null || mToken.accessToken == null || !account.accessToken.equals(mToken.accessToken)
                || !account.openId.equals(mToken.openId)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(-1, "the QQ session is not valid", null));
                }
            });
            return;
        }
        final JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            if (account.nickname != null) {
                profile.put("nickname", account.nickname);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(profile);
            }
        });
    }
}
