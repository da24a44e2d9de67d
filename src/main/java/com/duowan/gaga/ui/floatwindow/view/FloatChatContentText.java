/*
 * A text bubble for chat messages in the floating chat list. Its style is fixed once at
 * construction, and update picks the bubble by sender and shows the message text with smiley codes
 * replaced.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.DensityUtils;
import unnamed.SmileManager;

public class FloatChatContentText extends TextView {
    public FloatChatContentText(Context context) {
        super(context);
        init();
    }

    public FloatChatContentText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FloatChatContentText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        applyStyle();
    }

    private void applyStyle() {
        setTextColor(0xff1c1c1c);
        setTextSize(15);
        setGravity(Gravity.CENTER_VERTICAL);
        // LinkMovementMethod makes clickable spans in the text respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // The minimum width is 30 dp in pixels plus 27 px, e.g. 60 + 27 = 87 px at a density of 2.
        setMinWidth(DensityUtils.dpToPx(getContext(), 30F) + 27);
    }

    public void update(ChatMessage msg) {
        // Any sender other than the login user gets the incoming bubble.
        if (msg.userId != Ln.getLoginUid()) {
            setBackgroundResource(R.drawable.background_float_chat_item_from);
        } else {
            setBackgroundResource(R.drawable.background_float_chat_item_to);
        }
        setText(SmileManager.replaceSmiles(msg.parsedContent.getMessage()));
    }
}
