/*
 * Shows one of the user's gifts as a list row. update takes a JUserGiftInfo and fills the
 * timestamp and redemption code directly. It then looks up the matching game, gift and group
 * records in the local database and binds their properties through Kvo, so the icon, gift name and
 * source text refresh when those records change. mGift stays null until update runs, so getGift
 * returns null before then. Clicks on the main layout and on the copy button go to separate
 * listener objects that receive this view.
 */
package com.duowan.gaga.ui.setting.userinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb.JGameInfo;
import com.duowan.gaga.module.datacenter.JDb.JGiftInfo;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.module.datacenter.JDb.JUserGiftInfo;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.Kvo.KvoEvent;
import unnamed.TimeFormatter;
import unnamed.UserGiftCopyClickListener;
import unnamed.UserGiftListItemClickListener;

public class UserGiftListItem extends RelativeLayout {
	private TextView mRedemptionCodeText;
	private LinearLayout mMainLayout;
	private AsyncImageView mGiftLogo;
	private Button mCopyBtn;
	private TextView mGiftName;
	private TextView mGuildName;
	private TextView mTimestamp;

	/**
	 * The gift last passed to update, which the click listeners can read through getGift.
	 */
	private JUserGiftInfo mGift;
	/**
	 * Records bound through Kvo, kept so the next update can unbind them before binding new ones.
	 */
	private JGameInfo mGameInfo;
	private JGiftInfo mGiftInfo;
	private JGroupInfo mGroupInfo;

	public UserGiftListItem(Context context) {
		super(context);
		initViews();
	}

	public UserGiftListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public UserGiftListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Inflates the layout into this view itself, so the ids below are found among its children;
	 * every constructor runs it.
	 */
	private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.user_gift_list_item, this);
		mRedemptionCodeText = (TextView) this.findViewById(R.id.ugli_redemptioncode);
		mMainLayout = (LinearLayout) this.findViewById(R.id.ugli_main_layout);
		mGiftLogo = (AsyncImageView) this.findViewById(R.id.ugli_logo);
		mCopyBtn = (Button) this.findViewById(R.id.ugli_copy_btn);
		mGiftName = (TextView) this.findViewById(R.id.ugli_gift_name);
		mGuildName = (TextView) this.findViewById(R.id.ugli_guild_name);
		mTimestamp = (TextView) this.findViewById(R.id.ugli_timestamp);

		bindListeners();
	}

	private void bindListeners() {
		mMainLayout.setOnClickListener(new UserGiftListItemClickListener(this));
		mCopyBtn.setOnClickListener(new UserGiftCopyClickListener(this));
	}
	/**
	 * 更新用户礼包
	 * @param gift  礼包信息
	 */
	public void update(JUserGiftInfo gift) {
		// Unbinding the previous records first keeps a reused row from being updated by the
		// records of the gift it showed before.
		if (mGameInfo != null) {
			Kvo.unbind(mGameInfo, this);
		}
		if (mGroupInfo != null) {
			Kvo.unbind(mGroupInfo, this);
		}
		if (mGiftInfo != null) {
			Kvo.unbind(mGiftInfo, this);
		}
		mGift = gift;

		mTimestamp.setText(TimeFormatter.format(getContext(), gift.obtainTime));
		mRedemptionCodeText.setText(gift.code);
		mGameInfo = JGameInfo.gameInfo(Ln.getLocalDb(), mGift.gameid);
		Kvo.bind(mGameInfo, "icon", this, "setIcon");
		mGiftInfo = Ln.getLocalDb().queryGiftInfo(mGift.giftId);
		Kvo.bind(mGiftInfo, "name", this, "setName");
		// A nonzero gid makes the group name the source text; with gid 0 the gift's typename fills
		// the same field instead.
		if (mGift.gid != 0) {
			mGroupInfo = Ln.getLocalDb().queryGroupInfo(mGift.gid);
			Kvo.bind(mGroupInfo, "name", this, "setGuildName");
		} else {
			Kvo.bind(mGiftInfo, "typename", this, "setGiftFrom");
		}
	}

	@KvoAnnotation(name = "typename", targetClass = JGiftInfo.class, mainThread = true)
	public void setGiftFrom(KvoEvent change) {
		if (change.newValue != null) {
			// The typename is put into the gift_from_guild format string, the same format the
			// group-name path uses.
			mGuildName.setText(String.format(getResources().getString(R.string.gift_from_guild), (String) change.newValue));
		} else {
			mGuildName.setText("");
		}
	}

	@KvoAnnotation(name = "icon", targetClass = JGameInfo.class, mainThread = true)
	public void setIcon(KvoEvent change) {
		// A null icon falls back to the empty string, so the image view is never handed null.
		String url = "";
		if (change.newValue != null) {
			url = (String) change.newValue;
		}
		mGiftLogo.setImageURI(url);
	}

	@KvoAnnotation(name = "name", targetClass = JGiftInfo.class, mainThread = true)
	public void setName(KvoEvent change) {
		if (change.newValue != null) {
			mGiftName.setText("" + change.newValue);
		} else {
			mGiftName.setText("");
		}
	}

	@KvoAnnotation(name = "name", targetClass = JGroupInfo.class, mainThread = true)
	public void setGuildName(KvoEvent change) {
		if (change.newValue != null) {
			mGuildName.setText(String.format(getResources().getString(R.string.gift_from_guild), (String) change.newValue));
		} else {
			mGuildName.setText("");
		}
	}

	/**
	 * Static accessor that lets code outside the view read the bound gift.
	 */
	public static JUserGiftInfo getGift(UserGiftListItem item) {
		return item.mGift;
	}
}
