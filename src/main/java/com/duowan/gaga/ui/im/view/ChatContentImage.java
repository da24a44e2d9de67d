/*
 * Chat bubble for an image or GIF message. It shows an optional caption, picks the bubble
 * background by who sent the message and marks GIFs. The picture itself is passed to the inner
 * ChatContentImageView. Long presses on either the bubble or the picture open the message menu for
 * the message last passed to update.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

import protocol.GroupMsgType;

import unnamed.ChatImageLongPressHandler;
import unnamed.ChatImageLongPressListener;
import unnamed.ChatMessage;
import unnamed.MessageMenuManager;
import unnamed.SmileManager;

public class ChatContentImage extends RelativeLayout
{
    private ChatMessage mCachedGroupMsg;
    private TextView mTextView;
    private ImageView mGifMark;
    private ChatContentImageView mImageView;

    public ChatContentImage( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        init();
    }

    public ChatContentImage( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init();
    }

    public ChatContentImage( Context context ) {
        super( context );
        init();
    }

    private void init() {
        inflateViews();
        bindLongClickListeners();
    }

    private void inflateViews() {
        LayoutInflater.from( getContext() ).inflate( R.layout.chat_content_image, this );
        mImageView = (ChatContentImageView) findViewById( R.id.cci_image );
        mTextView = (TextView) findViewById( R.id.cci_text );
        mGifMark = (ImageView) findViewById( R.id.cci_gif_mark );
    }

    private void bindLongClickListeners() {
        setOnLongClickListener( new ChatImageLongPressListener( this ) );
        // The image view has its own click listener, so a long press on it does not reach this
        // layout and needs a handler of its own; both handlers end in showLongClickMenu.
        mImageView.setOnLongClickListener( new ChatImageLongPressHandler( this ) );
    }

    private boolean showLongClickMenu() {
        MessageMenuManager.getInstance( getContext() ).showMenu( mCachedGroupMsg, ChatContentImage.this );
        // Returning true marks the long press as consumed.
        return true;
    }

    public static boolean showLongClickMenuOf( ChatContentImage image ) {
        return image.showLongClickMenu();
    }

    public void update( ChatMessage msg ) {
        mCachedGroupMsg = msg;
        // 更新文字消息
        String text = mCachedGroupMsg.parsedContent.getSuffix().trim();
        if ( !TextUtils.isEmpty( text ) ) {
            mTextView.setVisibility( VISIBLE );
            mTextView.setText( SmileManager.replaceSmiles( text ) );
        }
        else
            mTextView.setVisibility( GONE );
        // 更新消息背景
        if ( mCachedGroupMsg.groupMsgType() == GroupMsgType.GroupMsgNotice )
            this.setBackgroundResource( R.drawable.background_chat_item_groupnotice_from );
        else if ( mCachedGroupMsg.userId == Ln.getLoginUid() ) // 自己
            this.setBackgroundResource( R.drawable.background_chat_item_to );
        else
            this.setBackgroundResource( R.drawable.background_chat_item_from );
        // gif标示
        switch ( mCachedGroupMsg.subType ) {
            case MessageSubType_Gif:
                mGifMark.setVisibility( VISIBLE );
                break;
            case MessageSubType_Image:
                mGifMark.setVisibility( GONE );
                break;
        }
        mImageView.update( mCachedGroupMsg );
    }
}
