/*
 * One list row for a single lottery record, showing the user's nickname, portrait, reward text and
 * formatted time. Each call to update clears the row's previous listener registrations before
 * setting new ones, so a reused row stops following the old record. When the record carries gold
 * coins, the reward text is written at once. Otherwise the row registers on the gift info, and the
 * gift's name arrives through setRecordName. The user info is looked up through the user handler
 * and registered too, so the annotated methods for nickname and logourl fill in the name and
 * portrait. Clicks go to a LotteryUserClickListener built on this row.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb.JGiftInfo;
import com.duowan.gaga.module.datacenter.JDb.JUserInfo;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import protocol.UserLotteryRecord;

import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.LotteryUserClickListener;
import unnamed.ModuleCallbacks;
import unnamed.TimeFormatter;
import unnamed.LogTags;

public class LotteryUserListItem extends RelativeLayout
{
    private TextView mUserName;
    private TextView mRecordName;
    private TextView mTime;
    private AsyncImageView mPortrait;
    
    private JGiftInfo mGiftInfo;
    private JUserInfo mUserInfo;
    
    /**
     * Holds the gift and user objects this row currently listens to, keyed by class name.
     */
    private ListenerRegistry mBinder = new ListenerRegistry(this);
    
    /**
     * Returns the user set by the latest update, or null if update has not run yet.
     */
    public static JUserInfo getUserInfo(LotteryUserListItem item)
    {
        return item.mUserInfo;
    }
    
    public LotteryUserListItem(Context context)
    {
        super(context);
        init();
    }
    
    public LotteryUserListItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public LotteryUserListItem(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    
    public void init()
    {
        initViews();
        initListeners();
    }
    
    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.gift_lottery_user_list_item, this);
        mUserName = (TextView)findViewById(R.id.gift_lottery_user_list_item_name);
        mRecordName = (TextView)findViewById(R.id.gift_lottery_user_list_item_reward);
        mPortrait = (AsyncImageView)findViewById(R.id.gift_lottery_user_list_item_logo);
        mTime = (TextView)findViewById(R.id.gift_lottery_user_list_item_time);
    }
    
    private void initListeners()
    {
        setOnClickListener(new LotteryUserClickListener(this));
    }
    
    public void update(UserLotteryRecord record, JGiftInfo giftInfo)
    {
        // Drops the gift and user registrations from the last record before new ones are added.
        mBinder.clearListeners();
        
        // 金币
        if (record.goldcoin.intValue() == 0)
        {
            // A zero coin count means the reward is a gift, so the text comes later from the
            // gift's name rather than being set here.
            mBinder.setListener(JGiftInfo.class.getName(), giftInfo);
        }
        else
        {
            // The count is followed by the localized coin word, for example 50 coins shows as "50"
            // plus that string.
            mRecordName.setText(record.goldcoin + getContext().getString(R.string.goldcoin));
        }
        
        // 时间
        mTime.setText(TimeFormatter.format(getContext(), record.createTime.longValue()));
        
        // 用户信息
        ModuleCallbacks.UserCallbacks cb = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class);
        mUserInfo = cb.getJUserInfo(record.userId.longValue(), false);
        // Also stored in mUserInfo, which onUserLogoChange needs for its uid lookup.
        mBinder.setListener(JUserInfo.class.getName(), mUserInfo);
    }
    
    @KvoAnnotation(name = "name", targetClass = JGiftInfo.class, mainThread = true)
    public void setRecordName(Kvo.KvoEvent event)
    {
        // A null name clears the text instead of failing the cast.
        String name = event.newValue == null ? "" : (String)event.newValue;
        mRecordName.setText(name);
    }
    
    @KvoAnnotation(name = "nickname", targetClass = JUserInfo.class, mainThread = true)
    public void setUserName(Kvo.KvoEvent event)
    {
        String name = event.newValue == null ? "" : (String)event.newValue;
        mUserName.setText(name);
    }
    
    @KvoAnnotation(name = "logourl", targetClass = JUserInfo.class, mainThread = true)
    public void onUserLogoChange(Kvo.KvoEvent event)
    {
        String url = event.newValue == null ? "" : (String)event.newValue;
        // Reads the user again from the local database by the uid of mUserInfo, so update must
        // have run first. A sex value of 2 picks the male placeholder and any other value picks
        // the female one.
        if (Ln.getLocalDb().queryUserInfo(mUserInfo.uid).sex == 2)
        {
            mPortrait.setTempImages(R.drawable.icon_male_logo_rectangle,
                    R.drawable.icon_male_logo_rectangle);
        }
        else
        {
            mPortrait.setTempImages(R.drawable.icon_female_logo_rectangle,
                    R.drawable.icon_female_logo_rectangle);
        }
        
        // The placeholders are set before the URL is applied. An empty URL is passed on as it is.
        mPortrait.setImageURI(url);
    }
}
