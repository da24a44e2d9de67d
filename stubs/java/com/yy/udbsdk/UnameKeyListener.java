// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the name field moves on to the password. Editing the name of a remembered account
 * drops that account, so its session key is not sent for another name.
 */
class UnameKeyListener implements View.OnKeyListener {
    final Login_Activity activity;

    UnameKeyListener(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.pwdEdit.requestFocus();
            return true;
        }
        if (activity.state.account.sessionKey != null) {
            activity.state.account.clear();
            activity.setPasswordMask(false);
        }
        return false;
    }
}
