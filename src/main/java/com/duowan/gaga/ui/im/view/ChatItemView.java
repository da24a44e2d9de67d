/*
 * Base row for chat items. The constructor inflates the subclass's layout into this
 * RelativeLayout, calls onCreateContentView to find children, and posts ChatItemViewInitRunnable
 * to the main thread. update stores the message and timestamp flag in shared fields and then calls
 * updateInternal, which subclasses implement by reading them.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;

import unnamed.BaseModule;
import unnamed.ChatItemHideInputRunnable;
import unnamed.ChatItemViewInitRunnable;
import unnamed.ChatMessage;
import unnamed.DensityUtils;

public abstract class ChatItemView extends RelativeLayout {

    /**
     * The pixel values are computed once when the class loads; for example, 8 dp at density 2.0
     * gives 16 px.
     */
    public static int sTopPaddingWithTimeStamp = DensityUtils.dpToPx(BaseModule.application, 8.0F);
    public static int sTopPaddingNoTimeStamp = 0;
    public static int sBottomPadding = DensityUtils.dpToPx(BaseModule.application, 8.0F);
    
    public ChatMessage mCachedGroupMsg;
    protected boolean mIsShowTimeStamp;

    public ChatItemView(Context context) {
        super(context);
        // Runs inside the constructor, so subclass overrides of getContentViewId and
        // onCreateContentView execute before any subclass field initializers.
        init();
    }
    
    public void asyncInit() {
        // Nothing to do in base class.
    }

    public void onCreateContentView() {
        // Nothing to do in base class.
    }
    
    private void init() {
        inflateContentView();
        Ln.runOnMainThread(new ChatItemViewInitRunnable(this));
    }

    private void inflateContentView() {
        LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        onCreateContentView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch reaching this method is consumed and posts ChatItemHideInputRunnable to the
        // main thread after 200 ms.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ChatItemHideInputRunnable(this), 200L);
        return true;
    }

    /**
     * Both fields are assigned before updateInternal, which reads them.
     */
    public void update(ChatMessage msg, boolean isShowTimeStamp) {
        mCachedGroupMsg = msg;
        mIsShowTimeStamp = isShowTimeStamp;
        updateInternal();
    }
    
    public abstract void updateInternal();

    public abstract int getContentViewId();
    
    public ChatMessage getCachedGroupMsg() {
        return mCachedGroupMsg;
    }
}
