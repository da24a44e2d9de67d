/*
 * Placeholder shown when a gift list has no items. Every constructor inflates the same layout and
 * caches its text view, and the two setters replace that message from either a string resource id
 * or a literal string.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gagax.R;

public class MainGiftListEmptyView extends RelativeLayout
{
    private TextView mEmptyText;
    
    
    public MainGiftListEmptyView(Context context)
    {
        super(context);
        initViews();
    }
    
    public MainGiftListEmptyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }
    
    public MainGiftListEmptyView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }
    
    /**
     * Each constructor calls this, so mEmptyText is non-null before any setter can run.
     */
    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.main_topic_list_empty_view, this);
        mEmptyText = (TextView)findViewById(R.id.mtlev_text);
    }

    public void setEmptyText(int resid)
    {
        mEmptyText.setText(resid);
    }
    
    public void setEmptyText(String text)
    {
        mEmptyText.setText(text);
    }
}
