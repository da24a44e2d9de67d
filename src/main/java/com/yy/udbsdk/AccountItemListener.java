/*
 * Handles taps on rows of the saved-account popup. Selecting a row copies that account into the
 * login form and the activity state. Removing a row deletes it from AccountStore and from the
 * list. Both methods change fields of the owning Login_Activity directly, and they index into
 * accountList, the same list the adapter shows.
 */
package com.yy.udbsdk;

import android.widget.BaseAdapter;

class AccountItemListener implements ItemListener {
    final Login_Activity activity;

    AccountItemListener(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(BaseAdapter adapter, int position) {
        // A null entry is replaced by an empty AccountInfo, so selecting it clears the form
        // instead of failing.
        AccountInfo accountInfo = (AccountInfo)activity.accountList.get(position);
        if (accountInfo == null)
            accountInfo = new AccountInfo();
        activity.unameEdit.setText(accountInfo.uname);
        // A stored session key stands in for the password, so the field is masked and the remember
        // checkbox is set to match.
        activity.setPasswordMask(accountInfo.sessionKey != null);
        activity.state.account = accountInfo;
        if (accountInfo.sessionKey != null) {
            activity.state.rememberPwd = true;
            activity.rememberCheck.setChecked(true);
        } else {
            activity.state.rememberPwd = false;
            activity.rememberCheck.setChecked(false);
        }
        if (activity.popupWindow != null)
            activity.popupWindow.dismiss();
    }

    @Override
    public void onItemRemoved(BaseAdapter baseadapter, int i) {
        String s = ((AccountInfo)activity.accountList.get(i)).uname;
        AccountStore.remove(s);
        activity.accountList.remove(i);
        baseadapter.notifyDataSetChanged();
        // The form is cleared only when the removed account is the one currently selected.
        if (s.equals(activity.state.account.uname)) {
            activity.state.account.clear();
            activity.unameEdit.setText("");
            activity.setPasswordMask(false);
        }
    }
}
