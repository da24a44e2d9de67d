/*
 * A tile in the toolbar image grid that shows one selected image with a delete button. update
 * loads the image from the given path and keeps the path and adapter callback in public fields,
 * where the delete listener built on this view can reach them.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.ForumToolbarImageAdapter;
import unnamed.ToolbarImageDeleteListener;

public class ForumToolbarImageView extends RelativeLayout implements ForumToolbarImageAdapter.ImageItemBinder {
	public ForumToolbarImageAdapter.ImageItemCallback mListener;
	public String mPath;
	
	private AsyncImageView mImage;
	private ImageView mDeleteBtn;
	
	public ForumToolbarImageView(Context context) {
		super(context);
		init();
	}
	
	public ForumToolbarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForumToolbarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
	
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.forum_toolbar_image, this);
		mImage = (AsyncImageView) findViewById(R.id.forum_toolbar_image);
		mDeleteBtn = (ImageView) findViewById(R.id.forum_toolbar_image_delete_btn);
		bindListeners();
	}
	
	private void bindListeners() {
		// The listener is given this view, not the path, so it works with whatever update stored
		// most recently.
		mDeleteBtn.setOnClickListener(new ToolbarImageDeleteListener(this));
	}

	@Override
	public void update(String data, ForumToolbarImageAdapter.ImageItemCallback listener) {
		// The image is loaded from the path before the path and callback are stored, replacing
		// those of any item this tile showed before.
		mImage.setImageURI(data);
		mPath = data;
		mListener = listener;
	}

}
