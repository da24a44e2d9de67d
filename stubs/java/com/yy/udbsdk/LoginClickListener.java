// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.view.View;

/** Signs in with what the fields hold. */
class LoginClickListener implements View.OnClickListener {
    final Login_Activity activity;

    LoginClickListener(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLoginClick();
    }
}
