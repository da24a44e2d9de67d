/*
 * Reply image cell made of a thumbnail plus a GIF marker, inflated the same way by all three
 * constructors.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

public class ForumTopicMsgImageView extends RelativeLayout {

    private ThumbnailView mImage;
    private View mGifMark;

    public ForumTopicMsgImageView(Context context) {
        super(context);
        init();
    }

    public ForumTopicMsgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForumTopicMsgImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.forum_topic_msg_item_image_view, this);


        mImage = (ThumbnailView) findViewById(R.id.forum_topic_list_item_reply_image);
        mGifMark = findViewById(R.id.forum_topic_list_item_reply_gif);
    }

    public void setImage(String url) {
        // The URL is handed straight to the thumbnail view, which does the loading.
        mImage.setImageURI(url);
    }

    public void setGifMark(boolean isGif) {
        // GONE rather than INVISIBLE, so a hidden marker takes no space in the layout.
        mGifMark.setVisibility(isGif ? VISIBLE : GONE);
    }
}
