/*
 * Text view that links URLs and draws smileys as images sized at 1.5 times the text size. At
 * construction it registers itself as its own click and long-click listener through the
 * superclass, while the overridden setters only store the caller's listeners. Clicks are then
 * passed on only while mReceiveClick is true, and every long click sets a flag that stays set
 * until resetLongClickFlag.
 */
package com.duowan.gaga.ui.common;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.ui.utils.GLinkify;

import unnamed.SmileManager;
import unnamed.ClickableMovementMethod;

public class EmojiTextView extends TextView implements View.OnClickListener, View.OnLongClickListener {
    private OnClickListener mOnClickListener;
    private OnLongClickListener mOnLongClickListener;

    private boolean mReceiveClick;
    private boolean mHasPerformLongClick;

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mReceiveClick = true;
        mHasPerformLongClick = false;
        // The shared ClickableMovementMethod lets the link spans added in setEmojiText respond to
        // touches.
        setMovementMethod(ClickableMovementMethod.getSharedInstance());
        // super is used because the overridden setters below only store listeners and would not
        // register this view.
        super.setOnClickListener(this);
        super.setOnLongClickListener(this);
    }

    public void setEmojiText(String rawText) {
        SpannableString s = new SpannableString(rawText);
        // Links are added before smiley replacement, so both kinds of span end up in the text that
        // is set.
        GLinkify.addLinks(s);

        setText(SmileManager.replaceSmiles(s, getEmojiSize()));
    }
    
    public int getEmojiSize() {
        return (int) (getTextSize() * 1.5);
    }

    public void setCanReceiveClick(boolean canReceive){
        mReceiveClick = canReceive;
    }

    public void resetLongClickFlag(){
        mHasPerformLongClick = false;
    }

    public boolean hasPerformLongClick(){
        return mHasPerformLongClick;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        mOnLongClickListener =l;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped after setCanReceiveClick(false) or when no listener has been stored.
        if (mReceiveClick && mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The flag is set even when no listener exists, in which case false is returned.
        mHasPerformLongClick = true;
        if (mOnLongClickListener != null) {
            return mOnLongClickListener.onLongClick(v);
        } else {
            return false;
        }
    }
}
