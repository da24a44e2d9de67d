/*
 * Fills one row of the gold-coin spending list. update turns a UserGoldCoinRecord into a type
 * label with an optional group suffix, a spending amount formatted through the negative_goldcoins
 * resource, and a short date or time.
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

public class UserFortuneExpenditureListItem extends RelativeLayout {
    private TextView mDate;
    private TextView mType;
    private TextView mGoldCoins;

    private long mUid;

    public UserFortuneExpenditureListItem(Context context) {
        super(context);
        init();
    }

    public UserFortuneExpenditureListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserFortuneExpenditureListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // update relies on the three text views found here, so init must run in every constructor.
        LayoutInflater.from(getContext()).inflate(R.layout.user_fortune_expenditure_list_item, this);

        mDate = (TextView) findViewById(R.id.ufe_date);
        mType = (TextView) findViewById(R.id.ufe_type);
        mGoldCoins = (TextView) findViewById(R.id.ufe_goldcoins);
    }

    private void refreshLayout() {

    }
    
	public void update(UserGoldCoinRecord record) {
		String typeString = "";
		boolean isGroup = true;
		// Wire.get falls back to DEFAULT_TYPE when the record carries no type.
		UserGoldCoinRecord.Type recordType = Wire.get(record.type, UserGoldCoinRecord.DEFAULT_TYPE);
		// isGroup stays true only for Donate and types not listed here; only those rows can get a
		// group suffix.
		switch (recordType) {
		// 刮刮卡
		case LotteryGiftCost:
			typeString = getContext().getResources().getString(
					R.string.scratch_gift);
			isGroup = false;
			break;

		// 打赏
		case Donate:
			typeString = getContext().getResources()
					.getString(R.string.donate);
			break;
		// 购买虚拟物品
		case VirtualItemCost:
			typeString = getContext().getResources().getString(
					R.string.virtual_item_cost);
			isGroup = false;
			break;
		// 其它支出
		default:
			typeString = getContext().getResources().getString(
					R.string.other_payout);

			break;
		}

		long groupId = record.groupId;
		String groupText = "";

		// A groupId of 0 means no group. For example, groupId 123 on a Donate record appends "123"
		// followed by the guild string.
		if (groupId != 0 && isGroup) {
			groupText = groupId + ""
					+ getResources().getString(R.string.guild);

			typeString = typeString + groupText;
		}
		mType.setText(typeString);
		String costGoldCoinsString = getResources().getString(
				R.string.negative_goldcoins);
		// The amount is placed into the negative_goldcoins format and rendered as HTML, so the
		// resource may carry markup.
		String goldCoinString = String.format(costGoldCoinsString,
				record.goldcoins);
		mGoldCoins.setText(Html.fromHtml(goldCoinString));

		TimeFormatter time = TimeFormatter.of(record.createTime.longValue());
		// The format is MM-dd HH:mm with two digits each; month 3, day 7 at 9:05 gives "03-07
		// 09:05". Locale.CHINA fixes the digit style.
		String dateString = String.format(Locale.CHINA, "%1$02d-%2$02d %3$02d:%4$02d",
				time.getMonth(), time.getDay(), time.getHour(), time.getMinute());

		String[] dateStrings = dateString.split("\\s");
		
		// Splitting on the space shows "09:05" for a record from today and "03-07" for any other
		// day.
		if(time.isToday()){
			dateString = dateStrings[1];
		}else{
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
