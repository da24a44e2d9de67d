// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the sign-in screen shows: the account in the fields and whether its password is
 * remembered. The choice and the last account's name and ids are kept between visits.
 */
class LoginState {
    private static final String PREFS = "udbsdk_state";

    private final Login_Activity activity;
    AccountInfo account = new AccountInfo();
    boolean rememberPwd;

    LoginState(Login_Activity activity) {
        this.activity = activity;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Starts from the given name, or from the last saved account's when the name is null. */
    void load(String uname) {
        SharedPreferences prefs = prefs();
        rememberPwd = prefs.getBoolean("rememberPwd", false);
        account = new AccountInfo();
        if (uname != null) {
            account.uname = uname;
        } else {
            account.uname = prefs.getString("uname", null);
            account.yyuid = prefs.getLong("yyuid", 0L);
            account.udbuid = prefs.getLong("udbuid", 0L);
        }
    }

    void save() {
        prefs().edit()
                .putBoolean("rememberPwd", rememberPwd)
                .putString("uname", account.uname)
                .putLong("yyuid", account.yyuid)
                .putLong("udbuid", account.udbuid)
                .commit();
    }
}
