package com.duowan.gaga.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.ui.ViewPager.BaseTabPagerIndicator;

import unnamed.MainPagerAdapter;

/**
 * The main screen's bottom tabs: each shows the icon and title its page was added with to the
 * MainPagerAdapter.
 */
public class MainTabPagerIndicator extends BaseTabPagerIndicator {

    public MainTabPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MainTabPagerIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    public View getIndicatorView(int position, ViewPager pager) {
        // The cast requires the pager's adapter to be a MainPagerAdapter; binding a pager with any
        // other adapter throws ClassCastException here.
        MainPagerAdapter adapter = (MainPagerAdapter) pager.getAdapter();
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        // The icon goes in the top slot, so it sits above the title; 0 in the other slots means no
        // drawable there.
        tab.setCompoundDrawablesWithIntrinsicBounds(0, adapter.getIconRes(position), 0, 0);
        tab.setText(adapter.getTitle(position));
        return tab;
    }

    /**
     * Builds the tabs for the pages the bound pager's adapter holds now and marks the current
     * one.
     */
    public void binding() {
        notifyDataSetChanged();
    }
}
