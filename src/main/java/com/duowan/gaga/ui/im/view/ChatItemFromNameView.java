/*
 * Shows a chat sender's nickname with a role badge beside it. update sets the nickname at once and
 * posts a ChatNameRoleUpdater to JDb with this view and the message. The badge changes later, when
 * a Kvo "roler" event reaches onRoleChanged on the main thread. The static accessors let those
 * posted tasks read and store the view's mGroupMember, and detaching posts a NameViewRoleRunnable
 * for the same view.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.ChatNameRoleUpdater;
import unnamed.Kvo;
import unnamed.NameViewRoleRunnable;

public class ChatItemFromNameView extends RelativeLayout {
    private ImageView mRoleImage;
    private TextView mNameText;

    /**
     * Held for the posted role tasks, which read and write it through the static accessors; the
     * view itself never reads it.
     */
    private JDb.JGroupMember mGroupMember;

    // Accessors used by the role binding tasks.
    public static JDb.JGroupMember getGroupMember(ChatItemFromNameView view) {
        return view.mGroupMember;
    }

    /**
     * Returns the member it stores, so a caller can assign and use it in one expression.
     */
    public static JDb.JGroupMember setGroupMember(ChatItemFromNameView view, JDb.JGroupMember member) {
        view.mGroupMember = member;
        return member;
    }

    public ChatItemFromNameView(Context context) {
        super(context);

        initViews();
    }

    public ChatItemFromNameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public ChatItemFromNameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    private void initViews() {
        // Inflates into this layout itself, so the two child lookups below depend on it running
        // first; every constructor calls it.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_item_from_name_view, this);
        mRoleImage = (ImageView) findViewById(R.id.cifnv_role);
        mNameText = (TextView) findViewById(R.id.cifnv_name);
    }

    public void update(ChatMessage chatMessage) {
        mNameText.setText(chatMessage.userInfo.nickname);
        // The nickname is set synchronously, but the role lookup is handed to JDb.post, so the
        // badge keeps its previous drawable until onRoleChanged fires.
        postUpdate(chatMessage);
    }

    private void postUpdate(ChatMessage chatMessage) {
        JDb.post(new ChatNameRoleUpdater(this, chatMessage));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Each time the view leaves the window, a NameViewRoleRunnable holding this view is posted
        // to JDb.
        JDb.post(new NameViewRoleRunnable(this));
    }

    @KvoAnnotation(name = "roler", mainThread = true)
    public void onRoleChanged(Kvo.KvoEvent change) {
        Integer roler = (Integer) change.newValue;
        // A null role and any value not listed below both clear the badge, so a reused view never
        // keeps an old icon.
        if (roler == null) {
            mRoleImage.setImageDrawable(null);
        } else {
            switch (roler) {
                case 99:
                    mRoleImage.setImageResource(R.drawable.icon_guild_owner);
                    break;
                case 50:
                    mRoleImage.setImageResource(R.drawable.icon_guild_manager);
                    break;
                case 40:
                    mRoleImage.setImageResource(R.drawable.gilet_oh);
                    break;
                case 35:
                    mRoleImage.setImageResource(R.drawable.gilet_el);
                    break;
                case 30:
                    mRoleImage.setImageResource(R.drawable.gilet_sm);
                    break;
                default:
                    mRoleImage.setImageDrawable(null);
                    break;
            }
        }
    }
}
