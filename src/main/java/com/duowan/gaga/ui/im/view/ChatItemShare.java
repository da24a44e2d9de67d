/*
 * Shows a share message as an image plus text, and handles its taps itself rather than through
 * child click listeners. updateInternal parses a ShareObject from the bound message's extra into
 * mInfo, and openJump and openMedia later read mInfo to pass a URI to LinkHandler.
 * dispatchTouchEvent consumes every event inside mContainer. A press records in mTouchDownFlag
 * which region it began in, and the release then opens a link chosen from that region and where
 * the release lands. Events outside the container go through normal dispatch.
 */
package com.duowan.gaga.ui.im.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.ShareClickListener;
import unnamed.TimeFormatter;
import unnamed.LinkHandler;

/**
 * 分享。结构为 图片+文字
 */
public class ChatItemShare extends ChatItemView {

    /**
     * Region codes for mTouchDownFlag: where the pending press began, or OUTSIDE when none is
     * pending.
     */
    private static final int OUTSIDE = 0;
    private static final int ON_TEXT = 1;
    private static final int ON_IMAGE = 2;
    private static final int ON_BLANK = 3;

    /**
     * Returns mInfo, which is null before the first share bind and when fromJson returned null.
     */
    public static MsgDetails.ShareObject getInfo(ChatItemShare view) {
        return view.mInfo;
    }

	private RelativeLayout mContainer;
    private EmojiTextView mText;
    private AsyncImageView mImage;
    private TextView mTimestamp;

    private MsgDetails.ShareObject mInfo;
    
    private View.OnClickListener mClickListener;
    private int mTouchDownFlag = OUTSIDE;

    public ChatItemShare(Context context) {
        super(context);
        mClickListener = new ShareClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	final float x = ev.getX();
    	final float y = ev.getY();
    	boolean ret;
    	
    	// The comparisons are strict, so a touch exactly on the container's edge counts as
    	// outside. Inside, super.dispatchTouchEvent is never called, so neither the children nor
    	// this view's onTouchEvent see the event.
    	if (x > mContainer.getLeft() && x < mContainer.getRight()
    		&& y > mContainer.getTop() && y < mContainer.getBottom()) {
    		ret = true;
    		
    		switch (ev.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		mTouchDownFlag = ON_BLANK;
        		// Child bounds are shifted by the container's left and top to match the event's
        		// coordinates. For example, container left 20 and image left/right 10 and 110 give
        		// an x hit range of 30 to 130.
        		if (x > mImage.getLeft() + mContainer.getLeft() && x < mImage.getRight() + mContainer.getLeft()
        				&& y > mImage.getTop() + mContainer.getTop() && y < mImage.getBottom() + mContainer.getTop()) {
        			mTouchDownFlag = ON_IMAGE;
        		} else if (x > mText.getLeft() + mContainer.getLeft() && x < mText.getRight() + mContainer.getLeft()
        				&& y > mText.getTop() + mContainer.getTop() && y < mText.getBottom() + mContainer.getTop()) {
            		// The text view is given the press, so it has seen the matching down when the
            		// release is forwarded to it.
            		mText.onTouchEvent(ev);
        			mTouchDownFlag = ON_TEXT;
        		}
        		break;
        	
        	case MotionEvent.ACTION_UP:
        		// The image is tested before the text, so the image wins wherever both bounds hold
        		// the point.
        		if (x > mImage.getLeft() + mContainer.getLeft() && x < mImage.getRight() + mContainer.getLeft()
        				&& y > mImage.getTop() + mContainer.getTop() && y < mImage.getBottom() + mContainer.getTop()
        				&& ON_IMAGE == mTouchDownFlag) {
        			openMedia();
        		} else if (x > mText.getLeft() + mContainer.getLeft() && x < mText.getRight() + mContainer.getLeft()
        				&& y > mText.getTop() + mContainer.getTop() && y < mText.getBottom() + mContainer.getTop()
        				&& ON_TEXT == mTouchDownFlag) {
            		mText.onTouchEvent(ev);
        			CharSequence cs = mText.getText();
        			if (cs instanceof SpannableString) {
        				Spannable sp = (Spannable)cs;
        				// The jump link opens only when the text's current selection range covers
        				// no ClickableSpan. Text that is not a SpannableString opens nothing here.
        				if (sp.getSpans(mText.getSelectionStart(), mText.getSelectionEnd(), ClickableSpan.class).length == 0) {
        					openJump();
						}
        			}
        		} else {
        			// Reached for any other release inside the container, for example a press on
        			// the image released on the text.
        			openJump();
        		}
        		mTouchDownFlag = OUTSIDE;
        		break;
        	
        	case MotionEvent.ACTION_CANCEL:
        		mTouchDownFlag = OUTSIDE;
        		break;
        	}
    	} else {
    		// Clearing the flag on a release or cancel outside the container stops a stale
    		// ON_IMAGE or ON_TEXT from matching a later release.
    		ret = super.dispatchTouchEvent(ev);
    		if (ev.getAction() == MotionEvent.ACTION_CANCEL
    				|| ev.getAction() == MotionEvent.ACTION_UP) {
    			mTouchDownFlag = OUTSIDE;
    		}
    	}
    	
    	return ret;
    }
    
    @Override
    public void onCreateContentView() {
    	mContainer = (RelativeLayout)findViewById(R.id.chat_item_share_container);
        mText = (EmojiTextView) findViewById(R.id.chat_item_share_text);
        mImage = (AsyncImageView) findViewById(R.id.chat_item_share_image);
        mTimestamp = (TextView) findViewById(R.id.chat_item_share_timestamp_view);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_share;
    }
    
    @Override
    public void updateInternal() {
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);
        
        if (mIsShowTimeStamp) {
            mTimestamp.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimestamp.setVisibility(View.VISIBLE);
        } else {
            mTimestamp.setVisibility(View.GONE);
        }
        
        // mInfo is parsed from each message shown, as a reused view is fed a different message.
        if (mCachedGroupMsg.parsedContent.matchSubType("share")) {
        	mInfo = MsgDetails.ShareObject.fromJson(mCachedGroupMsg.parsedContent.getExtra());
        	
        	if (mInfo != null) {
        		mText.setEmojiText(mInfo.content);
        		
        		// The image is shown only when this share has one, and hidden otherwise.
        		mImage.setVisibility(mInfo.imageUri != null ? View.VISIBLE : View.GONE);
        		if (mInfo.imageUri != null) {
            		mImage.setImageURI(mInfo.imageUri);
        		}
        	}
        } else {
            // Without the share subtype, the image is hidden and the text emptied.
            mImage.setVisibility(View.GONE);
            mText.setText("");
        }
    }
    
    private void openJump() {
    	if (mInfo != null) {
    		// getContext() is cast to Activity, so this view must be created with an Activity
    		// context.
    		LinkHandler.handleLink(mInfo.jumpUri, (Activity)getContext(), null);
		}
    }
    
    private void openMedia() {
    	if (mInfo != null) {
    		// The media URI is preferred; when it is null, an image tap falls back to the jump
    		// URI.
    		String uri = mInfo.mediaUri;
    		if (uri == null) {
    			uri = mInfo.jumpUri;
			}
    		LinkHandler.handleLink(uri, (Activity)getContext(), null);
		}
    }
    
}
