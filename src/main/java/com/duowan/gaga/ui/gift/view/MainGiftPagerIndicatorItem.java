/*
 * A single gift pager tab with a centered title and a red dot. The dot starts hidden. update shows
 * it only for the scratch-gift tab, and only while the stored flag is true. Selecting any tab item
 * sets that flag to false and hides its own dot, so the dot stays off until the stored value is
 * set to true again.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.SettingsStore;

public class MainGiftPagerIndicatorItem extends RelativeLayout
{
    private TextView mText;
    private View mRedPoint;
    
    public MainGiftPagerIndicatorItem(Context context)
    {
        super(context);
        initViews();
    }
    
    public MainGiftPagerIndicatorItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }
    
    public MainGiftPagerIndicatorItem(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RelativeLayout view = (RelativeLayout)inflater.inflate(R.layout.main_gift_pager_indicator_item, this);
        mText = (TextView)view.findViewById(R.id.gift_pager_indicator_item_text);
        // Centers the title and sets its size to 16, in scaled pixels as setTextSize(float) uses.
        mText.setGravity(Gravity.CENTER);
        mText.setTextSize(16.f);
        mRedPoint = findViewById(R.id.gift_pager_indicator_red);
        mRedPoint.setVisibility(View.GONE);
    }
    
    public void update(int titleResid)
    {
        mText.setText(getContext().getString(titleResid));
        // Titles other than the scratch gift leave the dot as initViews left it, which is hidden.
        if(titleResid == R.string.scratch_gift){
            boolean isShow = SettingsStore.getValue("Key_Setting_ShowGiftLotteryTopTabRedPoint", false);
            if(isShow){
                mRedPoint.setVisibility(View.VISIBLE);
            }
            else{
                mRedPoint.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        // Deselection changes nothing here. The flag is cleared even when the selected tab is not
        // the scratch tab.
        if(selected){
            SettingsStore.setValue("Key_Setting_ShowGiftLotteryTopTabRedPoint", false);
            mRedPoint.setVisibility(View.GONE);
        }
    }
}
