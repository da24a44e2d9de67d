/*
 * Shows the apply layout, attaches ApplyGuildClickListener to its button, and exposes the number
 * text view and a shared digit pattern through static accessors.
 */
package com.duowan.gaga.ui.register;

import android.os.Bundle;
import android.widget.TextView;

import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

import java.util.regex.Pattern;

import unnamed.ApplyGuildClickListener;

public class ApplyGoodGuildActivty extends GFragmentActivity {
	
	/**
	 * Matches five digit runs separated by non-digit runs; for "11,22,33,44,55", groups 1, 3, 5, 7
	 * and 9 capture the five numbers.
	 */
	private static Pattern sGidsRegex = Pattern.compile("(\\d+)(\\D+)(\\d+)(\\D+)(\\d+)(\\D+)(\\d+)(\\D+)(\\d+)");
	private TextView mEagerNumber;
	
	public static TextView getEagerNumber(ApplyGoodGuildActivty activty) {
		return activty.mEagerNumber;
	}
	
	public static Pattern getGidsRegex() {
		return sGidsRegex;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initViews sets the layout, and that must happen before initListeners looks up the
		// button.
		initViews();
		initListeners();
	}
	
	private void initListeners() {
		findViewById(R.id.apply_good_guild_btn).setOnClickListener(new ApplyGuildClickListener(this));
	}

	private void initViews() {
		setContentView(R.layout.activity_apply_good_guild);
		
		mEagerNumber = (TextView) findViewById(R.id.apply_good_num);
		
	}
}
