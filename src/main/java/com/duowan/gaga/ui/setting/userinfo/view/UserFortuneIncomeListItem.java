/*
 * Fills one row of the gold-coin income list. update maps a UserGoldCoinRecord to a type label,
 * optionally followed by the group id and the guild string. It formats the amount through the
 * positive_goldcoins resource as HTML and shows either the time or the date, depending on whether
 * the record is from today. The steps match the spending row; only the type cases and the amount
 * format differ.
 */
package com.duowan.gaga.ui.setting.userinfo.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import java.util.Locale;

import protocol.UserGoldCoinRecord;

import unnamed.TimeFormatter;

public class UserFortuneIncomeListItem extends RelativeLayout {
    private TextView mDate;
    private TextView mType;
    private TextView mGoldCoins;

    private long mUid;

    public UserFortuneIncomeListItem(Context context) {
        super(context);
        init();
    }

    public UserFortuneIncomeListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserFortuneIncomeListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // update relies on the three text views found here, so every constructor calls init.
        LayoutInflater.from(getContext()).inflate(R.layout.user_fortune_income_list_item, this);

        mDate = (TextView) findViewById(R.id.ufi_date);
        mType = (TextView) findViewById(R.id.ufi_type);
        mGoldCoins = (TextView) findViewById(R.id.ufi_goldcoins);
    }

    private void refreshLayout() {

    }

    public void update(UserGoldCoinRecord record) {
        String typeString = "";
        boolean isGroup = true;
        // Wire.get falls back to DEFAULT_TYPE when the record carries no type, so the switch is
        // never given a missing value.
        UserGoldCoinRecord.Type recordType = Wire.get(record.type, UserGoldCoinRecord.DEFAULT_TYPE);
        // Only LoginCheckin, CheckinGroup and types not listed here keep isGroup true. Every other
        // listed case clears it, so those rows never show a group suffix even when groupId is set.
        switch (recordType) {
        // 每日登陆
        case LoginCheckin:
            typeString = getContext().getResources().getString(R.string.login);
            break;

        // 频道签到
        case CheckinGroup:
            typeString = getContext().getResources().getString(R.string.sign);
            break;

        // 刮刮卡
        case LotteryGiftAward:
            typeString = getContext().getResources().getString(R.string.scratch_gift);
            isGroup = false;
            break;

        // 分享刮刮卡
        case LotteryGiftShare:
            typeString = getContext().getResources().getString(R.string.scratch_gift_share);
            isGroup = false;
            break;

        // 社区发表内容
        case PostPublish:
            typeString = getContext().getResources().getString(R.string.post_publish);
            isGroup = false;
            break;

        // 社区回复内容
        case PostReply:
            typeString = getContext().getResources().getString(R.string.post_reply);
            isGroup = false;
            break;

        // 社区打赏内容
        case PostDonate:
            typeString = getContext().getResources().getString(R.string.post_donate);
            isGroup = false;
            break;

        // 频道消息
        case GroupMsg:
            typeString = getContext().getResources().getString(R.string.group_msg);
            isGroup = false;
            break;

        // 帖子置顶
        case PostTop:
            typeString = getContext().getResources().getString(R.string.post_top);
            isGroup = false;
            break;

        // 游戏生涯
        case GameStart:
            typeString = getContext().getResources().getString(R.string.game_start);
            isGroup = false;
            break;

        // 举报违规
        case ReportViolator:
            typeString = getContext().getResources().getString(R.string.report_violator);
            isGroup = false;
            break;

        // 私聊
        case UserTalk:
            typeString = getContext().getResources().getString(R.string.user_talk);
            isGroup = false;
            break;

        // 其它收入
        default:
            typeString = getContext().getResources().getString(R.string.other_income);

            break;
        }

        long groupId = record.groupId;
        String groupText = "";

        // A groupId of 0 means no group. For example, a CheckinGroup record with groupId 456 shows
        // the sign label, then "456", then the guild string.
        if (groupId != 0 && isGroup) {
            groupText = groupId + "" + getResources().getString(R.string.guild);

            typeString = typeString + groupText;
        }
        mType.setText(typeString);
        String costGoldCoinsString = getResources().getString(R.string.positive_goldcoins);
        // The amount is placed into the positive_goldcoins format and parsed as HTML, so the
        // resource may carry markup such as colour.
        String goldCoinString = String.format(costGoldCoinsString, record.goldcoins);
        mGoldCoins.setText(Html.fromHtml(goldCoinString));

        TimeFormatter time = TimeFormatter.of(record.createTime.longValue());
        // The pattern is MM-dd HH:mm with two digits each; December 25 at 18:30 gives "12-25
        // 18:30". Locale.CHINA fixes the digit style.
        String dateString = String.format(Locale.CHINA, "%1$02d-%2$02d %3$02d:%4$02d", time.getMonth(),
                time.getDay(), time.getHour(), time.getMinute());

        String[] dateStrings = dateString.split("\\s");

        // The single space splits the string into date and time; a record from today shows
        // "18:30", while any other day shows "12-25".
        if (time.isToday()) {
            dateString = dateStrings[1];
        } else {
            dateString = dateStrings[0];
        }

        mDate.setText(dateString);

        refreshLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
