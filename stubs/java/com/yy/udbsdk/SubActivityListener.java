// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.os.Bundle;

/**
 * Outcome of the registration and password-change screens opened from the sign-in screen: a
 * finished one puts its account name in the field, ready for its password.
 */
class SubActivityListener implements UIListener {
    final Login_Activity activity;

    SubActivityListener(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(Bundle bundle) {
        String uname = bundle != null ? bundle.getString("uname") : null;
        if (uname != null) {
            activity.state.account.clear();
            activity.state.account.uname = uname;
            activity.unameEdit.setText(uname);
            activity.setPasswordMask(false);
            activity.pwdEdit.requestFocus();
        }
    }

    @Override
    public void onError(UIError error) {
        activity.showToast(error.errorMessage);
    }

    @Override
    public void onCancel() {
        // the sign-in screen stays as it was
    }
}
