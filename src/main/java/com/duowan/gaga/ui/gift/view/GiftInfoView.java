/*
 * Header view that shows one gift's details and runs in one of two modes, picked by whether a
 * guild id is given. The constructor inflates the layout and sets mode-dependent captions. It then
 * binds this object to the local-db gift record and, with a guild, to the per-guild gift record,
 * and sends two gift requests. From then on, the annotated handlers each rewrite one view on the
 * main thread when their field changes. Bindings are dropped on detach and restored on attach.
 * Static getters expose the gift id and content layout to code outside.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import protocol.GroupMemberRoler;

import unnamed.ApplyGiftClickListener;
import unnamed.GiftApi;
import unnamed.GiftData;
import unnamed.GiftLabelHelper;
import unnamed.GiftLabelLayoutListener;
import unnamed.GiftScratchClickListener;
import unnamed.Kvo;
import unnamed.TimeFormatter;

public class GiftInfoView extends LinearLayout{
    /**
     * Key for every queryGiftInfo lookup and for the per-guild record.
     */
    private long mGiftId;
    /**
     * Zero means no-guild mode; any other value means guild mode and selects the per-guild record.
     */
    private long mGid;
    private TextView mName;
    private AsyncImageView mIcon;
    private TextView mCharaterizedType;
    private TextView mDate;
    private EmojiTextView mCondDesc;
    private LinearLayout mLabelLayout;
    private LinearLayout mContentDescLayout;
    private TextView mTipText;
    private TextView mGoldCoin;
    /**
     * Left and right counters and their captions; which data source fills each one depends on
     * mGid.
     */
    TextView mLeftText;
    TextView mRightText;
    TextView mLeftTextAfter;
    TextView mRightTextAfter;
    TextView mLeftTextBefore;

    /**
     * Static accessor, so helpers handed this view can read the gift id.
     */
    public static long getGiftId(GiftInfoView view) {
        return view.mGiftId;
    }

    public static LinearLayout getContentDescLayout(GiftInfoView view) {
        return view.mContentDescLayout;
    }

    /**
     * Both ids are set before initViews, because initViews and bindKvo read them.
     */
    public GiftInfoView(Context context, long giftId, long gid) {
        super(context);
        mGid = gid;
        mGiftId = giftId;
        initViews();
        bindKvo();
    }

    /**
     * With both ids zero the view runs in no-guild mode and looks up gift id 0.
     */
    public GiftInfoView(Context context) {
        super(context);
        mGid = 0;
        mGiftId = 0;
        initViews();
        bindKvo();
    }

    /**
     * Must run before bindKvo, because every bound handler writes into these views at
     * once.
     */
    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.gift_info_header, this);
        mName = (TextView) findViewById(R.id.gift_title_text);
        mTipText = (TextView) findViewById(R.id.gift_info_guild_list_text);
        mCondDesc = (EmojiTextView) findViewById(R.id.gift_info_usage);
        mIcon = (AsyncImageView) findViewById(R.id.gift_icon);
        mRightTextAfter = (TextView) findViewById(R.id.gift_info_right_num_after);
        mContentDescLayout = (LinearLayout) findViewById(R.id.gift_info_context_desc_ly);
        mLabelLayout = (LinearLayout) findViewById(R.id.gift_gift_info_label_ly);
        mLeftText = (TextView) findViewById(R.id.gift_info_leftnum);
        mLeftTextAfter = (TextView) findViewById(R.id.gift_info_leftnum_after);
        mLeftTextBefore = (TextView) findViewById(R.id.gift_info_leftnum_before);
        mRightText = (TextView) findViewById(R.id.gift_info_right_num);
        mRightTextAfter = (TextView) findViewById(R.id.gift_info_right_num_after);

        // Guild mode shows the remaining-count caption before the left number. No-guild mode hides
        // that caption but keeps its space (INVISIBLE), and labels the right counter instead.
        if (mGid != 0) {
            mLeftTextBefore.setVisibility(VISIBLE);
            mLeftTextBefore.setText(getContext().getString(R.string.gift_rest_count_text));
            mLeftTextAfter.setText(R.string.gift_rest_money_text);
            // In guild mode the right number stays empty; setTaoNum also writes "" for it.
            mRightText.setText("");
        } else {
            mLeftTextBefore.setVisibility(INVISIBLE);
            mLeftTextBefore.setText("");
            mLeftTextAfter.setText(R.string.gift_get_num_text);
            mRightTextAfter.setText(getContext().getString(R.string.gift_taohao_num_text));
        }
        mGoldCoin =(TextView) findViewById(R.id.gift_info_gold_coin);
        mDate = (TextView) findViewById(R.id.gift_info_date);

        // The tip names a guild list in no-guild mode and a user list in guild mode.
        mTipText.setText(mGid == 0 ? R.string.gift_info_guild_list : R.string.gift_info_user_list);

        mCharaterizedType = (TextView) findViewById(R.id.gift_list_item_type);

        // The apply entry is shown and made clickable only in no-guild mode.
        if (mGid == 0) {
            findViewById(R.id.guild_owner_enter_ly).setVisibility(VISIBLE);
            findViewById(R.id.guild_owner_enter_ly).setOnClickListener(new ApplyGiftClickListener(this));
        }
        // The record's fields are read at once, so queryGiftInfo must return a record here.
        JDb.JGiftInfo item = Ln.getLocalDb().queryGiftInfo(mGiftId);
        // When xtype is 3 the header switches to its lottery form. The tip, apply entry, usage
        // block and divider line are hidden, and the lottery button is shown with a click listener
        // that gets this view and the record.
        if (item.xtype == 3) {
            mTipText.setVisibility(GONE);
            findViewById(R.id.guild_owner_enter_ly).setVisibility(GONE);
            findViewById(R.id.gift_info_usage_ly).setVisibility(GONE);
            findViewById(R.id.gift_info_line).setVisibility(GONE);

            findViewById(R.id.gift_info_lottery_btn_ly).setVisibility(VISIBLE);
            findViewById(R.id.gift_info_lottery_btn).setOnClickListener(new GiftScratchClickListener(this, item));
        }
    }

    private void bindKvo(){
        // Binding to the gift record registers every handler below whose targetClass is
        // JDb.JGiftInfo.
        Kvo.bind(Ln.getLocalDb().queryGiftInfo(mGiftId), this);
        // The per-guild record is bound only in guild mode, so its handlers never run when mGid is
        // 0.
        if (mGid != 0) {
            Kvo.bind(GiftData.GuildGiftUserInfo.forGuildAndGift(mGid, mGiftId), this);
        }
        // These calls come after the binds, so any update they make to the bound records reaches
        // the handlers.
        GiftApi.requestGiftInfo(mGiftId);
        GiftApi.sendGift(mGiftId, mGid);
    }

    @KvoAnnotation(name = "charaterizedtype", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setData(Kvo.KvoEvent kvoEvent) {
        // The source of each event is the bound record, so all of its fields can be read, not just
        // the one that changed.
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(kvoEvent.source);
        // Type text is rebuilt from the whole record; the price handler calls the same helper.
        GiftLabelHelper.setCharaterizedType(giftInfo, mCharaterizedType);
    }

    @KvoAnnotation(name = "labels", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setLabel(Kvo.KvoEvent kvoEvent){
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(kvoEvent.source);
        // The helper builds the labels into mLabelLayout using this view's context.
        GiftLabelHelper.setLabels(getContext(), giftInfo, mLabelLayout);
    }

    @KvoAnnotation(name = "publicTime", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setDataPublishTime(Kvo.KvoEvent kvoEvent) {
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(kvoEvent.source);

        // This handler and setDataFinishTime rebuild the same range from both fields. The text is
        // right whichever field changes last.
        TimeFormatter publicTimeFormatter = TimeFormatter.of(giftInfo.publicTime);
        TimeFormatter finishTimeFormatter = TimeFormatter.of(giftInfo.finishTime);
        // Year, month and day are joined with hyphens and no padding is added here, so Y, M, D
        // gives "Y-M-D".
        String publishTime = publicTimeFormatter.getYear() + "-" +
            publicTimeFormatter.getMonth() + "-" + publicTimeFormatter.getDay();
        String finishTime = finishTimeFormatter.getYear() + "-" +
            finishTimeFormatter.getMonth() + "-" + finishTimeFormatter.getDay();

        // Final text is the date caption, the start date, the "to" string, then the end date.
        mDate.setText(
            getContext().getString(R.string.gift_info_date) +
            publishTime +
            getContext().getString(R.string.gift_info_to) +
            finishTime
        );
    }

    @KvoAnnotation(name = "finishTime", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setDataFinishTime(Kvo.KvoEvent kvoEvent) {
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(kvoEvent.source);

        TimeFormatter publicTimeFormatter = TimeFormatter.of(giftInfo.publicTime);
        TimeFormatter finishTimeFormatter = TimeFormatter.of(giftInfo.finishTime);
        String publishTime = publicTimeFormatter.getYear() + "-" +
            publicTimeFormatter.getMonth() + "-" + publicTimeFormatter.getDay();
        String finishTime = finishTimeFormatter.getYear() + "-" +
            finishTimeFormatter.getMonth() + "-" + finishTimeFormatter.getDay();


        mDate.setText(
            getContext().getString(R.string.gift_info_date) +
            publishTime +
            getContext().getString(R.string.gift_info_to) +
            finishTime
        );
    }

    @KvoAnnotation(name = "conDesc", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setDataConDesc(Kvo.KvoEvent kvoEvent) {
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(kvoEvent.source);
        // Condition text goes through the emoji-aware setter rather than plain setText.
        mCondDesc.setEmojiText(giftInfo.conDesc);
    }

    @KvoAnnotation(name = "contentDesc", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setDataContentDesc(Kvo.KvoEvent kvoEvent) {
        // The null check skips the update if the layout is missing from the inflated header.
        if (mContentDescLayout != null) {
            JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(kvoEvent.source);
            ViewTreeObserver vto=mContentDescLayout.getViewTreeObserver();
            String str = giftInfo.contentDesc;
            // The text is not applied now. It goes to a global-layout listener on
            // mContentDescLayout that runs when the tree is laid out, and each change of
            // contentDesc adds a new listener.
            vto.addOnGlobalLayoutListener(new GiftLabelLayoutListener(this, str));
        }
    }

    @KvoAnnotation(name = "name", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setDataName(Kvo.KvoEvent kvoEvent) {
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(kvoEvent.source);
        mName.setText(giftInfo.name);
    }

    @KvoAnnotation(name = "gameid", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setDataGame(Kvo.KvoEvent kvoEvent) {
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(kvoEvent.source);
        // The gameid change is used only as a trigger; the icon URI comes from the record's
        // gameicon().
        mIcon.setImageURI(giftInfo.gameicon());
    }

    @KvoAnnotation(name = "price", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setDataPrice(Kvo.KvoEvent kvoEvent) {
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(kvoEvent.source);
        // A price change also rebuilds the type text, because setCharaterizedType reads the whole
        // record.
        GiftLabelHelper.setCharaterizedType(giftInfo, mCharaterizedType);
    }

    @KvoAnnotation(name = "goldCoins", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setDataGoldCoins(Kvo.KvoEvent kvoEvent) {
        JDb.JGiftInfo giftInfo = JDb.JGiftInfo.class.cast(kvoEvent.source);
        // Only no-guild mode shows the gift's own coin count; guild mode takes it from the
        // per-guild record in setGoldCoins.
        if (mGid == 0)
            mGoldCoin.setText(giftInfo.goldCoins + "");
    }

    @KvoAnnotation(name = "goldCoins", targetClass = GiftData.GuildGiftUserInfo.class, mainThread = true)
    public void setGoldCoins(Kvo.KvoEvent kvoEvent) {
        // newValue is an Integer; null shows "0".
        if (kvoEvent.newValue != null) {
            Integer left = (Integer) kvoEvent.newValue;
            mGoldCoin.setText(left + "");
        } else {
            mGoldCoin.setText("0");
        }
    }

    @KvoAnnotation(name = "guildGiftLeftNum", targetClass = GiftData.GuildGiftUserInfo.class, mainThread = true)
    public void setGuildLeftNum(Kvo.KvoEvent kvoEvent) {
        // In guild mode the left number is the guild's remaining count; setGiftdeliverynum fills
        // it in no-guild mode.
        if (mGid != 0) {
            if (kvoEvent.newValue != null) {
                Integer left = (Integer) kvoEvent.newValue;
                mLeftText.setText(left + "");
            } else {
                mLeftText.setText("0");
            }
        }
    }

    @KvoAnnotation(name = "giftTaoNum", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setTaoNum(Kvo.KvoEvent kvoEvent) {
        // In guild mode this field clears the right number. Otherwise it shows the Integer, or "0"
        // for null.
        if (mGid != 0){
            mRightText.setText("");
        } else {
            if (kvoEvent.newValue != null) {
                Integer left = (Integer) kvoEvent.newValue;
                mRightText.setText(left + "");
            } else {
                mRightText.setText("0");
            }
        }
    }

    @KvoAnnotation(name = "giftDeliveryNum", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setGiftdeliverynum(Kvo.KvoEvent kvoEvent) {
        // The delivery count fills the left number only in no-guild mode, the mirror of
        // setGuildLeftNum.
        if (mGid == 0) {
            if (kvoEvent.newValue != null) {
                Integer left = (Integer) kvoEvent.newValue;
                mLeftText.setText(left + "");
            } else {
                mLeftText.setText("0");
            }
        }
    }

    @KvoAnnotation(name = "guildGiftPermissionRole", targetClass = GiftData.GuildGiftUserInfo.class, mainThread = true)
    public void setPermissionRole(Kvo.KvoEvent kvoEvent){
        // Each of the four listed roles shows its own fetch-permission text. Any other role, or
        // null, hides the right caption.
        if (kvoEvent.newValue != null) {
            mRightTextAfter.setVisibility(VISIBLE);
            switch ((GroupMemberRoler) kvoEvent.newValue) {
                case GroupMemberRoler_EilteMember:
                    mRightTextAfter.setText(R.string.allow_el_fetch);
                    break;
                case GroupMemberRoler_SeniorMember:
                    mRightTextAfter.setText(R.string.allow_sm_fetch);
                    break;
                case GroupMemberRoler_CheckinMember:
                    mRightTextAfter.setText(R.string.allow_sign_fetch);
                    break;
                case GroupMemberRoler_Member:
                    mRightTextAfter.setText(R.string.allow_all_fetch);
                    break;
                default:
                    mRightTextAfter.setVisibility(GONE);
                    break;
            }
        } else {
            mRightTextAfter.setVisibility(GONE);
        }
    }

    /**
     * Binds again what onDetachedFromWindow unbinds, for a list that takes the header off and puts
     * it back while scrolling; the requests of bindKvo are not sent again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This repeats the same binds as bindKvo, and keeps the guild-mode condition.
        Kvo.bind(Ln.getLocalDb().queryGiftInfo(mGiftId), this);
        if (mGid != 0) {
            Kvo.bind(GiftData.GuildGiftUserInfo.forGuildAndGift(mGid, mGiftId), this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The records are looked up again by id, so the same objects that were bound must come
        // back.
        Kvo.unbind(Ln.getLocalDb().queryGiftInfo(mGiftId), this);
        if (mGid != 0) {
            Kvo.unbind(GiftData.GuildGiftUserInfo.forGuildAndGift(mGid, mGiftId), this);
        }
    }
}
