/*
 * Shows a centered tip with a cancel button and a set button, and opens the platform's
 * application-details settings screen for this app. The handlers are separate classes that get the
 * dialog. They reach openAppDetails through launchAppDetails, and can swap the activity used to
 * build and start the intent through setActivity. Views are found in onCreateContentView before
 * the listeners are attached.
 */
package com.duowan.gaga.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.MiuiFloatwindowTipActionClickListener;
import unnamed.MiuiFloatwindowTipDismissClickListener;
import unnamed.MiuiFloatwindowTipDismissListener;

public class MiuiFloatwindowTipDialog extends GDialog {
    private Activity mActivity;

    private TextView mCancelBtn;
    private TextView mSetBtn;

    // Accessors used by the listener classes.
    public static Activity setActivity(MiuiFloatwindowTipDialog dialog, Activity activity) {
        // Replaces the activity whose package name and startActivity are used by openAppDetails,
        // then returns that value.
        dialog.mActivity = activity;
        return activity;
    }

    public static void launchAppDetails(MiuiFloatwindowTipDialog dialog) {
        dialog.openAppDetails();
    }

    public MiuiFloatwindowTipDialog(Activity activity) {
        super(activity);
        mActivity = activity;

        // The -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window is full width, as tall as
        // its content, and centered.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_miui_floatwindow_tips;
    }

    @Override
    protected void onCreateContentView(final View parent) {
        super.onCreateContentView(parent);

        mCancelBtn = (TextView)parent.findViewById(R.id.dmft_cancel);
        mSetBtn = (TextView)parent.findViewById(R.id.dmft_set);
        setListeners();
    }

    private void setListeners(){
        setOnDismissListener(new MiuiFloatwindowTipDismissListener(this));
        mCancelBtn.setOnClickListener(new MiuiFloatwindowTipDismissClickListener(this));
        mSetBtn.setOnClickListener(new MiuiFloatwindowTipActionClickListener(this));
    }

    private void openAppDetails(){
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package-scheme URI for the current activity's package. For a package named a.b
        // the data becomes package:a.b, which tells the details screen which app to show.
        Uri uri = Uri.parse("package:" + mActivity.getPackageName());
        intent.setData(uri);
        // FLAG_ACTIVITY_NEW_TASK puts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
