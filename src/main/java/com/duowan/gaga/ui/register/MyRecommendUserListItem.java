/*
 * A list row that shows one user's portrait, nickname and sex icon, kept current by observing that
 * user's info. update switches which JUserInfo the row follows: it unbinds the old one first, sets
 * the portrait and name directly, and binds three handlers by name. The sex icon changes only
 * through onUserSexChange. Clicking the row opens a GuildMemberManagement for the user's uid.
 */
package com.duowan.gaga.ui.register;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import protocol.SexType;

import unnamed.Kvo;

public class MyRecommendUserListItem extends RelativeLayout implements View.OnClickListener {

	private TextView mName;
	private AsyncImageView mIcon;
	private JDb.JUserInfo mInfo;
	private ImageView mSex;

	public MyRecommendUserListItem(Context context) {
		super(context);

		init();
	}

	public MyRecommendUserListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public MyRecommendUserListItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	private void init() {
		// Inflates with this row as the parent, so the children come from my_recommend_list_item
		// and the findViewById calls below can reach them.
		LayoutInflater.from(getContext()).inflate(R.layout.my_recommend_list_item, this);
		mIcon = (AsyncImageView) findViewById(R.id.gdmli_portrait);
		mName = (TextView) findViewById(R.id.gdmli_name);
		mSex = (ImageView) findViewById(R.id.gdmli_sex);
		
		setOnClickListener(this);
	}

	public void update(JDb.JUserInfo info) {
		if (mInfo != null) {
			// Must run while mInfo still points at the old info, because unbinding is keyed on
			// that object.
			unobserveUserInfo();
		}
		mInfo = info;
		mIcon.setImageURI(mInfo.logourl);
		mName.setText(mInfo.nickname);
		
		// Each call to update() removes the observers of the earlier info and adds observers for
		// the new info, so a reused row follows only its current info.
		observeUserInfo();
	}

	private void unobserveUserInfo() {
		// The property and handler names must match those passed to Kvo.bind in observeUserInfo
		// for each pair to be removed.
		Kvo.unbind(mInfo, "logourl", this, "onUserLogoChange");
		Kvo.unbind(mInfo, "nickname", this, "onUserNickChange");
		Kvo.unbind(mInfo, "sex", this, "onUserSexChange");
	}

	@Override
	public void onClick(View view) {
		// Depends on update having run first, since mInfo is null until the first update.
		GuildMemberManagement management = new GuildMemberManagement(getContext(), 0L, mInfo.uid);
		management.show();
	}
	
	// Handlers are looked up by method name
	private void observeUserInfo() {
		Kvo.bind(mInfo, "logourl", this, "onUserLogoChange");
		Kvo.bind(mInfo, "nickname", this, "onUserNickChange");
		Kvo.bind(mInfo, "sex", this, "onUserSexChange");
	}
	
	@KvoAnnotation(name = "sex", mainThread = true)
	public void onUserSexChange(Kvo.KvoEvent kvoEvent) {
		// A null value maps to Female, and Unknow falls through to the same case, so both show
		// icon_female. Only Male shows icon_male, and any other constant leaves the icon as it
		// was.
		SexType sexType = (kvoEvent.newValue == null) ? SexType.SexType_Female : SexType.valueOf((Integer) kvoEvent.newValue);
		switch (sexType) {
			case SexType_Male :
				mSex.setImageResource(R.drawable.icon_male);
				break;
			case SexType_Female :
			case SexType_Unknow :
				mSex.setImageResource(R.drawable.icon_female);
				break;
			default:
				break;
		}
	}

	@KvoAnnotation(name = "logourl", mainThread = true)
	public void onUserLogoChange(Kvo.KvoEvent kvoEvent) {
		// A null logo becomes the empty string before it reaches setImageURI.
		String logo = (kvoEvent.newValue == null) ? "" : (String)kvoEvent.newValue;
		mIcon.setImageURI(logo);
	}

	@KvoAnnotation(name = "nickname", mainThread = true)
	public void onUserNickChange(Kvo.KvoEvent kvoEvent) {
		String name = (kvoEvent.newValue == null) ? "" : (String)kvoEvent.newValue;
		mName.setText(name);
	}

}
