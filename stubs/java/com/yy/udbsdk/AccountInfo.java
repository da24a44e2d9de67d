// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

/**
 * An account saved on this device: its name and ids, the session key when its password is
 * remembered, and when it last signed in.
 */
class AccountInfo {
    String uname;
    byte[] sessionKey;
    long yyuid;
    long udbuid;
    long lastLoginTime;

    void clear() {
        uname = null;
        sessionKey = null;
        yyuid = 0L;
        udbuid = 0L;
        lastLoginTime = 0L;
    }
}
