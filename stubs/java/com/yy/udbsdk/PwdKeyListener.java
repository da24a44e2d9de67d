// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the password field signs in. Typing over the mask of a remembered password drops the
 * remembered session key, so the typed password is used.
 */
class PwdKeyListener implements View.OnKeyListener {
    final Login_Activity activity;

    PwdKeyListener(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.onLoginClick();
            return true;
        }
        if (activity.state.account.sessionKey != null) {
            activity.state.account.sessionKey = null;
            activity.setPasswordMask(false);
        }
        return false;
    }
}
