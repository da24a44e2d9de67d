/*
 * Title tab indicator that lays its tabs out in a row, inflating each tab from main_topic_sub_tab
 * with a background chosen by position.
 */
package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.ViewPager.TitleTabPagerIndicator;
import com.duowan.gagax.R;

public class TopicPagerIndicator extends TitleTabPagerIndicator {

    public TopicPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public TopicPagerIndicator(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public TextView getTabView(int position) {
        // Only position 0 gets the left-tab selector; every other position gets the right one, so
        // with three tabs positions 1 and 2 look the same.
        int res = position == 0 ? R.drawable.selector_title_tab_left : R.drawable.selector_title_tab_right;
        TextView title = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.main_topic_sub_tab, null);
        title.setBackgroundResource(res);
        return title;
    }
}
