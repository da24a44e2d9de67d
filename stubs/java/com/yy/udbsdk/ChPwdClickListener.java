// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.view.View;

/** Opens the password change. */
class ChPwdClickListener implements View.OnClickListener {
    final Login_Activity activity;

    ChPwdClickListener(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChPwdClick();
    }
}
