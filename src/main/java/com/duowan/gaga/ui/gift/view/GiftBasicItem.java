/*
 * Base list row for a gift. The constructor inflates the row layout and attaches
 * GiftItemClickListener to the whole row. update fills name, content, game icon, characteristic
 * type and labels from a JGiftInfo and keeps that record and the gid in protected fields for
 * subclasses.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.GiftItemClickListener;
import unnamed.GiftLabelHelper;

/**
 * Base row for a gift. Subclasses set the state label through setState and may override refresh.
 */
public class GiftBasicItem extends RelativeLayout {

    private TextView mCharaterizedType;//礼包特征
    private AsyncImageView mLogo;         //礼包所属游戏icon
    private TextView mName;         //游戏名称

    private TextView mContent;      //礼包内容
    private LinearLayout mLabelLayout;

    protected TextView mState;
    protected JDb.JGiftInfo mGiftInfo;
    /**
     * Replaced on every update along with mGiftInfo.
     */
    protected Long mGid;


    public GiftBasicItem(Context context) {
        super(context);
        initViews();
        setOnClickListener(new GiftItemClickListener(this));
    }

    /**
     * Does nothing in this class.
     */
    public void refresh() {
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_gift_list, this);

        mLogo = (AsyncImageView) findViewById(R.id.gift_list_item_logo);
        mName = (TextView)findViewById(R.id.gift_list_item_name);
        mCharaterizedType = (TextView)findViewById(R.id.gift_list_item_type);
        mContent = (TextView)findViewById(R.id.gift_list_item_content);
        mState = (TextView)findViewById(R.id.gift_list_item_state);
        mLabelLayout = (LinearLayout)findViewById(R.id.gift_list_item_label_ly);
    }

    public void update(JDb.JGiftInfo info, Long gid) {
        mGid = gid;

        mGiftInfo = info;
        mName.setText(info.name);
        mContent.setText(info.contentDesc);
        mLogo.setImageURI(info.gameicon());
        // Both helpers write straight into the given views, from the record passed in.
        GiftLabelHelper.setCharaterizedType(info, mCharaterizedType);
        GiftLabelHelper.setLabels(getContext(),mGiftInfo, mLabelLayout);
    }

    protected void setState(int state){
        // 0 and 1 hide the label, 2 shows picked, 3 shows over and 4 shows expired; for example
        // setState(3) sets gift_state_over and makes the label visible. Any other value leaves the
        // label as it was.
        if(state == 0){
            mState.setVisibility(View.GONE);
        }else{
            switch (state){
                case 1:
                    mState.setVisibility(View.GONE);
                    break;
                case 2:
                    mState.setText(R.string.gift_state_Picked);
                    mState.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mState.setText(R.string.gift_state_over);
                    mState.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mState.setText(R.string.gift_state_expired);
                    mState.setVisibility(View.VISIBLE);
                    break;
                default:

            }
        }

    }

}
