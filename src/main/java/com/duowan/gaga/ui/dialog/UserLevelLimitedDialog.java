/*
 * Centred dialog of fixed width whose message is set by show(int) and whose guide view gets a
 * click listener holding the dialog. The context is kept only through a weak reference.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.duowan.gagax.R;

import java.lang.ref.WeakReference;

import unnamed.UserLevelGoldListener;

public class UserLevelLimitedDialog extends GDialog {
    /**
     * Weak, so the dialog alone does not keep the context alive; readers must handle a cleared
     * reference.
     */
    private WeakReference<Context> mContext;
    private TextView mText;

    public static WeakReference contextRefOf(UserLevelLimitedDialog dialog) {
        return dialog.mContext;
    }

    public UserLevelLimitedDialog(Context context) {
        super(context,R.style.GGCenterDialog);
        mContext = new WeakReference<Context>(context);
        // Width comes from a dimension resource and height wraps the content.
        getWindow().setLayout(context.getResources().getDimensionPixelSize(R.dimen.user_level_limit_dialog_width), LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_user_level_limited;
    }

    @Override
    protected void onCreateContentView(View convertView) {
        mText = (TextView) convertView.findViewById(R.id.user_level_limit_text);
        View guide = findViewById(R.id.user_level_limit_guide);
        guide.setOnClickListener(new UserLevelGoldListener(this));
    }

    public void show(int level) {
        // The int overload of setText looks up a string resource, so level is used as a resource
        // id and not shown as a number. mText is set in onCreateContentView, which must have run
        // before this.
        mText.setText(level);
        super.show();
    }

}
