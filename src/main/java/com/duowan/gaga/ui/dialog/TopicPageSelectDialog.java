/*
 * Bottom-anchored dialog that lets the user pick a page of a topic from a Gallery of page numbers
 * 1 through totalPage. show binds the dialog to the topic's Kvo object. After that, changes to
 * totalPage or currentPageIndex refresh the "current/total" label on the main thread.
 * onDetachedFromWindow removes that binding. The adapter and the spinner, confirm and close
 * listeners get the dialog and share its state through the static accessors. That state is the
 * selected page, the text view and the callback. A null topic makes show do nothing.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gagax.R;

import java.util.ArrayList;

import unnamed.GroupDataKvo;
import unnamed.ItemAdapter;
import unnamed.Kvo;
import unnamed.TopicPageAdapter;
import unnamed.TopicPageCloseListener;
import unnamed.TopicPageConfirmListener;
import unnamed.TopicPageSpinnerListener;

public class TopicPageSelectDialog extends GDialog {

    private TextView mText;
    private Gallery mGallery;
    private TextView mPageIndex;
    private Button mConfirmBtn;
    private Button mCancleBtn;
    private ItemAdapter<Integer> mAdapter;
    private PageSelectListener mListener;
    private GroupDataKvo.GroupChatKvo mTopicInfo;
    /**
     * Written by other classes through setSelectPage and read back through getSelectPage. This
     * dialog never sets it itself.
     */
    private int mSelectPage;

    public interface PageSelectListener{
        void onPageSelect(int number);
    }

    // Accessors used by the adapter and listener classes.
    public static int setSelectPage(TopicPageSelectDialog dialog, int selectPage) {
        dialog.mSelectPage = selectPage;
        return selectPage;
    }

    public static TextView getTextView(TopicPageSelectDialog dialog) {
        return dialog.mText;
    }

    public static PageSelectListener getListener(TopicPageSelectDialog dialog) {
        return dialog.mListener;
    }

    public static int getSelectPage(TopicPageSelectDialog dialog) {
        return dialog.mSelectPage;
    }

    public TopicPageSelectDialog(Context context) {
        super(context);
        // Views are found right after super(context), so the base class must already have set the
        // content view.
        setupViews();
    }

    @Override
    public int getContentViewResource() {
        return R.layout.topic_page_view;
    }

    private void setupViews() {
        setCanceledOnTouchOutside(true);
        // Uses fresh LayoutParams with width MATCH_PARENT, height WRAP_CONTENT and gravity BOTTOM,
        // so the dialog sits full width along the bottom edge.
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wl);
        mText = (TextView) findViewById(R.id.topic_page_view_text);
        mGallery = (Gallery) findViewById(R.id.topic_page_view_gallery);
        mConfirmBtn = (Button) findViewById(R.id.topic_page_view_confirm);
        mCancleBtn = (Button) findViewById(R.id.topic_page_view_cancel);
        mPageIndex = (TextView) findViewById(R.id.topic_page_view_index);

        // The adapter gets the dialog itself, so it can use the static accessors.
        mAdapter = new TopicPageAdapter(TopicPageSelectDialog.this, getContext());
        mGallery.setAdapter(mAdapter);
        mGallery.setOnItemSelectedListener(new TopicPageSpinnerListener(TopicPageSelectDialog.this));
    }

    @Override
    protected void onBindListeners() {
        super.onBindListeners();
        mConfirmBtn.setOnClickListener(new TopicPageConfirmListener(TopicPageSelectDialog.this));
        mCancleBtn.setOnClickListener(new TopicPageCloseListener(TopicPageSelectDialog.this));
    }

    public void show(GroupDataKvo.GroupChatKvo topic, PageSelectListener listener) {
        // With a null topic, nothing is bound or shown, and any earlier mTopicInfo and listener
        // stay in place.
        if (topic != null) {
            mTopicInfo = topic;
            Kvo.bind(mTopicInfo, this);
            mListener = listener;
            ArrayList<Integer> pageArry = new ArrayList<Integer>();
            // Page numbers start at 1. For example, totalPage 3 gives [1, 2, 3]; zero or a
            // negative count gives an empty list.
            for(int i = 1; i <= topic.totalPage; i++){
                pageArry.add(i);
            }
            mAdapter.setDatas(pageArry);
            // currentPageIndex is 1-based and Gallery positions are 0-based, so page 2 selects
            // position 1.
            mGallery.setSelection(mTopicInfo.currentPageIndex - 1);
            super.show();
        }
    }

    private void updatePageIndex() {
        if (mTopicInfo != null) {
            // Builds a label such as "2/5" from the bound topic. It does nothing before a topic
            // has been given to show.
            mPageIndex.setText(mTopicInfo.currentPageIndex + "/" + mTopicInfo.totalPage);
        }
    }


    /**
     * Called through the Kvo binding when totalPage changes, and delivered on the main thread as
     * the annotation asks.
     */
    @KvoAnnotation(name = "totalPage", targetClass = GroupDataKvo.GroupChatKvo.class, mainThread = true)
    public void onPage(Kvo.KvoEvent kvoEvent) {
        updatePageIndex();
    }

    /**
     * Same refresh as onPage, triggered by a change of currentPageIndex instead.
     */
    @KvoAnnotation(name = "currentPageIndex", targetClass = GroupDataKvo.GroupChatKvo.class, mainThread = true)
    public void onCurrentPage(Kvo.KvoEvent kvoEvent) {

        updatePageIndex();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unbinds only if show ever bound a topic. super runs after, so the binding is gone before
        // the base detach work.
        if (mTopicInfo != null) {
            Kvo.unbind(mTopicInfo, this);
        }
        super.onDetachedFromWindow();
    }
}
