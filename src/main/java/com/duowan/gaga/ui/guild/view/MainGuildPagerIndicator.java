/*
 * Horizontal tab strip for the guild main screen's pager. Both constructors set horizontal
 * orientation, and each tab is a new TextView inflated from main_guild_sub_tab with a null root,
 * so the layout's own root layout_ attributes are not applied at inflation.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.duowan.gaga.ui.ViewPager.TitleTabPagerIndicator;
import com.duowan.gagax.R;

public class MainGuildPagerIndicator extends TitleTabPagerIndicator {

    public MainGuildPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

    }
    public MainGuildPagerIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);

    }

    @Override
    public TextView getTabView(int index) {
        TextView tabView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.main_guild_sub_tab, null);
        return tabView;
    }

}
