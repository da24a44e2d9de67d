/*
 * Centred, full-width dialog with a back button and a go-to-details button for the game id given
 * at construction. Its buttons and dismiss listener are bound inside onCreateContentView, right
 * after the views are found. Static helpers expose the activity and game id to outside code.
 */
package com.duowan.gaga.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.UserGiftCopyDismissListener;
import unnamed.UserGiftCopyCloseListener;
import unnamed.UserGiftCopyDetailListener;

public class UserGiftCopyDialog extends GDialog {
    private Activity mActivity;
    private TextView mCancelBtn;
    private TextView mGotoBtn;
    private long mGameId;

    public static long gameIdOf(UserGiftCopyDialog dialog) {
        return dialog.mGameId;
    }

    public static Activity setActivity(UserGiftCopyDialog dialog, Activity activity) {
        dialog.mActivity = activity;
        return activity;
    }

    public static Activity activityOf(UserGiftCopyDialog dialog) {
        return dialog.mActivity;
    }

    public UserGiftCopyDialog(Activity mContext,long mGameId) {
        super(mContext);
        mActivity = mContext;
        // Width spans the screen and height wraps the content; a tap outside cancels.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        this.mGameId = mGameId;
    }


    @Override
    public int getContentViewResource() {
        return R.layout.dialog_user_gift_copy;
    }


    @Override
    protected void onCreateContentView(View convertView){
        super.onCreateContentView(convertView);
        // Both views come from the inflated convertView and must be non-null, since bindButtons
        // dereferences them immediately.
        mCancelBtn = (TextView) convertView.findViewById(R.id.dugc_back);
        mGotoBtn = (TextView) convertView.findViewById(R.id.dugc_go);
        bindButtons();
    }

    private void bindButtons(){
        setOnDismissListener(new UserGiftCopyDismissListener(this));
        mCancelBtn.setOnClickListener(new UserGiftCopyCloseListener(this));
        mGotoBtn.setOnClickListener(new UserGiftCopyDetailListener(this));

    }

}
