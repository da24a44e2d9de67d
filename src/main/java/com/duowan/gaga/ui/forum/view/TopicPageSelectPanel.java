/*
 * A LinearLayout panel for jumping between the pages of a topic, with previous and next buttons, a
 * "current/total" page counter, and comment and prop buttons. initData looks up a cached topic
 * object for a group id and binds it through Kvo. Changes to totalPage or currentPageIndex then
 * call refreshPageState on the main thread, and onDetachedFromWindow unbinds under the same
 * condition. refreshPageState also runs whenever the panel becomes visible. Each click listener
 * and callback object is built with a reference to this panel.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.TopicPageSelectDialog;
import com.duowan.gagax.R;

import unnamed.DialogHelper;
import unnamed.GroupDataKvo;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.PageSelectDialogCallback;
import unnamed.PageSelectDialogClickListener;
import unnamed.PageSelectNextListener;
import unnamed.PageSelectPanelHideListener;
import unnamed.PageSelectPanelUpdateRunnable;
import unnamed.PageSelectPrevListener;
import unnamed.PageSelectRequestCallback;
import unnamed.RequestManager;
import unnamed.TopicPropClickListener;

/**
 * 话题快速跳页控件
 */
public class TopicPageSelectPanel extends LinearLayout {

    private Button mPreviousBtn;
    private Button mNextBtn;
    private TextView mPageNum;
    private TextView mCommentBtn;
    private TextView mPropBtn;

    private EditText mEdit;
    /**
     * These three fields are set only by initData; while mGid is 0 or mTopicInfo is null, no Kvo
     * binding is made or removed.
     */
    public DialogHelper mDialogManager;
    public long mGid;
    public GroupDataKvo.GroupChatKvo mTopicInfo;

    public OnHideListener mListener;

    /**
     * Field initializers run before the constructor bodies, so these objects exist before
     * initPanel is called.
     */
    public TopicPageSelectDialog.PageSelectListener mPageSelectListener = new PageSelectDialogCallback(this);

    public RequestManager.RequestCallback mHandler = new PageSelectRequestCallback(this);

    public interface OnHideListener {
        public void onHide();
    }

    public TopicPageSelectPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPanel(context);
    }

    public TopicPageSelectPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPanel(context);
    }

    public TopicPageSelectPanel(Context context) {
        super(context);
        initPanel(context);
    }

    /**
     * All three constructors share this step: the views are found at once, but the runnable runs
     * later through Ln's main-thread call.
     */
    private void initPanel(Context context) {
        findViews();
        // click listeners are bound later through the module's main-thread queue
        Ln.runOnMainThread(new PageSelectPanelUpdateRunnable(this));
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_topic_page_select, this);
        mPreviousBtn = (Button) findViewById(R.id.forum_previous_page_btn);
        mNextBtn = (Button) findViewById(R.id.forum_next_page_btn);
        mPageNum = (TextView) findViewById(R.id.topic_page_selector_page);
        mCommentBtn = (TextView) findViewById(R.id.topic_page_selector_page_comment_btn);
        mPropBtn = (TextView) findViewById(R.id.topic_page_selector_page_prop_btn);
    }
    /**
     * Android calls this when this view or one of its ancestors changes visibility, so a panel
     * shown by its parent also refreshes.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == View.VISIBLE){
            refreshPageState();
        }
    }
    /**
     * Each listener gets this panel, so clicks act on the panel's shared state rather than on
     * copies.
     */
    public void bindClickListeners() {
        mCommentBtn.setOnClickListener(new PageSelectPanelHideListener(this));
        mNextBtn.setOnClickListener(new PageSelectNextListener(this));
        mPreviousBtn.setOnClickListener(new PageSelectPrevListener(this));
        mPageNum.setOnClickListener(new PageSelectDialogClickListener(this));
        mPropBtn.setOnClickListener(new TopicPropClickListener(this));
    }

    public void refreshPageState() {
        // The method does nothing until initData has found a cached topic.
        if(mTopicInfo == null){
            return;
        }
        // Only exact equality is tested: with index 3 and total 3, next is disabled, previous is
        // enabled and the text reads "3/3"; with "1/1", both buttons are disabled.
        if (mTopicInfo.currentPageIndex == mTopicInfo.totalPage) {
            mNextBtn.setEnabled(false);
        } else {
            mNextBtn.setEnabled(true);
        }
        if (mTopicInfo.currentPageIndex == 1) {
            mPreviousBtn.setEnabled(false);
        } else {
            mPreviousBtn.setEnabled(true);
        }
        mPageNum.setText(mTopicInfo.currentPageIndex + "/" + mTopicInfo.totalPage);
    }

    /**
     * The topic comes from the forum handler's message cache for this group id; a miss leaves
     * mTopicInfo null and the panel inert.
     */
    public void initData (long gid, DialogHelper dialogManager, OnHideListener listener){
        mGid = gid;
        mDialogManager = dialogManager;
        mListener = listener;
        mTopicInfo =  LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getMessageCache(mGid);
        if(0 != mGid && mTopicInfo != null) {
            Kvo.bind(mTopicInfo, this);
        }
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        // This repeats the condition from initData, so it unbinds only what initData bound.
        if(0 != mGid && mTopicInfo != null) {
            Kvo.unbind(mTopicInfo, this);
        }
    }

    /**
     * Binding runs the refresh once, so the panel shows current values
     * without waiting for a change.
     */
    @KvoAnnotation(name = "totalPage", targetClass = GroupDataKvo.GroupChatKvo.class, mainThread = true)
    public void onPage(Kvo.KvoEvent event) {
        refreshPageState();
    }


    /**
     * currentPageIndex changes trigger the same refresh as totalPage, because both fields feed the
     * button states and the counter text.
     */
    @KvoAnnotation(name = "currentPageIndex", targetClass = GroupDataKvo.GroupChatKvo.class, mainThread = true)
    public void onCurrentPage(Kvo.KvoEvent event) {
        refreshPageState();
    }

}
