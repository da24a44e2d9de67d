/*
 * Renders an image chat message in the floating chat list: an optional caption, a bubble
 * background chosen by sender, a GIF badge and the thumbnail. update stores the message and sets
 * each part in turn. loadImage then picks the image source: it prefers the message's first local
 * key and otherwise builds a remote URL from the first path segment of the parsed content.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.LogTags;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;
import unnamed.SmileManager;

public class FloatChatContentImage extends RelativeLayout {
    /**
     * The last message passed to update; loadImage reads it, so update must run first.
     */
    private ChatMessage mCachedGroupMsg;
    private ThumbnailView mImageView;
    private TextView mTextView;
    private ImageView mGifMark;

    public FloatChatContentImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FloatChatContentImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatChatContentImage(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflateViews();
    }

    private void inflateViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_chat_content_image, this);
        mImageView = (ThumbnailView) findViewById(R.id.fcci_image);
        mTextView = (TextView) findViewById(R.id.fcci_text);
        mGifMark = (ImageView) findViewById(R.id.fcci_gif_mark);
    }

    public void update(ChatMessage msg) {
        mCachedGroupMsg = msg;
        // The trimmed suffix of the parsed content is the caption; a blank result keeps the
        // caption hidden.
        String content = mCachedGroupMsg.parsedContent.getSuffix().trim();
        if (!TextUtils.isEmpty(content)) {
            mTextView.setVisibility(VISIBLE);
            mTextView.setText(SmileManager.replaceSmiles(content));
        } else {
            mTextView.setVisibility(GONE);
        }

        // 消息背景
        if (mCachedGroupMsg.userId == Ln.getLoginUid()) {
            setBackgroundResource(R.drawable.background_float_chat_item_to);
        } else {
            setBackgroundResource(R.drawable.background_float_chat_item_from);
        }

        // GIF图片标记
        switch (mCachedGroupMsg.subType) {
            case MessageSubType_Gif:
                mGifMark.setVisibility(VISIBLE);
                break;
            case MessageSubType_Image:
                mGifMark.setVisibility(GONE);
                break;
        }
        loadImage();
    }

    private void loadImage() {
        String[] keys = MessageBody.getPathSegments(mCachedGroupMsg.parsedContent);
        // With no usable local key, the remote URL is set again on every update, even if it is
        // already shown.
        if (mCachedGroupMsg.localKeys == null || mCachedGroupMsg.localKeys.length == 0 || TextUtils.isEmpty(mCachedGroupMsg.localKeys[0])) {
            String url = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(keys[0]);
            mImageView.setImageURI(url);
        } else {
            String uri = mCachedGroupMsg.localKeys[0];
            // A non-empty local key is applied only when it differs from the URI already loaded,
            // so repeated updates with the same message do not reload the image.
            if (mImageView.getImageUriString() == null || !mImageView.getImageUriString().equals(uri)) {
                if (TextUtils.isEmpty(uri)) {
                    uri = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(keys[0]);
                    mImageView.setImageURI(uri);
                } else {
                    mImageView.setImageURI(uri);
                }
            }
        }
    }
}
