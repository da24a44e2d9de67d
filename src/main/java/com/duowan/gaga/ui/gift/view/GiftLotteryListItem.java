/*
 * List row for a lottery gift. update stores the record and sets name and icon. It registers the
 * row as a listener for that record, then picks the running or upcoming layout by comparing the
 * clock, in seconds, with the record's start and end times. A change to contentDesc rebuilds the
 * tag labels within a fixed width. The button hands this row to a click listener, and the static
 * getInfo exposes the current record.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.Calendar;

import unnamed.BaseModule;
import unnamed.DensityUtils;
import unnamed.GiftLabelHelper;
import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.LotteryScratchClickListener;
import unnamed.ScreenUtils;
import unnamed.TimeFormatter;

public class GiftLotteryListItem extends RelativeLayout {

    /**
     * Set by update; null until the first update.
     */
    private JDb.JGiftInfo mInfo;

    private TextView mName;
    private TextView mTime;
    private LinearLayout mLabels;
    private Button mBtn;
    private AsyncImageView mLogo;
    private TextView mLeftTitle;
    private LinearLayout mTotalLayout;
    private TextView mTotal;

    /**
     * Holds this row's listener registration for the current record, keyed by class name.
     */
    private ListenerRegistry mKvoBinder = new ListenerRegistry(this);

    /**
     * Computed once per process: screen width minus 87 dp. On a 1080 px screen at density 3, 87 dp
     * is 261 px, leaving 819 px for tags.
     */
    private static int sLabelLayoutWidth = ScreenUtils.getDisplayMetrics2(BaseModule.application)
            .widthPixels - DensityUtils.dpToPx(BaseModule.application, 87.0F);

    public GiftLotteryListItem(Context context) {
        super(context);
        initViews();
    }

    public GiftLotteryListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public GiftLotteryListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public static JDb.JGiftInfo getInfo(final GiftLotteryListItem giftScratchListItem) {
        return giftScratchListItem.mInfo;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.gift_lottery_list_item, this);
        mName = (TextView) findViewById(R.id.gift_lottery_item_name);
        mTime = (TextView) findViewById(R.id.gift_lottery_item_time);
        mLabels = (LinearLayout) findViewById(R.id.gift_lottery_item_label_ly);
        mBtn = (Button) findViewById(R.id.gift_lottery_item_btn);
        mLogo = (AsyncImageView) findViewById(R.id.gift_lottery_item_logo);
        mLeftTitle = (TextView) findViewById(R.id.gift_lottery_item_title_text);
        mTotalLayout = (LinearLayout) findViewById(R.id.gift_lottery_item_sum_ly);
        mTotal = (TextView) findViewById(R.id.gift_lottery_item_sum);
        initListeners();
    }

    private void initListeners() {
        mBtn.setOnClickListener(new LotteryScratchClickListener(this));
    }

    public void update(JDb.JGiftInfo info) {
        mInfo = info;
        mName.setText(info.name);
        mLogo.setImageURI(info.gameicon());
        // Registration comes first, so contentDesc changes to the new record reach
        // setDataContentDesc.
        mKvoBinder.setListener(JDb.JGiftInfo.class.getName(), info);
        // Times are in seconds. If now is 1,000,500 ms it becomes 1000 s, so a publicTime of 1000
        // counts as started.
        if (hasStarted(info.publicTime)) {
            // An ended period hides the button but still shows the total and end time.
            if (hasEnded(info.finishTime))
                mBtn.setVisibility(GONE);
            else
                mBtn.setVisibility(VISIBLE);
            mTotalLayout.setVisibility(VISIBLE);
            mTotal.setText(mInfo.total + "");
            mLeftTitle.setText(R.string.gift_lottery_item_this_period);
            showEndTime(info.finishTime);
        } else {
            // Not yet started: the start date is shown, and the button and total are hidden.
            showBeginTime(info.publicTime);
            //未开始
            mBtn.setVisibility(GONE);
            mTotalLayout.setVisibility(GONE);
            mLeftTitle.setText(R.string.gift_lottery_item_next_period);
        }
    }

    private void showBeginTime(long begin) {
        TimeFormatter publicTimeFormatter = TimeFormatter.of(begin);
        String publishTime = publicTimeFormatter.getYear() + "-" +
                publicTimeFormatter.getMonth() + "-" + publicTimeFormatter.getDay();
        mTime.setText(String.format(getContext()
                .getString(R.string.gift_lottery_item_begin_time), publishTime));
    }

    private void showEndTime(long end) {
        TimeFormatter finishTimeFormatter = TimeFormatter.of(end);
        String finishTime = finishTimeFormatter.getYear() + "-" +
                finishTimeFormatter.getMonth() + "-" + finishTimeFormatter.getDay();
        mTime.setText(String.format(getContext()
                .getString(R.string.gift_lottery_item_end_time), finishTime));
    }

    private boolean hasStarted(long begin) {
        // Uses >=, so the exact start second already counts as started; hasEnded works the same
        // way.
        return Calendar.getInstance().getTimeInMillis() / 1000 >= begin;
    }

    private boolean hasEnded(long end) {
        return Calendar.getInstance().getTimeInMillis() / 1000 >= end;
    }

    @KvoAnnotation(name = "contentDesc", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setDataContentDesc(Kvo.KvoEvent kvoEvent) {
        // Null values are ignored. Old tags are cleared first so reused rows do not pile them up.
        if (mLabels != null && kvoEvent.newValue != null) {
            mLabels.removeAllViews();
            String contentDesc = kvoEvent.newValue + "";
            // Lays tags out within sLabelLayoutWidth, using the given background drawable and text
            // color.
            GiftLabelHelper.layoutTags(contentDesc, mLabels, sLabelLayoutWidth,
                    getContext(), R.drawable.gift_lottery_item_contentdesc,
                    Color.parseColor("#1770ce"), 2, 5, false);
        }
    }
}
