// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry points of the sign-in SDK. The sign-in service itself is {@link #verifier}, which the
 * server stand-in (or a test) sets; while it is unset every sign-in is refused.
 */
public class UICalls {

    /** Checks a sign-in against the accounts the sign-in service holds. */
    public interface Verifier {
        /**
         * The account signed in by the name and the password, or by the name and a session token
         * from an earlier sign-in (then password is empty); null refuses the sign-in.
         */
        Ret_DoLogin verify(String appid, String uname, String password, byte[] sessionKey);
    }

    public static volatile Verifier verifier;

    public static void setTestMode(boolean testMode) {
        SdkGlobals.testMode = testMode;
    }

    public static void setAppid(String appid) {
        SdkGlobals.appid = appid;
    }

    /**
     * Opens the sign-in screen with the given extras (with "noUIMode" it signs in from the extras
     * without showing anything); the listener gets the outcome.
     */
    public static void doLogin(Activity activity, UIListener listener, Bundle extras) {
        SdkGlobals.uiListener = listener;
        Intent intent = new Intent(activity, Login_Activity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /** The access token of the last sign-in made for this app id, or null. */
    public static byte[] getTokens(String appid) {
        Ret_DoLogin last = SdkGlobals.lastLogin;
        if (last == null || last.access_token == null || appid == null || !appid.equals(SdkGlobals.lastLoginAppid)) {
            return null;
        }
        return last.access_token.getBytes();
    }

    /** Closes a sign-in screen that was kept open behind a message after signing in. */
    public static void doCloseLoginActivity() {
        Login_Activity pending = SdkGlobals.pendingActivity;
        if (pending != null) {
            pending.handler.sendEmptyMessage(3);
        }
    }

    /** Registering is not offered by this stand-in's sign-in service. */
    public static void doRegister(Activity activity, UIListener listener, Bundle extras) {
        listener.onError(new UIError("doRegister", 1, -5, "registration is not available", ""));
    }

    /** Changing a password is not offered by this stand-in's sign-in service. */
    public static void doChPwd(Activity activity, UIListener listener, Bundle extras) {
        listener.onError(new UIError("doChPwd", 1, -5, "changing the password is not available", ""));
    }
}
