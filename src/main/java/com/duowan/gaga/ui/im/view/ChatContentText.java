/*
 * Renders a text chat message as a bubble. The inflated layout supplies an emoji-capable text view
 * and two tip rows, and update picks the bubble background and which tip row shows from the
 * message type, the sender and the temp flag. A long press on the text opens the shared message
 * menu with whatever message the last update cached, which is null before the first update.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gagax.R;

import protocol.GroupMsgType;

import unnamed.BaseModule;
import unnamed.ChatContentTextLongClickListener;
import unnamed.ChatMessage;
import unnamed.DensityUtils;
import unnamed.MessageMenuManager;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public class ChatContentText extends RelativeLayout {

    /**
     * Read once from the application's display metrics when the class loads, so both widths keep
     * the value from that moment.
     */
    public static final int SCREEN_WIDTH = ScreenUtils.getDisplayMetrics2(BaseModule.application).widthPixels;
    /**
     * Screen width minus 130 dp; for example, on a 1080 px screen at density 3 this is 1080 − 390
     * = 690 px.
     */
    public static final int TEXT_MAX_WIDTH = SCREEN_WIDTH - DensityUtils.dpToPx(BaseModule.application, 130.0F);

    /**
     * Set by update and handed to the message menu on a long press.
     */
    private ChatMessage mCachedGroupMsg;
    public EmojiTextView messageView;
    public TextView tipsView;
    public TextView tipsView2;

    public ChatContentText(Context context) {
        super(context);
        init();
    }

    public ChatContentText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ChatContentText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        findViews();
        bindListeners();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_content_text, this);
        messageView = (EmojiTextView) findViewById(R.id.cct_text);
        tipsView = (TextView) findViewById(R.id.cct_tips_from);
        tipsView2 = (TextView) findViewById(R.id.cct_tips_to);
        // The minimum is 30 dp plus a fixed 27 px; at density 2 that is 60 + 27 = 87 px.
        messageView.setMinWidth(DensityUtils.dpToPx(getContext(), 30.0F) + 27);
    }

    private void bindListeners() {
        messageView.setOnLongClickListener(new ChatContentTextLongClickListener(this));
    }

    private boolean showMessageMenu() {
        MessageMenuManager.getInstance(getContext()).showMenu(mCachedGroupMsg, ChatContentText.this);
        // Always true, and onMessageLongClick passes this back to its caller.
        return true;
    }
    // Called by the long-click listener of the message view.
    public static boolean onMessageLongClick(ChatContentText view){
    	return view.showMessageMenu();
    }

    public void update(ChatMessage groupMsg) {
        mCachedGroupMsg = groupMsg;

        // Notice and broadcast messages take the notice background and hide both tip rows.
        if (groupMsg.groupMsgType() == GroupMsgType.GroupMsgNotice || groupMsg.groupMsgType() == GroupMsgType.GroupMsgBroadcast) {
            setBackgroundResource(R.drawable.background_chat_item_groupnotice_from);
            tipsView.setVisibility(View.GONE);
            tipsView2.setVisibility(View.GONE);
        } else if (groupMsg.userId != Ln.getLoginUid()) {
            setBackgroundResource(R.drawable.background_chat_item_from);
            tipsView2.setVisibility(View.GONE);
            if (groupMsg.isTemp()) {
                tipsView.setVisibility(View.VISIBLE);
                ViewUtils.animateIn(tipsView);
            } else {
                tipsView.setVisibility(View.GONE);
            }
        } else {
            setBackgroundResource(R.drawable.background_chat_item_to);
            tipsView.setVisibility(View.GONE);
            if (groupMsg.isTemp()) {
                tipsView2.setVisibility(View.VISIBLE);
                ViewUtils.animateIn(tipsView2);
            } else {
                tipsView2.setVisibility(View.GONE);
            }
        }
        messageView.setEmojiText(groupMsg.parsedContent.getMessage());
        ViewUtils.animateIn(messageView);
        // A temp message is at least 160 dp wide, and other messages wrap their content. The width
        // read is the text view's measured width from its latest measure pass. Example at density
        // 2: the minimum is 320 px, a measured 200 px gives 320 px, and a measured 400 px wraps.
        int min_width = DensityUtils.dpToPx(getContext(), 160.0F);
        ViewGroup.LayoutParams params = getLayoutParams();
        int width = messageView.getMeasuredWidth();
        if (mCachedGroupMsg.isTemp()) {
            if (width < min_width) {
                params.width = min_width;
            } else {
                params.width = LayoutParams.WRAP_CONTENT;
            }
        } else {
            params.width = LayoutParams.WRAP_CONTENT;
        }
        // Passing the params back makes the new width apply in the next layout.
        setLayoutParams(params);
    }
}
