/*
 * Bottom sheet for a chat with a cancel button and a contact-info button, tied to the user id
 * given at construction. Views are found in onCreateContentView and their listeners attached in
 * onBindListeners, so onBindListeners must run after it. A dismiss listener is set too, and static
 * helpers hand the stored activity and uid to outside code.
 */
package com.duowan.gaga.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.duowan.gagax.R;

import unnamed.UserChatSettingCloseListener;
import unnamed.UserChatUserInfoListener;
import unnamed.UserChatSettingDismissListener;

public class UserChatMoreSettingBottomDialog extends GBottomDialog {
    private Activity mAct;
    private View mUserInfoBtn;
    private View mCancelBtn;
    private long mUid;

    public static Activity activityOf(UserChatMoreSettingBottomDialog dialog) {
        return dialog.mAct;
    }

    public static Activity setActivity(UserChatMoreSettingBottomDialog dialog, Activity act) {
        dialog.mAct = act;
        return act;
    }

    public static long uidOf(UserChatMoreSettingBottomDialog dialog) {
        return dialog.mUid;
    }

    public UserChatMoreSettingBottomDialog( Context context, long uid) {
        super(context, R.style.BottomDialogTransparent);
        mUid = uid;
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        mAct = (Activity)context;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_user_chat_more_setting_bottom;
    }

    @Override
    protected void onCreateContentView(View convertView){
        mCancelBtn = findViewById(R.id.chat_more_cancel_btn);
        mUserInfoBtn = findViewById(R.id.chat_more_contact_info);

    }

    @Override
    protected void onBindListeners() {
        super.onBindListeners();
        mCancelBtn.setOnClickListener(new UserChatSettingCloseListener(this));
        mUserInfoBtn.setOnClickListener(new UserChatUserInfoListener(this));
        setOnDismissListener(new UserChatSettingDismissListener(this));

    }

}
