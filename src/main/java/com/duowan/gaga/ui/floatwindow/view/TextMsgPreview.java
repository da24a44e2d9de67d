/*
 * Shows one chat message inside the float window as a sender portrait and a line of text. update
 * stores the message, loads the sender's logo URL into the thumbnail, and fills the text view.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.SmileManager;

public class TextMsgPreview extends LinearLayout {

    /**
     * The message last passed to update; only update sets it.
     */
    private ChatMessage mCachedGroupMsg;

    private TextView mTextMsgContent;
    private ThumbnailView mTextMsgPortrait;

    public TextMsgPreview(Context context) {
        super(context);
        initViews();
    }

    public TextMsgPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TextMsgPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_text_msg_preview, this);

        mTextMsgContent = (TextView) findViewById(R.id.vbtl_msg);
        mTextMsgPortrait = (ThumbnailView) findViewById(R.id.vbtl_portrait);
    }

    public void update(ChatMessage chatMessage) {
        mCachedGroupMsg = chatMessage;

        mTextMsgPortrait.setImageURI(mCachedGroupMsg.getUserInfo().logourl);
        // Plain text messages show their full content with smiley codes replaced. Every other
        // subtype shows the parsed summary.
        mTextMsgContent.setText(mCachedGroupMsg.subType == MessageTypes.MessageSubType.MessageSubType_Text ?
                SmileManager.replaceSmiles(mCachedGroupMsg.parsedContent.getMessage()) : mCachedGroupMsg.parsedContent.getSummary());

    }
}
