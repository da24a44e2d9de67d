/*
 * Base class for the app's dialogs. A subclass names a layout through getContentViewResource; the
 * constructor inflates it, passes it to onCreateContentView, and posts a task to the main thread
 * for the later listener binding. Buttons wired with initButtons each get a GDialogClickListener,
 * and notifyButtonClick forwards an id to the one OnButtonClickListener, if one is set.
 */
package com.duowan.gaga.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

import unnamed.GDialogClickListener;
import unnamed.GDialogDeferredRunnable;
import unnamed.Logger;

public class GDialog extends Dialog {

    private View mContentView;
    private OnButtonClickListener mOnClickLisener;

    /**
     * Uses the platform's default dialog theme rather than GGDialog.
     */
    public  GDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initContentView(context);
    }

    public GDialog(Context context, int theme) {
        super(context, theme);
        initContentView(context);
    }

    public GDialog(Context context) {
        super(context, R.style.GGDialog);
        initContentView(context);
    }

    public GDialog(Context context, OnButtonClickListener onListener){
        this(context);
        mOnClickLisener = onListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener mOnClickLisener)
    {
        this.mOnClickLisener = mOnClickLisener;
    }


    /**
     * Runs inside every GDialog constructor, so onCreateContentView executes before the subclass's
     * field initializers and constructor body. Fields assigned there must not also have
     * initializers, and values set by the subclass constructor are not yet available. A zero
     * resource id skips inflation, the callback and the posted task.
     */
    private void initContentView(Context context){
        if (getContentViewResource() == 0){
            return;
        }

        View view = LayoutInflater.from(getContext()).inflate(getContentViewResource(), null);
        setContentView(view);
        mContentView = view;
        onCreateContentView(mContentView);

        Ln.runOnMainThread(new GDialogDeferredRunnable(this));
    }

    /**
     * Runs later on the main thread, once the subclass is fully constructed,
     * so subclasses bind their listeners here.
     */
    protected void onBindListeners() {

    }

    // Accessor used by the deferred runnable.
    public static void bindListeners(GDialog dialog) {
        dialog.onBindListeners();
    }

    protected void onCreateContentView(View view){

    }

    public int getContentViewResource() {
        return 0;
    }


    public void initButtons(Button... buttons) {
        for (Button btn : buttons){
            bindClickListener(btn);
        }
    }

    public void initButtons(int... clickIds){
        // Needs an inflated content view; when the layout id is zero, this logs an error and binds
        // nothing.
        if (this.mContentView == null){
            Logger.e(this, "content view not create");
            return;
        }

        for (int id : clickIds){
            // An id not found in the layout yields null, which bindClickListener logs and skips; a
            // view that is not a Button throws ClassCastException here.
            bindClickListener((Button)mContentView.findViewById(id));
        }

    }


    private void bindClickListener(Button btn) {
        if (btn == null){
            Logger.e(this, "button can't be null");
            return;
        }else{
            btn.setOnClickListener(new GDialogClickListener(this));
        }

    }

    public void notifyButtonClick(int clickId){
        if (this.mOnClickLisener != null){
            this.mOnClickLisener.onDismiss(clickId);
        }
    }

    public interface OnButtonClickListener {
        void onDismiss(int clickId);
    }
}
