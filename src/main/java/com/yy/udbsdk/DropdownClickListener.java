/*
 * Opens the saved-account dropdown under the username row when the arrow is clicked, by handing
 * the row's view to showAccountPopup.
 */
package com.yy.udbsdk;

import android.view.View;

class DropdownClickListener implements View.OnClickListener {
    final Login_Activity activity;

    DropdownClickListener(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAccountPopup(activity.unameParent);
    }
}
