/*
 * Renders a single-text public notice with a timestamp. updateInternal parses the message's extra
 * JSON into mPjo and shows its summary, falling back to the raw extra string when there is no
 * summary. The click listener reads mPjo through getPjo, and the long-click listener opens the
 * message menu through showMenuFor.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gagax.R;

import unnamed.MessageMenuManager;
import unnamed.SingleTextClickListener;
import unnamed.SingleTextLongClickListener;
import unnamed.TimeFormatter;

public class ChatItemPublicNoticeSingleText extends ChatItemView {
    private EmojiTextView mTextContent;
    private TextView mTimeStampView;

    private MsgDetails.PubJsonObjectInfo mPjo;

    // Accessors used by the item's listener classes.
    public static MsgDetails.PubJsonObjectInfo getPjo(ChatItemPublicNoticeSingleText item) {
        return item.mPjo;
    }

    /**
     * Always returns true, the value a long-click handler returns to mark the event as handled.
     */
    public static boolean showMenuFor(ChatItemPublicNoticeSingleText item) {
        return item.inflateContentView();
    }

    public ChatItemPublicNoticeSingleText(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mTextContent = (EmojiTextView)findViewById(R.id.cipns_text);
        mTimeStampView = (TextView) findViewById(R.id.cipns_timestamp_view);
        // Lets link spans in the text respond to taps.
        mTextContent.setMovementMethod(LinkMovementMethod.getInstance());
        init();
    }

    private void init() {
        mTextContent.setOnLongClickListener(new SingleTextLongClickListener(this));
        mTextContent.setOnClickListener(new SingleTextClickListener(this));
    }

    private boolean inflateContentView() {
        // The menu is anchored to the text view and acts on the cached message.
        MessageMenuManager.getInstance(getContext()).showMenu(mCachedGroupMsg, mTextContent);

        return true;
    }

    @Override
    public void updateInternal() {
        mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));

        mPjo = MsgDetails.PubJsonObjectInfo.fromJson(mCachedGroupMsg.parsedContent.getExtra());
        mTextContent.setEmojiText(mPjo.summary == null ? mCachedGroupMsg.parsedContent.getExtra() : mPjo.summary);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_public_notice_singletext;
    }
}
