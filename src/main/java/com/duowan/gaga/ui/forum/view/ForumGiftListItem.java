/*
 * Renders one row of the forum gift list: name, coin price, delivery count, a wrapped row of
 * content labels and a status button. The constructors only inflate the layout and attach the
 * click listener; a caller then binds data with update, which can be called again to reuse the row
 * for another gift. The static getGiftInfo hands the last bound gift to code outside the class.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.BaseModule;
import unnamed.DensityUtils;
import unnamed.ForumGiftItemClickListener;
import unnamed.GiftLabelHelper;
import unnamed.ScreenUtils;

/**
 * 论坛礼物列表Item
 *
 */
public class ForumGiftListItem extends RelativeLayout {
    /**
     * Width given to the label row: full screen width minus 16dp, computed once when the class
     * loads; e.g. a 720px screen at density 2 gives 720 - 32 = 688px. Being static final, it keeps
     * that value for the life of the process.
     */
    private static final int sLabelLayoutWidth = ScreenUtils.getDisplayMetrics2(BaseModule.application).widthPixels
            - DensityUtils.dpToPx(BaseModule.application, 16.0f);

    private TextView mName; // 礼物名称
    private TextView mGoldcoin; // 礼物价格
    private TextView mDeliveryNum; // 礼物数量
    private TextView mBtn;
    private JDb.JGiftInfo mGiftInfo; // 礼物信息
    private LinearLayout mLabelLayout;

    public ForumGiftListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ForumGiftListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForumGiftListItem(Context context) {
        super(context);
        init();
    }

    public void init() {
        initViews();

        setupClickListener();
    }

    private void setupClickListener() {
        setOnClickListener(new ForumGiftItemClickListener(this));
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's views directly under this
        // RelativeLayout, so the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.forum_gift_list_item, this);
        mName = (TextView) findViewById(R.id.forum_gift_list_item_name);
        mGoldcoin = (TextView) findViewById(R.id.forum_gift_list_item_goldcoin);
        mBtn = (TextView) findViewById(R.id.forum_gift_list_item_button);
        mLabelLayout = (LinearLayout) findViewById(R.id.gift_lottery_item_label_ly);
        mDeliveryNum = (TextView) findViewById(R.id.forum_gift_list_item_deliverynum);
    }

    /**
     * Every text view and the button style are set on each call, so a reused row keeps none of the
     * previous gift's text or button state.
     */
    public void update(JDb.JGiftInfo giftInfo) {
        mGiftInfo = giftInfo;
        mName.setText(mGiftInfo.name);
        mGoldcoin.setText("" + mGiftInfo.goldCoins);
        // The gift_deliveryNum resource serves as the format string for the count, and the result
        // is parsed as HTML so markup in the resource is rendered rather than shown.
        String total = String.format(getContext().getString(R.string.gift_deliveryNum), mGiftInfo.deliverynum);
        mDeliveryNum.setText(Html.fromHtml(total));
        // Labels from contentDesc are fitted within sLabelLayoutWidth; the remaining arguments go
        // to GiftLabelHelper unchanged.
        GiftLabelHelper.layoutTags(mGiftInfo.contentDesc, mLabelLayout, sLabelLayoutWidth, getContext(),
                R.drawable.gift_lottery_item_contentdesc, Color.parseColor("#1770ce"), 2, 5, true);

        // State 1 and any unlisted state show the active go_get_it button; 2, 3 and 4 show the
        // disabled background with pick_already, out_of_day or no_gift_left respectively.
        switch (giftInfo.state) {
            case 1:
                mBtn.setBackgroundResource(R.drawable.gift_lottery_item_btn);
                mBtn.setText(R.string.go_get_it);
                mBtn.setTextColor(Color.parseColor("#ff5a00"));
                break;
            case 2:
                mBtn.setBackgroundResource(R.drawable.forum_gift_list_item_btn_disable);
                mBtn.setText(R.string.pick_already);
                mBtn.setTextColor(Color.parseColor("#959494"));
                break;
            case 3:
                mBtn.setBackgroundResource(R.drawable.forum_gift_list_item_btn_disable);
                mBtn.setText(R.string.out_of_day);
                mBtn.setTextColor(Color.parseColor("#959494"));
                break;
            case 4:
                mBtn.setBackgroundResource(R.drawable.forum_gift_list_item_btn_disable);
                mBtn.setText(R.string.no_gift_left);
                mBtn.setTextColor(Color.parseColor("#959494"));
                break;
            default:
                mBtn.setBackgroundResource(R.drawable.gift_lottery_item_btn);
                mBtn.setText(R.string.go_get_it);
                mBtn.setTextColor(Color.parseColor("#ff5a00"));
                break;
        }
    }

    /**
     * Returns null until update has run for this item.
     */
    public static JDb.JGiftInfo getGiftInfo(ForumGiftListItem item) {
        return item.mGiftInfo;
    }
}
