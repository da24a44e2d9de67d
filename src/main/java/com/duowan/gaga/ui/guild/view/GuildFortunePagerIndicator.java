/*
 * Builds the guild fortune tab strip as a horizontal row; getTabView inflates a fresh text tab
 * from main_guild_sub_tab with no parent.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.ViewPager.TitleTabPagerIndicator;
import com.duowan.gagax.R;

public class GuildFortunePagerIndicator extends TitleTabPagerIndicator {

    public GuildFortunePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public GuildFortunePagerIndicator(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }


    @Override
    public TextView getTabView(int tab) {
        TextView tabTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.main_guild_sub_tab, null);
        // Only tab index 2 is set to 16sp; the other tabs keep the layout's text size.
        if(tab == 2){
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        return tabTextView;
    }
}
