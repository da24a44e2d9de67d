/*
 * Renders an incoming voice message row and tracks whether it has been heard. update swaps in a
 * new message, first unbinding the Kvo "state" watch from the old one. updateInternal fills the
 * name, timestamp, duration label and content, sizes the voice bubble by duration, and binds the
 * watch to the current message. onReadStateChanged then shows or hides the unread mask on the main
 * thread, and detaching unbinds and drops the message.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.Kvo;
import unnamed.TimeFormatter;

public class ChatItemFromVoice extends ChatItemView {
    private ChatContentVoice mContentVoiceView;
    private ChatPortraitView mPortraitImgView;
    private ChatItemFromNameView mNameText;
    private ImageView mUnReadMaskView;
    private TextView mVoiceDurationView;
    private TextView mTimeStampView;

    public ChatItemFromVoice(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentVoiceView = (ChatContentVoice)findViewById(R.id.cifv_voice_view);
        mPortraitImgView = (ChatPortraitView)findViewById(R.id.cifv_portrait_view);
        mNameText = (ChatItemFromNameView)findViewById(R.id.cifv_name_view);
        mVoiceDurationView = (TextView)findViewById(R.id.cifv_voice_duration);
        mTimeStampView = (TextView)findViewById(R.id.cifv_timestamp_view);
        mUnReadMaskView = (ImageView)findViewById(R.id.cifv_unread_mask_view);
    }

    @Override
    public void update(ChatMessage chatMessage, boolean showTimeStamp) {
        // Unbinds before the field is replaced, while the old message is still reachable, so the
        // old message's state changes stop reaching this row.
        if (mCachedGroupMsg != null) {
            Kvo.unbind(mCachedGroupMsg, "state", this, "onReadStateChanged");
        }

        // This override sets the cached fields itself; binding to the new message happens at the
        // end of updateInternal.
        mCachedGroupMsg = chatMessage;
        mIsShowTimeStamp = showTimeStamp;

        updateInternal();
    }

    @Override
    public void updateInternal() {
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);

        if (mCachedGroupMsg.isGroupMessage()) {
            mNameText.update(mCachedGroupMsg);

            mNameText.setVisibility(View.VISIBLE);
        } else {
            mNameText.setVisibility(View.GONE);
        }

        if (mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(View.VISIBLE);
        } else {
            mTimeStampView.setVisibility(View.GONE);
        }

        int voiceDuration = ChatContentVoice.getVoiceDuration(mCachedGroupMsg.parsedContent);
        // The duration is shown as a number followed by a double quote, e.g. 7 becomes 7".
        mVoiceDurationView.setText(voiceDuration + "\"");

        mContentVoiceView.update(mCachedGroupMsg);
        mPortraitImgView.update(mCachedGroupMsg);

        ViewGroup.LayoutParams layoutParams = mContentVoiceView.getLayoutParams();
        // Bubble width grows with duration but is clamped to VOICE_MAX_WIDTH, so a long clip never
        // widens past that limit.
        layoutParams.width = ChatContentVoice.getContentVoiceLength(voiceDuration, mCachedGroupMsg);
        if (layoutParams.width > ChatContentVoice.VOICE_MAX_WIDTH) {
            layoutParams.width = ChatContentVoice.VOICE_MAX_WIDTH;
        }
        mContentVoiceView.setLayoutParams(layoutParams);

        // Bound last, once the message is in place; the watch lasts until the next update or
        // detach.
        Kvo.bind(mCachedGroupMsg, "state", this, "onReadStateChanged");
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_from_voice;
    }

    @KvoAnnotation(name = "state", mainThread = true)
    public void onReadStateChanged(Kvo.KvoEvent change) {
        // Only a read state of exactly 512 hides the mask, using INVISIBLE so its layout space is
        // kept; any other value shows it.
        if (mCachedGroupMsg.getReadState() == 512L) {
            mUnReadMaskView.setVisibility(View.INVISIBLE);
        } else {
            mUnReadMaskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The null check covers a view detached before any update, or detached twice.
        if (mCachedGroupMsg != null) {
            Kvo.unbind(mCachedGroupMsg, "state", this, "onReadStateChanged");
            // Cleared so the next update has nothing to unbind.
            mCachedGroupMsg = null;
        }
    }
}
