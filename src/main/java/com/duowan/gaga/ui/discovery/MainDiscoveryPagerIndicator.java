/*
 * Horizontal tab strip for the discovery pager; each tab is a TextView inflated from a shared
 * layout, and only its background selector depends on its position.
 */
package com.duowan.gaga.ui.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.ViewPager.TitleTabPagerIndicator;
import com.duowan.gagax.R;

public class MainDiscoveryPagerIndicator extends TitleTabPagerIndicator {
	
	public MainDiscoveryPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }
	
	public MainDiscoveryPagerIndicator(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	@Override
	public TextView getTabView(int position) {
		// Position 0 gets the left selector; position 1 and any later position get the right
		// selector.
		int id = position == 0 ? R.drawable.selector_title_tab_left : R.drawable.selector_title_tab_right;
		
		// The cast below requires the root view of this layout to be a TextView.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.main_discovery_sub_tab, null);
		view.setBackgroundResource(id);
		return (TextView) view;
	}
	
}
