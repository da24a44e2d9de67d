/*
 * Renders a multi-entry public notice. The first entry supplies a wide main image and a title, the
 * remaining entries go to a ChatPublicRemainLayout, and the timestamp is always shown.
 * updateInternal parses the message's extra JSON into mJsonObject, and the click listeners read
 * that and the main image back through the static accessors. The image height is fixed at creation
 * from a width measured once and shared by all instances.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.MultiImageClickListener;
import unnamed.MultiImageForwardClickListener;
import unnamed.TimeFormatter;
import unnamed.ViewUtils;

public class ChatItemPublicNoticeMultiImage extends ChatItemView {
    private MsgDetails.PubJsonObject mJsonObject;

    /**
     * Measured width of the main image, shared by every instance; 0 means it has not been measured
     * yet.
     */
    private static int sMainImageWidth = 0;
    private AsyncImageView mMainImage;
    private TextView mMainText;
    private ChatPublicRemainLayout mOtherItem;
    private TextView mTimeStampView;

    // Accessors used by the item's listener classes.
    public static MsgDetails.PubJsonObject getJsonObject(ChatItemPublicNoticeMultiImage item) {
        return item.mJsonObject;
    }

    public static AsyncImageView getMainImage(ChatItemPublicNoticeMultiImage item) {
        return item.mMainImage;
    }

    public ChatItemPublicNoticeMultiImage(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mMainImage = (AsyncImageView)findViewById(R.id.cipnm_main_image);
        mTimeStampView = (TextView) findViewById(R.id.cipnm_timestamp_view);
        mMainText = (TextView) findViewById(R.id.cipnm_main_text);
        mOtherItem = (ChatPublicRemainLayout) findViewById(R.id.cipnm_other_item);

        // Only the first instance measures; later ones reuse its width, so every instance is sized
        // as if it had the same layout width.
        if (sMainImageWidth == 0) {
            ViewUtils.measureView(mMainImage);
            sMainImageWidth = mMainImage.getMeasuredWidth();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMainImage.getLayoutParams();
        // Height keeps a 630:300 shape: a measured width of 420 gives 420*300/630 = 200.
        // Multiplying first stops integer division from dropping to zero.
        layoutParams.height = sMainImageWidth * 300/630;
        mMainImage.setLayoutParams(layoutParams);

        init();
    }

    private void init() {
        mMainImage.setOnClickListener(new MultiImageClickListener(this));
        mMainText.setOnClickListener(new MultiImageForwardClickListener(this));
    }

    @Override
    public void updateInternal() {
        // Unlike the incoming rows, the timestamp is always set here and padding is never changed.
        mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));

        mJsonObject = MsgDetails.PubJsonObject.fromJson(mCachedGroupMsg.parsedContent.getExtra());
        // With no infos the image and title are cleared so a recycled row shows nothing stale;
        // the image is also cleared when the first entry has no images.
        if (mJsonObject.infos == null || mJsonObject.infos.length == 0) {
            mMainImage.setImageURI("");
            mMainText.setText("");
        } else if (mJsonObject.infos[0].images == null || mJsonObject.infos[0].images.length == 0) {
            mMainImage.setImageURI("");
            mMainText.setText(mJsonObject.infos[0].title);
        } else {
            // The URL is built by the upload handler from the first image of the first entry.
            mMainImage.setImageURI(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(mJsonObject.infos[0].images[0]));
            mMainText.setText(mJsonObject.infos[0].title);
        }

        // The whole object is passed, first entry included.
        mOtherItem.update(mJsonObject);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_public_notice_multiimage;
    }
}
