/*
 * Collects a nickname in a text field, checks it, and hands it to the user profile for submission.
 * Other classes reach the check through applyNickname. The checks run in a fixed order: network,
 * then empty text, then the nickname pattern. The first failure shows a toast and leaves the
 * dialog open. On success the trimmed name is stored as the "nickname" field, submitUserInfo is
 * called on the user callbacks handler, and the dialog closes.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.NetworkUtils;
import unnamed.NickSettingDismissClickListener;
import unnamed.NickSettingDismissListener;
import unnamed.NickSettingSaveClickListener;
import unnamed.ToastUtil;
import unnamed.UserProfile;

public class NickSettingDialog extends GDialog {
    private EditText mInput;
    private TextView mCancelBtn;
    private TextView mApplyBtn;

    // Accessor used by the listener classes.
    public static void applyNickname(NickSettingDialog dialog) {
        dialog.validateAndSaveNickname();
    }

    public NickSettingDialog(Context context) {
        super(context);

        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_nick_setting;
    }

    @Override
    protected void onCreateContentView(View parent) {
        super.onCreateContentView(parent);

        mInput = (EditText)parent.findViewById(R.id.dag_input);
        mCancelBtn = (TextView)parent.findViewById(R.id.dag_back);
        mApplyBtn = (TextView)parent.findViewById(R.id.dag_apply);

        setListeners();
    }

    private void setListeners() {
        setOnDismissListener(new NickSettingDismissListener(this));
        mCancelBtn.setOnClickListener(new NickSettingDismissClickListener(this));
        mApplyBtn.setOnClickListener(new NickSettingSaveClickListener(this));
    }

    private void validateAndSaveNickname(){
        // The network check comes before the input is read. When offline, the network toast shows
        // even if the field is also empty or invalid.
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.showToastRes(R.string.net_problem_please_retry);
            return;
        }

        String name = mInput.getText().toString();
        // TextUtils.isEmpty is true for null or zero length. Text of only spaces is not empty
        // here, so it goes on to the pattern check.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastRes(R.string.register_username_null);
        } else if (!UserProfile.USER_NICK_REGEX.matcher(name).matches()) {
            ToastUtil.showToastRes(R.string.name_problem_please_retry);
        } else {
            // The saved value is trimmed, so with a pattern that allows outer spaces, input " ab "
            // is stored as "ab".
            ModuleHolders.usrHolder.getAs(UserProfile.class).userInfo.setValue("nickname", name.trim());
            // Runs after setValue, so a submit that reads the user info sees the new nickname.
            LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).submitUserInfo();
            // Reached only on success. Every failure branch above leaves the dialog showing.
            dismiss();
        }
    }
}
