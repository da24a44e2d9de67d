package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gagax.R;

/**
 * Placeholder a list shows while it has no rows: one line of text, set by the screen.
 */
public class MainTopicListEmptyView extends RelativeLayout {
    private TextView mEmptyText;

    public MainTopicListEmptyView(Context context) {
        super(context);
        initViews();
    }

    public MainTopicListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MainTopicListEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so mEmptyText is set before setEmptyText can run. If the
     * layout lacks mtlev_text, setEmptyText throws.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_topic_list_empty_view, this);
        mEmptyText = (TextView) findViewById(R.id.mtlev_text);
    }

    /**
     * Takes a string resource id, not a number to show.
     */
    public void setEmptyText(int resid) {
        mEmptyText.setText(resid);
    }

    public void setEmptyText(String text) {
        mEmptyText.setText(text);
    }
}
