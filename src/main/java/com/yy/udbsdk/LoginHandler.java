/*
 * Turns numbered messages into UI changes and listener callbacks on the owning Login_Activity, on
 * the Looper of the thread that built it. Message 2 shows a progress dialog before a login starts.
 * Message 0 reads the outcome stored in loginTask and reports it. Message 1 reports cancellation,
 * and message 3 closes an activity left waiting behind a message dialog. Case 0 assumes loginTask
 * is set, and clears it on success and on the wrong-password path so a later click can start a new
 * task.
 */
package com.yy.udbsdk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {
    private Login_Activity activity = null;

    public LoginHandler(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: // '\0'
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                    activity.progressDialog = null;
                }
                // A fatal error finishes the activity before the listener hears of it, and it is
                // reported with reportError rather than reportResult.
                UIError error = activity.loginTask.getFatalError();
                UIError uiError;
                Bundle bundle;
                if (error != null) {
                    activity.finish();
                    ResultReporter.reportError(error);
                    activity.uiListener.onError(error);
                    break;
                }

                uiError = activity.loginTask.getLoginError();
                if (uiError != null) {
                    ResultReporter.reportResult(uiError, activity.loginTask.getAccessToken());
                    // In UI mode, error codes -9 and -8 keep the screen open: a toast is shown,
                    // the password field is emptied and focused, and loginTask is reset so the
                    // user can retry. Any other error, or no-UI mode, finishes with onError.
                    if (!activity.noUiMode && (uiError.errorCode == -9 || uiError.errorCode == -8)) {
                        Toast.makeText(activity, "\u8d26\u6237\u4e0d\u5b58\u5728\u6216\u5bc6\u7801\u9519\u8bef",
                                Toast.LENGTH_LONG).show();
                        activity.setPasswordMask(false);
                        activity.pwdEdit.requestFocus();
                        activity.loginTask = null;
                        break;
                    }

                    activity.finish();
                    activity.uiListener.onError(uiError);
                    break;
                }

                // Success is reported as step 1 with code 0, and the bundle for onDone carries the
                // uids, the name, the event and the raw session token under fixed keys.
                final String accessToken = activity.loginTask.getAccessToken();
                ResultReporter.reportResult(new UIError("doLogin", 1, 0, "login success", ""), accessToken);
                Ret_DoLogin doLoginResult = activity.loginTask.getResult();
                bundle = new Bundle();
                long udbUid = doLoginResult.udbuid;
                long yyUid = doLoginResult.yyuid;
                String unameResult = doLoginResult.uname;
                bundle.putLong("udbuid", udbUid);
                bundle.putLong("yyuid", yyUid);
                bundle.putString("uname", unameResult);
                bundle.putString("event", "doLogin");
                bundle.putInt("step", 1);
                bundle.putByteArray("session_key", doLoginResult.session_token);
                // The account is persisted only in UI mode, and the session token is kept only
                // when remember-password is on; otherwise any stored key is dropped.
                if (!activity.noUiMode) {
                    activity.state.account.uname = doLoginResult.uname;
                    activity.state.account.yyuid = doLoginResult.yyuid;
                    activity.state.account.udbuid = doLoginResult.udbuid;
                    if (activity.state.rememberPwd)
                        activity.state.account.sessionKey = doLoginResult.session_token;
                    else
                        activity.state.account.sessionKey = null;
                    activity.state.save();
                    // The login time is stamped after state.save and just before AccountStore.save
                    // writes the account record.
                    activity.state.account.lastLoginTime = System.currentTimeMillis();
                    AccountStore.save(activity.state.account);
                }
                // When the launching intent supplies this extra, a progress dialog with its text
                // stays up and the activity is parked in SdkGlobals.pendingActivity instead of
                // finishing; message 3 later dismisses and finishes it.
                final String keyName = "showMsgDialogBeforeOnDone";
                String showMsgDialogBeforeOnDone = null;
                Bundle extras = activity.getIntent().getExtras();
                if (extras != null) {
                    showMsgDialogBeforeOnDone = extras.getString(keyName);
                }
                if (showMsgDialogBeforeOnDone != null) {
                    activity.progressDialog = ProgressDialog.show(activity, "\u8BF7\u7A0D\u5019",
                            showMsgDialogBeforeOnDone);
                    SdkGlobals.pendingActivity = activity;
                } else {
                    activity.finish();
                }
                // onDone is called in both branches, after the activity is either finished or
                // parked.
                activity.uiListener.onDone(bundle);
                activity.loginTask = null;
                break;

            case 1: // '\001'
                // Sent from onBackPressed; only the listener is notified, and the back press
                // itself closes the activity.
                activity.uiListener.onCancel();
                break;

            case 2: // '\002'
                // Any dialog already showing is dismissed first, so only one progress dialog
                // exists; no-UI mode shows none.
                if (!activity.noUiMode) {
                    if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                        activity.progressDialog = null;
                    }
                    if (activity != null) {
                        activity.progressDialog = ProgressDialog.show(activity, "\u8BF7\u7A0D\u5019",
                                "\u6B63\u5728\u6267\u884C\u767B\u5F55\u76F8\u5173\u6307\u4EE4...", true);
                    }
                }
                break;

            case 3: // '\003'
                // Dismisses the dialog shown for showMsgDialogBeforeOnDone, finishes the parked
                // activity and drops the global reference to it.
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                activity.finish();
                SdkGlobals.pendingActivity = null;
                break;
        }

    }
}
