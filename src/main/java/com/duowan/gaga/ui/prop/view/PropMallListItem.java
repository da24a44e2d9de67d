/*
 * A list row showing one virtual item's name, intro, price and image. update swaps the observed
 * item: it unbinds the old item's four properties and binds the new item's. Each bound property
 * drives its own setter on the main thread. The buy button and row clicks go to listeners that
 * hold this view. Detaching from the window drops the bindings, so the item stops updating the
 * row.
 */
package com.duowan.gaga.ui.prop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.BuyPropClickListener;
import unnamed.Kvo;
import unnamed.PropMallItemClickListener;

/**
 * 礼物描述.
 * */
public class PropMallListItem extends RelativeLayout {
    
    /// 名称
    private TextView mName;
    
    /// 介绍
    private TextView mIntro;
    
    /// 购买按钮
    public Button mBuyBtn;
    
    /// 礼物图片
    private AsyncImageView mLogo;
    
    /// 礼物对应的金币值
    private TextView mPrice;
    
    /// item
    public JDb.JVirtualItem mVirtualItem;

    /**
     * Each constructor ends in initViews, so the row works whether it is inflated from XML or
     * created in code.
     */
    public PropMallListItem(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public PropMallListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PropMallListItem(Context context) {
        super(context);
        initViews();
    }
    
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.prop_mall_list_item, this);
        mName = (TextView)findViewById(R.id.pmli_name);
        mIntro = (TextView)findViewById(R.id.pmli_intro);
        mBuyBtn = (Button)findViewById(R.id.pmli_buy_btn);
        mLogo = (AsyncImageView)findViewById(R.id.pmli_portrait);
        mPrice = (TextView)findViewById(R.id.pmli_price);
        
        bindListeners();
    }
    
    /**
     * Both listeners receive this row rather than the item, so they see whatever item the latest
     * update set.
     */
    private void bindListeners() {
        mBuyBtn.setOnClickListener(new BuyPropClickListener(this));
        setOnClickListener(new PropMallItemClickListener(this));
    }
    
    public void update(JDb.JVirtualItem item) {
        // Unbinding must happen before mVirtualItem is replaced, because unbindKvo uses the field
        // to find the old bindings. Reversing the order would leave the old item driving this row.
        unbindKvo();
        mVirtualItem = item;
        bindKvo();
    }
    
    /**
     * Each bind fires its setter immediately, filling the row from the current
     * values. mVirtualItem is not null-checked here.
     */
    private void bindKvo() {
        Kvo.bind(mVirtualItem, "name", this, "setName");
        Kvo.bind(mVirtualItem, "goldcoin", this, "setGoldCoin");
        Kvo.bind(mVirtualItem, "description", this, "setDescription");
        Kvo.bind(mVirtualItem, "image", this, "setImage");
    }
    
    private void unbindKvo() {
        // The null check covers the first update, when no item has been bound yet.
        if (mVirtualItem != null) {
            Kvo.unbind(mVirtualItem, "name", this, "setName");
            Kvo.unbind(mVirtualItem, "goldcoin", this, "setGoldCoin");
            Kvo.unbind(mVirtualItem, "description", this, "setDescription");
            Kvo.unbind(mVirtualItem, "image", this, "setImage");
        }
    }
    
    @KvoAnnotation(name="name", mainThread = true)
    public void setName(Kvo.KvoEvent data) {
        // An empty string is passed to getValue as the fallback.
        mName.setText(data.getValue(String.class, ""));
    }
    
    @KvoAnnotation(name="goldcoin", mainThread = true)
    public void setGoldCoin(Kvo.KvoEvent data) {
        int rewardCoins = data.getValue(Integer.class, 0);
        // rewardCoins is the only argument to the num_of_goldcoins format. With a fallback of 0, a
        // missing value is formatted as 0.
        mPrice.setText(String.format(getResources().getString(R.string.num_of_goldcoins), rewardCoins));
    }
    
    @KvoAnnotation(name="description", mainThread = true)
    public void setDescription(Kvo.KvoEvent data) {
        mIntro.setText(data.getValue(String.class, ""));
    }
    
    @KvoAnnotation(name="image", mainThread = true)
    public void setImage(Kvo.KvoEvent data) {
        mLogo.setImageURI(data.getValue(String.class, ""));
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the item would keep calling setters on a detached row. Reusing the row
        // through update binds it again.
        unbindKvo();
    }
}
