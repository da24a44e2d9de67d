/*
 * Bottom sheet with delete-contact and cancel actions for the user id given at construction. Views
 * are found in onCreateContentView and their listeners set in onBindListeners, which must
 * therefore run later; static helpers expose the context and uid.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;

import com.duowan.gagax.R;

import unnamed.UserInfoDeleteListener;
import unnamed.UserInfoCloseListener;

public class UserInfoBottomDialog extends GBottomDialog {
    private Context mContext;
    private View mDeleteBtn;
    private View mCancelBtn;
    private long mUid;

    public static Context contextOf(UserInfoBottomDialog dialog) {
        return dialog.mContext;
    }

    public static long uidOf(UserInfoBottomDialog dialog) {
        return dialog.mUid;
    }

    public UserInfoBottomDialog(Context context, long uid) {
        super(context, R.style.BottomDialogTransparent);
        mUid = uid;
        mContext = context;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_user_info_bottom;
    }

    @Override
    protected void onCreateContentView(View convertView){
        // Both ids must exist in the inflated layout, or onBindListeners dereferences null.
        mDeleteBtn = findViewById(R.id.chat_more_delete_contact);
        mCancelBtn = findViewById(R.id.chat_more_cancel_btn);

    }

    @Override
    protected void onBindListeners(){
        super.onBindListeners();
        mDeleteBtn.setOnClickListener(new UserInfoDeleteListener(this));
        mCancelBtn.setOnClickListener(new UserInfoCloseListener(this));
    }

}
