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
import unnamed.KvoModel;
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
    private Button mBuyBtn;
    
    /// 礼物图片
    private AsyncImageView mLogo;
    
    /// 礼物对应的金币值
    private TextView mPrice;
    
    /// item
    private JDb.JVirtualItem mVirtualItem;

    /**
     * Every constructor inflates the layout and wires listeners, so inflation from XML or from
     * code gives the same view.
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
    
    private void bindListeners() {
        mBuyBtn.setOnClickListener(new BuyPropClickListener(this));
        setOnClickListener(new PropMallItemClickListener(this));
    }
    
    /**
     * List rows are recycled, so the bindings to the previous item must be dropped first.
     * Otherwise changes to the old item would overwrite this row.
     */
    public void update(JDb.JVirtualItem item) {
        unbindKvo();
        mVirtualItem = item;
        bindKvo();
    }
    
    /**
     * Each bind fires its setter immediately (notifyOnBind), filling the row from the current
     * values. mVirtualItem is not null-checked here.
     */
    private void bindKvo() {
        KvoModel.bind(mVirtualItem, "name", this, "setName");
        KvoModel.bind(mVirtualItem, "goldcoin", this, "setGoldCoin");
        KvoModel.bind(mVirtualItem, "description", this, "setDescription");
        KvoModel.bind(mVirtualItem, "image", this, "setImage");
    }
    
    /**
     * Unbinding must name the same key and method as bindKvo, or the old binding stays.
     */
    private void unbindKvo() {
        if (mVirtualItem != null) {
            KvoModel.unbind(mVirtualItem, "name", this, "setName");
            KvoModel.unbind(mVirtualItem, "goldcoin", this, "setGoldCoin");
            KvoModel.unbind(mVirtualItem, "description", this, "setDescription");
            KvoModel.unbind(mVirtualItem, "image", this, "setImage");
        }
    }
    
    @KvoAnnotation(name="name", notifyOnBind = true)
    public void setName(KvoModel.KvoChange data) {
        // A missing name shows an empty string.
        mName.setText(data.getNewValue(String.class, ""));
    }
    
    @KvoAnnotation(name="goldcoin", notifyOnBind = true)
    public void setGoldCoin(KvoModel.KvoChange data) {
        // A missing goldcoin shows 0 through the num_of_goldcoins format, for example 30 gives
        // that string formatted with 30.
        int rewardCoins = data.getNewValue(Integer.class, 0);
        mPrice.setText(String.format(getResources().getString(R.string.num_of_goldcoins), rewardCoins));
    }
    
    @KvoAnnotation(name="description", notifyOnBind = true)
    public void setDescription(KvoModel.KvoChange data) {
        mIntro.setText(data.getNewValue(String.class, ""));
    }
    
    @KvoAnnotation(name="image", notifyOnBind = true)
    public void setImage(KvoModel.KvoChange data) {
        mLogo.setImageURI(data.getNewValue(String.class, ""));
    }
    
    /**
     * Releases the model bindings when the row leaves the window, so the items do not keep this
     * view alive.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindKvo();
    }
}
