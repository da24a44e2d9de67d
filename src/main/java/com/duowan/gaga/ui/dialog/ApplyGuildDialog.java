/*
 * Centered, full-width dialog for applying to join a guild, identified by gid, with a message. It
 * keeps the hosting activity, whose dialog manager shows the progress dialog while the request
 * runs. The ApplyListener passed to show is stored for the listener classes, which reach it and
 * other private state through static accessors. Confirming checks the network and the message
 * length, then sends gid, text and a response listener to the group operation callbacks.
 */
package com.duowan.gaga.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.guild.GuildInfoActivity;
import com.duowan.gagax.R;

import unnamed.ApplyGuildDialogCancelClickListener;
import unnamed.ApplyGuildDialogConfirmClickListener;
import unnamed.ApplyGuildDialogDismissListener;
import unnamed.ApplyGuildInputCounterWatcher;
import unnamed.GuildApplyResponseListener;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.NetworkUtils;
import unnamed.ToastUtil;

public class ApplyGuildDialog extends GDialog {

    private GFragmentActivity mActivity;

    private TextView mCancelBtn;
    private TextView mApplyBtn;
    private EditText mInput;
    private TextView mInputCount;

    private long mGid;

    private GuildInfoActivity.ApplyListener mListener;

    // Accessors used by the listener classes.
    public static void sendApply(ApplyGuildDialog dialog) {
        dialog.apply();
    }

    public static TextView getInputCountView(ApplyGuildDialog dialog) {
        return dialog.mInputCount;
    }

    public static GuildInfoActivity.ApplyListener getListener(ApplyGuildDialog dialog) {
        return dialog.mListener;
    }

    public static GFragmentActivity getHostActivity(ApplyGuildDialog dialog) {
        return dialog.mActivity;
    }

    /**
     * Returns the activity it set, so callers can assign and use it in one expression, including
     * setting it to null.
     */
    public static GFragmentActivity setHostActivity(ApplyGuildDialog dialog, GFragmentActivity activity) {
        dialog.mActivity = activity;
        return activity;
    }

    public ApplyGuildDialog(GFragmentActivity activity, long gid) {
        super(activity);

        mActivity = activity;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        mGid = gid;
    }

    /**
     * The listener is stored before showing, so it is in place when any click or dismiss handler
     * reads it.
     */
    public void show(GuildInfoActivity.ApplyListener listener) {
        mListener = listener;

        super.show();
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_apply_guild;
    }

    @Override
    protected void onCreateContentView(View v) {
        super.onCreateContentView(v);

        mInput = (EditText)v.findViewById(R.id.dag_input);
        mInputCount = (TextView) v.findViewById(R.id.input_count);
        mCancelBtn = (TextView)v.findViewById(R.id.dag_back);
        mApplyBtn = (TextView)v.findViewById(R.id.dag_apply);

        bindListeners();
    }

    private void bindListeners() {
        // The dismiss listener is registered here, so it is only set once the content view has
        // been created.
        setOnDismissListener(new ApplyGuildDialogDismissListener(this));
        mCancelBtn.setOnClickListener(new ApplyGuildDialogCancelClickListener(this));
        mApplyBtn.setOnClickListener(new ApplyGuildDialogConfirmClickListener(this));
        mInput.addTextChangedListener(new ApplyGuildInputCounterWatcher(this));
    }

    private void apply() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastRes(R.string.net_problem_please_retry);
            return;
        }

        // Same rule as the contact dialog: 100 chars pass, 101 are rejected with a toast.
        if (mInput.getText().toString().length() > 100) {
            ToastUtil.showToastRes(R.string.text_too_long_please_retry);
            return;
        }

        // Unlike the contact dialog, the progress dialog belongs to the host activity's dialog
        // manager, so the response side can reach it through getHostActivity.
        mActivity.getDialogManager().showCancelableProgressDialog(R.string.applying_pelase_wait, null, false);
        // The gid is boxed to Long for this callback signature.
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).applyGroup(Long.valueOf(mGid), mInput.getText().toString(), new GuildApplyResponseListener(this));
    }
}
