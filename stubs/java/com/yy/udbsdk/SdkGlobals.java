// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.content.Context;

/**
 * State the SDK's screens share: the listener of the running sign-in, the app id, the last
 * account signed in, and a screen kept open after signing in.
 */
class SdkGlobals {
    static volatile UIListener uiListener;
    static volatile Login_Activity pendingActivity;
    static volatile String appid;
    /** Kept as set; this stand-in has one sign-in service for both modes. */
    static volatile boolean testMode;
    static volatile Ret_DoLogin lastLogin;
    static volatile String lastLoginAppid;
    static volatile Context context;

    static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
