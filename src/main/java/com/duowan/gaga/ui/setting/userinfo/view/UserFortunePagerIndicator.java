/*
 * Provides a horizontal tab strip for the fortune pages, in which each tab is a TextView inflated
 * from main_guild_sub_tab.
 */
package com.duowan.gaga.ui.setting.userinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.ViewPager.TitleTabPagerIndicator;
import com.duowan.gagax.R;

public class UserFortunePagerIndicator extends TitleTabPagerIndicator {
    public UserFortunePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
    }

    public UserFortunePagerIndicator(Context context) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public TextView getTabView(int position) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied at
        // this point.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.main_guild_sub_tab, null);
        return textView;
    }
}
