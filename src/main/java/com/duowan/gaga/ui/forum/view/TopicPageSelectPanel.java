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
import unnamed.RequestManager;
import unnamed.Response;

/**
 * 话题快速跳页控件
 */
public class TopicPageSelectPanel extends LinearLayout {

    /**
     * Panel for jumping between topic pages and opening comment and prop actions; initData must
     * run before any click, since the handlers read mTopicInfo, mDialogManager and mListener.
     */
    private Button mPreviousBtn;
    private Button mNextBtn;
    private TextView mPageNum;
    private TextView mCommentBtn;
    private TextView mPropBtn;

    private EditText mEdit;
    private DialogHelper mDialogManager;
    private long mGid;
    private GroupDataKvo.TopicPropInfoKvo mTopicInfo;

    private OnHideListener mListener;

    private TopicPageSelectDialog.PageSelectListener mPageSelectListener = new TopicPageSelectPanel.PageSelectDialogCallback();

    private RequestManager.RequestCallback mHandler = new TopicPageSelectPanel.Handler();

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

    private void initPanel(Context context) {
        findViews();
        // click listeners are bound later through the module's main-thread queue
        Ln.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                bindClickListeners();
            }
        });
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
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only the VISIBLE transition refreshes, so page text and button states catch up with
        // changes made while hidden.
        if(visibility == View.VISIBLE){
            refreshPageState();
        }
    }
    private void bindClickListeners() {
        mCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is null until initData has run.
                mListener.onHide();
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTopicInfo is not null-checked here, unlike the prop button; setForumPage drops
                // a page past totalPage.
                setForumPage(mTopicInfo.currentPageIndex + 1);
            }
        });

        mPreviousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setForumPage(mTopicInfo.currentPageIndex - 1);
            }
        });

        mPageNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogManager.showPageSelectDialog(
                        getContext(), mTopicInfo.currentPageIndex, mTopicInfo.totalPage,
                        mPageSelectListener);
            }
        });
        mPropBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without topic info there is no topic id or creator to pass to either dialog.
                if (mTopicInfo == null) {
                    return;
                }
                // The topic's own creator gets the "my" dialog; everyone else gets the send-prop
                // dialog.
                if (mTopicInfo.isSelf) {
                    mDialogManager.showMyPopDialog(mGid, mTopicInfo.topicId, mTopicInfo.createUid, new Handler());
                } else {
                    mDialogManager.showSendPropDialog(mGid, mTopicInfo.topicId, mTopicInfo.createUid, new Handler());
                }
            }
        });
    }

    private void refreshPageState() {
        if(mTopicInfo == null){
            return;
        }
        // Pages are 1-based: on page 1 of 1 both buttons are disabled, and on page 3 of 5 both are
        // enabled.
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

    public void initData (long gid, DialogHelper dialogManager, OnHideListener listener){
        mGid = gid;
        mDialogManager = dialogManager;
        mListener = listener;
        // Topic info is looked up by the group id; a null result leaves the panel unbound and its
        // buttons without data.
        mTopicInfo =  LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getTopicInfo(mGid);
        // The same condition guards unbinding, so bind and unbind stay paired.
        if(0 != mGid && mTopicInfo != null) {
            Kvo.bind(mTopicInfo, this);
        }
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        if(0 != mGid && mTopicInfo != null) {
            Kvo.unbind(mTopicInfo, this);
        }
    }

    /**
     * Binding runs the refresh once, so the panel shows current values
     * without waiting for a change.
     */
    @KvoAnnotation(name = "totalPage", targetClass = GroupDataKvo.TopicPropInfoKvo.class, mainThread = true)
    public void onPage(Kvo.KvoEvent event) {
        refreshPageState();
    }


    @KvoAnnotation(name = "currentPageIndex", targetClass = GroupDataKvo.TopicPropInfoKvo.class, mainThread = true)
    public void onCurrentPage(Kvo.KvoEvent event) {
        refreshPageState();
    }

    private class Handler implements RequestManager.RequestCallback{
        @Override
        public void onRespond(Response response) {
            // The panel waits for the KVO callbacks to redraw.
        }

        @Override
        public void onTimeOut(Response response) {
        }
    }

    private class PageSelectDialogCallback implements TopicPageSelectDialog.PageSelectListener {

        @Override
        public void onPageSelected(int page) {
            // Both dialog callbacks behave the same: request the page, then hide the panel.
            setForumPage(page);
            mListener.onHide();
        }

        @Override
        public void onPageSelect(int page, boolean isPageSelected) {
            setForumPage(page);
            mListener.onHide();
        }
    }

    private void setForumPage(int page){
        // Out-of-range pages are ignored, so page 0 or totalPage + 1 sends no request.
        if(page > mTopicInfo.totalPage || page < 1){
            return;
        }
        int gid = mTopicInfo.gid;
        // The -1 argument is passed as it stands; the page arrives later through the
        // currentPageIndex binding.
        LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getGroupChatPage(page, -1, gid, mHandler);
    }

}
