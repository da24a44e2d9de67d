/*
 * Tab strip for the guild detail pager, laid out horizontally, where each tab is a TextView
 * inflated from the guild sub-tab layout.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.ViewPager.TitleTabPagerIndicator;
import com.duowan.gagax.R;

public class GuildDetailPagerIndicator extends TitleTabPagerIndicator {
	
	public GuildDetailPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public GuildDetailPagerIndicator(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
    @Override
    public TextView getTabView(int position) {
        // A new view is inflated on every call, with no parent, so the indicator decides its
        // layout parameters.
        return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.main_guild_sub_tab, null);
    }
}
