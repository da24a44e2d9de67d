// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.widget.CompoundButton;

/** Keeps the "remember password" choice in the screen's state; it is saved with the next sign-in. */
class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Login_Activity activity;

    RememberCheckListener(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.state.rememberPwd = isChecked;
    }
}
