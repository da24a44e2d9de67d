/*
 * Dialog with cancel and apply views. It keeps the context it was built with, so the click
 * listener classes can reach it through getDialogContext. Views are found in onCreateContentView,
 * and listeners are attached right after.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;

import com.duowan.gagax.R;

import unnamed.RegisterRecommendDismissClickListener;
import unnamed.RegisterRecommendSubmitClickListener;

public class RegisterRecommendDialog extends GDialog{
    private Context mContext;

    private View mCancelBtn;
    private View mApplyBtn;

    // Accessor used by the listener classes.
    public static Context getDialogContext(RegisterRecommendDialog dialog) {
        return dialog.mContext;
    }

    public RegisterRecommendDialog(Context context) {
        super(context);
        // Kept separately from the base class so getDialogContext can return exactly the context
        // given here.
        mContext = context;
    }

    @Override
    protected void onCreateContentView(View parent) {
        super.onCreateContentView(parent);

        // Held as plain View because only click listeners are set on them.
        mCancelBtn = parent.findViewById(R.id.dag_back);
        mApplyBtn = parent.findViewById(R.id.dag_apply);

        setListeners();
    }

    private void setListeners(){
        mCancelBtn.setOnClickListener(new RegisterRecommendDismissClickListener(this));
        mApplyBtn.setOnClickListener(new RegisterRecommendSubmitClickListener(this));
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_register_recommend;
    }
}
