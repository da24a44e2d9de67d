/*
 * Dialog showing a sign-in bonus and a row of day icons, signed for the first lastdays days and
 * unsigned for the rest of a seven-day span. The constructor shifts the window down by a fifth of
 * the screen height and stores the values. onCreateContentView finds the row and bonus views,
 * which onBindListeners then fills.
 */
package com.duowan.gaga.ui.login;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gagax.R;

import unnamed.DensityUtils;
import unnamed.ScreenUtils;

public class LoginSignDialog extends GDialog{
	
	private LinearLayout mLoginSingDayas;
	private TextView mBonusTextView;
	
	private int mBonus;
	private int mLastDays;

	public LoginSignDialog(Context context, int bonus, int lastdays) {
		super(context, R.style.transparentDialog);
		getWindow().setLayout(-2, -2);
		// The owner activity supplies the display metrics and the context for the day icons.
		boolean isActivityContext = context instanceof Activity;
		if (isActivityContext)
			setOwnerActivity((Activity) context);

		setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams localLayoutParams = getWindow()
				.getAttributes();
		localLayoutParams.gravity = 49;
		DisplayMetrics displayMetrics = ScreenUtils
				.getDisplayMetrics2(getOwnerActivity());
		// A screen 1920 px tall gives y = 384.
		localLayoutParams.y = (displayMetrics.heightPixels / 5);
		mBonus = bonus;
		mLastDays = lastdays;
	}

	@Override
	public int getContentViewResource() {
		return R.layout.dialog_login_sign;
	}
	
	@Override
	protected void onCreateContentView(View contentView) {
		super.onCreateContentView(contentView);
		mLoginSingDayas = (LinearLayout)contentView.findViewById(R.id.login_sign_days);
		mBonusTextView = (TextView)contentView.findViewById(R.id.login_sign_bonus);
	}

	@Override
	protected void onBindListeners() {
		// A bonus of 20 shows "+20".
		mBonusTextView.setText("+"+mBonus);
		refreshSignDays();
	}
	
	private void refreshSignDays(){
		// The row is emptied first so repeated refreshes don't stack icons. A lastdays of 3 gives
		// 3 signed and 4 unsigned icons; 7 or more gives only signed icons, one per day.
		mLoginSingDayas.removeAllViews();
		for(int i = 0; i < mLastDays; ++i){
			View dayView = createDayView(R.drawable.icon_login_sign);
			mLoginSingDayas.addView(dayView);
		}
		for(int i = mLastDays; i < 7; ++i){
			View dayView = createDayView(R.drawable.icon_login_not_sign);
			mLoginSingDayas.addView(dayView);
		}
	}
	
	private View createDayView(int resId){
		ImageView signday = new ImageView(getOwnerActivity());
		LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(-2, -2);
		// The 5 dp margin is converted to pixels and applied on each side, so neighbouring icons
		// sit 10 dp apart.
		int padding = DensityUtils.dpToPx(getOwnerActivity(), 5.0F);
		lp.setMargins(padding, 0, padding, 0);
		signday.setLayoutParams(lp);
		signday.setBackgroundResource(resId);
		return signday;
	}
}
