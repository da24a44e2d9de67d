/*
 * An empty-state view for topic details. Each constructor inflates the layout into it and makes
 * the whole view clickable through TopicDetailEmptyOpenListener.
 */
package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.duowan.gagax.R;

import unnamed.TopicDetailEmptyOpenListener;

public class TopicDetailEmptyView extends LinearLayout {
    public TopicDetailEmptyView(Context context) {
        super(context);

        inflateView();
    }

    public TopicDetailEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateView();
    }

    public TopicDetailEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateView();
    }

    private void inflateView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.topic_detail_empty_view, this);
        setOnClickListener(new TopicDetailEmptyOpenListener(this));
    }
}
