/*
 * Renders one comment in a topic. It shows the author's portrait and name, the time, the text,
 * attached images, a consent count and a send state indicator. update reads everything from the
 * bound ChatMessage and keeps it in mMsg for the click listeners attached at inflation. An image
 * message may carry text after its images, and its images are either uploaded names taken from the
 * message or local entries, depending on the send state. Consent clicks call the topic API with
 * the message version and show an anchored toast only when adding consent.
 */
package com.duowan.gaga.ui.topic.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GRelativeLayout;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.ConsentToast;
import unnamed.ModuleCallbacks;
import unnamed.TimeFormatter;
import unnamed.TopicApi;
import unnamed.TopicCommentCopyListener;
import unnamed.TopicCommentImageClickListener;
import unnamed.LogTags;

public class TopicCommentListItem extends GRelativeLayout {
    TopicPortraitView mUserLogo;
    EmojiTextView mComment;
    TextView mConsent;
    ImageView mSendFailed;
    ProgressBar mSending;
    TextView mName;
    TextView mTime;
    TopicImageGridView mImages;
    public ThumbnailView mSingleImage;
    /**
     * The message last passed to update; the consent listener reads its version, so update must
     * run before a consent tap.
     */
    public ChatMessage mMsg;
    /**
     * When true, a lone image is shown in the single-image view rather than the grid; no shown
     * code changes it.
     */
    boolean mShowSingle = true;

    public TopicCommentListItem(Context context) {
        super(context);
    }

    public TopicCommentListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getContentViewId() {
        return R.layout.topic_comment_list_item;
    }

    @Override
    protected void inflateContent() {
        super.inflateContent();
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);

        // Padding in dp is reapplied after every background change, because setting a background
        // resource can replace the padding with the drawable's own.
        setDpPadding(0, 12, 0, 18);
    }

    public void update(ChatMessage msg) {
        mMsg = msg;
        mUserLogo.updateWithKvoUserInfo(msg.getUserInfo());
        mName.setText(msg.getUserInfo().nickname);

        mTime.setText(TimeFormatter.format(getContext(), msg.timestamp));

        // There are three cases. An image message with an empty suffix hides the text, an image
        // message with a suffix shows the suffix, and any other message shows its summary.
        if (TextUtils.isEmpty(msg.parsedContent.getSuffix()) && msg.parsedContent.matchSubType("image")) {
            mComment.setVisibility(GONE);
        } else {
            mComment.setVisibility(VISIBLE);
            if (msg.parsedContent.matchSubType("image")) {
                mComment.setEmojiText(msg.parsedContent.getSuffix());
            } else {
                mComment.setEmojiText(msg.parsedContent.getSummary());
            }
        }

        if (msg.parsedContent.matchSubType("image")) {
            // The send state picks the image source, the extra string holds uploaded names, and
            // localKeys hold local entries.
            updateImages(msg.getSendState(), msg.parsedContent.getExtra(), msg.localKeys);
        } else {
            mImages.setVisibility(GONE);
            mSingleImage.setVisibility(GONE);
        }

        // Selected when the logged-in uid is in the consent set; the label is the set's size, so
        // three uids show "3".
        mConsent.setSelected(msg.cacheApp.consentUids.contains(Ln.getLoginUid()));
        mConsent.setText("" + msg.cacheApp.consentUids.size());
        updateSendStatus(msg.getSendState());

    }

    private void updateSendStatus(int sendState) {
        switch (sendState) {
            case 2: // send failed
                mSendFailed.setVisibility(VISIBLE);
                mSending.setVisibility(GONE);
                break;
            case 1: // sending
                mSendFailed.setVisibility(GONE);
                mSending.setVisibility(VISIBLE);
                break;
            default:
                mSendFailed.setVisibility(GONE);
                mSending.setVisibility(GONE);
                break;
        }
    }

    /**
     * Splits on literal dots, so "a.b.c" yields {"a","b","c"} and "a.b." yields {"a","b"}, since
     * trailing empties are dropped. A null or empty string yields null, not an empty array.
     */
    public String[] getMsgDetails(String msgDetail) {
        String[] imageName = null;
        if (!TextUtils.isEmpty(msgDetail)) {
            imageName = msgDetail.split("\\.");
        }
        return imageName;
    }

    private void updateImages(int type, String msg, String[] images) {
        String[] imgs = images;
        // state 0: images are uploaded names taken from the message; otherwise local entries are used as is
        if (type == 0) {
            imgs = getMsgDetails(msg);
        }
        // A null or empty array hides both image views.
        if (imgs != null && imgs.length != 0) {
            List<String> imageUrls = new ArrayList<String>(imgs.length);
            if (type == 0) {
                for (String image : imgs) {
                    // Uploaded names are turned into URLs by the upload handler; local entries
                    // below are passed through unchanged.
                    imageUrls.add(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(image));
                }
            } else {
                for (String image : imgs) {
                    imageUrls.add(image);
                }
            }
            // Exactly one URL with mShowSingle set uses the single view. Two or more go to the
            // grid, so an extra of "a.b" in state 0 gives two grid cells.
            if (mShowSingle && imageUrls.size() == 1) {
                mImages.setVisibility(GONE);
                mSingleImage.setVisibility(VISIBLE);
                mSingleImage.setImageURI(imageUrls.get(0));
            } else {
                mImages.setVisibility(VISIBLE);
                mSingleImage.setVisibility(GONE);
                mImages.setImages(imageUrls);
            }
        } else {
            mImages.setVisibility(GONE);
            mSingleImage.setVisibility(GONE);
        }
    }

    @Override
    protected void onContentViewInflated(View inflatedContentView) {
        mUserLogo = (TopicPortraitView) inflatedContentView.findViewById(R.id.user_logo);
        mComment = (EmojiTextView) inflatedContentView.findViewById(R.id.comment);
        mConsent = (TextView) inflatedContentView.findViewById(R.id.consent_btn);
        mName = (TextView) inflatedContentView.findViewById(R.id.name);
        mTime = (TextView) inflatedContentView.findViewById(R.id.time);
        mImages = (TopicImageGridView) inflatedContentView.findViewById(R.id.comment_image);
        mSingleImage = (ThumbnailView) inflatedContentView.findViewById(R.id.single_image);
        mSendFailed = (ImageView) inflatedContentView.findViewById(R.id.send_failed);
        mSending = (ProgressBar) inflatedContentView.findViewById(R.id.sending);

        // The listeners capture this item and read mMsg when clicked, not when attached.
        mConsent.setOnClickListener(new ConsentClickListener(this));
        mSingleImage.setOnClickListener(new TopicCommentImageClickListener(this));
        mSendFailed.setOnClickListener(new TopicCommentCopyListener(this));
    }

    class ConsentClickListener implements OnClickListener {
        private TopicCommentListItem item;

        ConsentClickListener(TopicCommentListItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The selected state set in update tells whether the current user has already
            // consented.
            boolean isConsented = v.isSelected();
            if (isConsented) {
                TopicApi.unsubscribeGuild(item.mMsg.version);
            } else {
                TopicApi.subscribeGuild(item.mMsg.version);
                // The cast requires getContext() to return an Activity; any other context throws
                // ClassCastException here.
                ConsentToast.showAnchoredToast((Activity) getContext(), v);
            }
        }
    }
}
