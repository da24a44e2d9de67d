/*
 * Bottom sheet of browser actions: three share targets, copy URL, open in browser and cancel.
 * Every button shares one click listener built with this dialog, and the caller's
 * ActionBtnListener, reached through getListener, receives the dialog and the id of the clicked
 * view.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;

import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrowserActionDialogClickListener;

public class BrowserActionDialog extends GBottomDialog {

    public interface ActionBtnListener {
        /**
         * The clicked view's id tells the caller which of the six actions was chosen.
         */
        void onActionBtnClicked(BrowserActionDialog dialog, int viewId);
    }

    public BrowserActionDialog(Context context, ActionBtnListener listener) {
        super(context, R.style.BottomDialogWhite);
        mListener = listener;
    }

    private List<View> mViewList;

    private BrowserActionDialog.ActionBtnListener mListener;

    /**
     * Created during field initialization, after the base constructor, with one instance shared by
     * every button.
     */
    private View.OnClickListener mClickListener = new BrowserActionDialogClickListener(this);

    // Accessor used by the listener classes.
    public static ActionBtnListener getListener(BrowserActionDialog dialog) {
        return dialog.mListener;
    }

    @Override
    protected void onCreateContentView(View v) {
        // Capacity 6 matches the six buttons added below.
        if (mViewList == null) mViewList = new ArrayList<View>(6);
        mViewList.add(findViewById(R.id.browser_action_share_qq));
        mViewList.add(findViewById(R.id.browser_action_share_weibo));
        mViewList.add(findViewById(R.id.browser_action_share_wechat));

        mViewList.add(findViewById(R.id.browser_action_copy_url));
        mViewList.add(findViewById(R.id.browser_action_open_browser));
        mViewList.add(findViewById(R.id.browser_action_cancel));
    }

    @Override
    protected void onBindListeners() {
        for (View v : mViewList) {
            // A button id missing from the layout gives null and is skipped instead of failing.
            if (v != null) {
                v.setOnClickListener(mClickListener);
            }
        }
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_browser_action;
    }
}
