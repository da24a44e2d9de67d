// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.view.View;

/** Leaves the screen as the Back key does, so the listener is told of the cancel. */
class BackClickListener implements View.OnClickListener {
    final Login_Activity activity;

    BackClickListener(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
