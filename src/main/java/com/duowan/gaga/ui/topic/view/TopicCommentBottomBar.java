/*
 * A bottom bar with three buttons, take photo, choose image and choose expression, each forwarded
 * to one optional listener. The click handler is registered on those three ids once the content
 * view is inflated.
 */
package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.gaga.ui.base.GLinearLayout;
import com.duowan.gagax.R;

import unnamed.ViewUtils;

public class TopicCommentBottomBar extends GLinearLayout implements View.OnClickListener {
    private OnBottomBarListener mListener;

    public TopicCommentBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getContentViewId() {
        return R.layout.topic_comment_bottom_bar;
    }

    @Override
    protected void onContentViewInflated(View inflatedContentView) {
        // All three ids share this view as their click handler, so onClick must tell them apart by
        // id.
        ViewUtils.setClickListenerForViews(this, this, new int[]{R.id.choose_image, R.id.choose_expression, R.id.take_photo});
    }

    public void setBottomBarListener(OnBottomBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; clicks do nothing while no listener is set, and any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.take_photo:
                if (mListener != null) {
                    mListener.onTakePhoto();
                }
                break;
            case R.id.choose_image:
                if (mListener != null) {
                    mListener.onChooseImage();
                }
                break;
            case R.id.choose_expression:
                if (mListener != null) {
                    mListener.onChooseEmoji();
                }
                break;
        }
    }

    public interface OnBottomBarListener {
        public void onTakePhoto();

        public void onChooseImage();

        public void onChooseEmoji();
    }
}
