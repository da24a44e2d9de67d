/*
 * Renders a chat row for a BBS message: onCreateContentView looks up the text and timestamp views
 * and attaches a click listener to the text, and each updateInternal fills them from the cached
 * message. The parsed BBS extra is kept in mBbs, which the click listener can read through getBbs.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.widget.TextView;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gagax.R;

import unnamed.BbsChatItemClickListener;
import unnamed.TimeFormatter;

public class ChatItemBBS extends ChatItemView {
    private EmojiTextView mTextContent;

    private TextView mTimeStampView;

    private MsgDetails.MsgExtBBS mBbs;

    // Accessor used by the click listener class.
    public static MsgDetails.MsgExtBBS getBbs(ChatItemBBS item) {
        return item.mBbs;
    }

    public ChatItemBBS(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mTextContent = (EmojiTextView) findViewById(R.id.bbs_text);
        mTimeStampView = (TextView)findViewById(R.id.bbs_timestamp_view);

        init();
    }

    /**
     * mBbs is parsed from each message shown, as a reused view is fed a different message.
     */
    @Override
    public void updateInternal() {
        // The timestamp is set on every update; this row never hides it, unlike rows that check
        // mIsShowTimeStamp.
        mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
        if(mCachedGroupMsg.parsedContent.matchSubType("bbs")){
            mBbs = MsgDetails.MsgExtBBS.fromJson(mCachedGroupMsg.parsedContent.getExtra());
            // If the extra does not parse into an object, the text view is left as it was.
            if(mBbs != null){
                mTextContent.setEmojiText(mBbs.remark);
            }
        } else {
            // A message of any other subtype shows empty text.
            mTextContent.setText("");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_bbs;
    }

    private void init(){
        mTextContent.setOnClickListener(new BbsChatItemClickListener(this));
    }
}
