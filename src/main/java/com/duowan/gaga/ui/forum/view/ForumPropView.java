/*
 * Strip that shows up to five of the virtual items donated to a topic, with an optional add button
 * before them. setData binds this view through Kvo to the donation record entry for an owner and
 * uid, and can also ask for the records to be refreshed. When the entry's "allRecords" changes,
 * setRecord passes the list to showRecords, which fills the slots in order. Whether the add button
 * is hidden comes from the first ForumPropView style attribute and defaults to hidden.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gagax.R;

import java.util.List;

import protocol.VirtualItemDonateRecord;

import unnamed.KvoPagedList;
import unnamed.VirtualItemStore;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

/**
 * 论坛话题收到道具后显示控件
 */
public class ForumPropView extends LinearLayout {
    /**
     * The five fixed slots match the layout ids propview_1 to propview_5; no more records than
     * this are ever shown.
     */
    private ForumTopicSinglePropView[] mPropView = new ForumTopicSinglePropView[5];
    private ImageView mAddbtn;
    private LinearLayout mRootView;
    private VirtualItemStore.DonateRecordEntry mRecordInfo;
    /**
     * Only the attribute-based constructors can change this; the single-argument constructor
     * always hides the button.
     */
    private boolean mIsHideBtn = true;

    public ForumPropView(Context context) {
        super(context);
        initViews();
    }

    public ForumPropView(Context context, AttributeSet attrs){
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public ForumPropView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs){
        initViews();
        TypedArray viewConfig = getContext().obtainStyledAttributes(attrs, R.styleable.ForumPropView);
        // Index 0 of the ForumPropView styleable; if the attribute is missing, the button stays
        // hidden.
        mIsHideBtn = viewConfig.getBoolean(0, true);
    }

    private void initViews(){
        mRootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.forum_prop_view, this);
        // propview_0 is the add button, not a record slot.
        mAddbtn = (ImageView)findViewById(R.id.propview_0);

        mPropView[0] = (ForumTopicSinglePropView)findViewById(R.id.propview_1);
        mPropView[1] = (ForumTopicSinglePropView)findViewById(R.id.propview_2);
        mPropView[2] = (ForumTopicSinglePropView)findViewById(R.id.propview_3);
        mPropView[3] = (ForumTopicSinglePropView)findViewById(R.id.propview_4);
        mPropView[4] = (ForumTopicSinglePropView)findViewById(R.id.propview_5);
    }

    private void showRecords(List<VirtualItemDonateRecord> list) {
        // The button's visibility is applied again on every refresh, not once at construction.
        if (mIsHideBtn) {
            mAddbtn.setVisibility(View.GONE);
        } else {
            mAddbtn.setVisibility(View.VISIBLE);
        }

        // Hiding every slot first means a shorter list does not leave old records showing in the
        // slots past its end.
        for(int i = 0; i < mPropView.length; ++i) {
            mPropView[i].setVisibility(View.GONE);
        }

        int len = list.size();
        // The count is capped at the slot count; for example 8 records give len 5, so records 0 to
        // 4 are shown.
        if(len > mPropView.length)
        {
            len = mPropView.length;
        }

        if(list != null)
        {
            // falls through so that the first len records are shown
            switch (len)
            {
                // For example, len 3 enters at case 3 and falls through cases 2 and 1, filling
                // slots 2, 1 and 0.
                case 5:
                    mPropView[4].setVisibility(View.VISIBLE);
                    mPropView[4].setData(list.get(4));
                case 4:
                    mPropView[3].setVisibility(View.VISIBLE);
                    mPropView[3].setData(list.get(3));
                case 3:
                    mPropView[2].setVisibility(View.VISIBLE);
                    mPropView[2].setData(list.get(2));
                case 2:
                    mPropView[1].setVisibility(View.VISIBLE);
                    mPropView[1].setData(list.get(1));
                case 1:
                    mPropView[0].setVisibility(View.VISIBLE);
                    mPropView[0].setData(list.get(0));
                    break;
                case 0:
                default:
                    break;
            }
        }
    }

    /**
     * Clicks on the whole strip open the record list, and the add button has its own donate
     * listener.
     */
    public void setListener(OnClickListener propListClickListener, OnClickListener donatePropClickListener)
    {
        setOnClickListener(propListClickListener);
        mAddbtn.setOnClickListener(donatePropClickListener);
    }

    public void setData(long owner, long uid, boolean loadData) {
        // The previous entry is unbound first, so the view follows only one owner and uid at a
        // time.
        if (mRecordInfo != null) {
            Kvo.unbind(mRecordInfo, ForumPropView.this);
        }
        mRecordInfo = LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).getRecordEntry(owner, uid);
        // The whole entry is bound, so annotated methods such as setRecord receive its changes.
        Kvo.bind(mRecordInfo, ForumPropView.this);
        if (loadData) {
            // When loadData is false, the view shows only what the entry already holds.
            LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).refreshDonateRecords(owner, uid, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mRecordInfo is kept after the unbind, so a later setData call will unbind it again
        // before binding a new entry.
        if (mRecordInfo != null) {
            Kvo.unbind(mRecordInfo, this);
        }
    }

    //列表更新回调
    @KvoAnnotation(name = "allRecords", targetClass = VirtualItemStore.DonateRecordEntry.class, mainThread = true)
    public void setRecord(Kvo.KvoEvent kvoChange) {
        // A null list is ignored, and the slots keep showing what they showed before.
        if (kvoChange.newValue != null) {
            KvoPagedList records = (KvoPagedList)kvoChange.newValue;
            // The KvoPagedList value is passed on as the record list.
            showRecords(records);
        }
    }
}
