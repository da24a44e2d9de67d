// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

/**
 * Signs in on a worker thread through {@link UICalls#verifier}, then tells the screen's handler
 * (message 0), which reads the outcome from the getters.
 */
class LoginTask extends Thread {
    private final Login_Activity activity;
    private String uname;
    private String password;
    private byte[] sessionKey;
    private boolean useLastToken;

    private volatile UIError fatalError;
    private volatile UIError loginError;
    private volatile Ret_DoLogin result;

    LoginTask(Login_Activity activity) {
        super("udbsdk-login");
        this.activity = activity;
    }

    /**
     * The uids are those stored with a remembered account; the sign-in service gives them again,
     * so they are not sent. With useLastToken the account signed in last on this device is used.
     */
    void setParams(String uname, String password, byte[] sessionKey, long udbuid, long yyuid, boolean useLastToken) {
        this.uname = uname;
        this.password = password;
        this.sessionKey = sessionKey;
        this.useLastToken = useLastToken;
    }

    @Override
    public void run() {
        try {
            login();
        } finally {
            activity.handler.sendEmptyMessage(0);
        }
    }

    private void login() {
        UICalls.Verifier verifier = UICalls.verifier;
        if (verifier == null) {
            fatalError = new UIError("doLogin", 1, -2, "the sign-in service is not available", "");
            return;
        }
        if (useLastToken) {
            Ret_DoLogin last = SdkGlobals.lastLogin;
            if (last == null || last.session_token == null) {
                loginError = new UIError("doLogin", 1, -8, "no account has signed in on this device", "");
                return;
            }
            uname = last.uname;
            password = "";
            sessionKey = last.session_token;
        }
        final String appid = SdkGlobals.appid;
        Ret_DoLogin account = verifier.verify(appid, uname, sessionKey != null ? "" : password, sessionKey);
        if (account == null) {
            loginError = new UIError("doLogin", 1, -9, "wrong account or password", "");
            return;
        }
        SdkGlobals.lastLoginAppid = appid;
        SdkGlobals.lastLogin = account;
        result = account;
    }

    UIError getFatalError() {
        return fatalError;
    }

    UIError getLoginError() {
        return loginError;
    }

    /** The access token of a successful sign-in, else null. */
    String getAccessToken() {
        Ret_DoLogin account = result;
        return account != null ? account.access_token : null;
    }

    Ret_DoLogin getResult() {
        return result;
    }
}
