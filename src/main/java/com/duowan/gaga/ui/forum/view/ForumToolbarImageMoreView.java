/*
 * A tile in the toolbar image grid that, when tapped anywhere, asks the adapter callback for more
 * images. update only stores that callback; the image path it receives is not used.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.ForumToolbarImageAdapter;

public class ForumToolbarImageMoreView extends RelativeLayout implements ForumToolbarImageAdapter.ImageItemBinder, View.OnClickListener {
	private ForumToolbarImageAdapter.ImageItemCallback mListener;
	private String mPath;
	
	private AsyncImageView mImage;
	private ImageView mDeleteBtn;
	
	public ForumToolbarImageMoreView(Context context) {
		super(context);
		init();
	}
	
	public ForumToolbarImageMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForumToolbarImageMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
	
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.forum_toolbar_image_more, this);
		// The whole tile is the click target rather than a child view.
		setOnClickListener(this);
	}

	@Override
	public void update(String data, ForumToolbarImageAdapter.ImageItemCallback listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		mListener.onMore();
	}

}
