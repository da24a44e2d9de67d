/*
 * Header row for the contact list whose unread marker follows the contact module's
 * "haveUnReadApply" value through Kvo. The marker is shown or hidden in onUnread, which Kvo calls
 * on the main thread. Clicks on the whole row go to a listener built with this view. Binding
 * follows the view's window lifecycle: it is made at construction and on each attach, and removed
 * on detach.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gagax.R;

import unnamed.ContactNewFriendHeadClickListener;
import unnamed.Kvo;
import unnamed.ModuleHolders;

public class ContactListNewFriendHead extends RelativeLayout {

    private ImageView mUnread;

    public ContactListNewFriendHead(Context context) {
        super(context);
        init();
    }

    public ContactListNewFriendHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactListNewFriendHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.contact_list_new_friend_head, this);

        // Must be found before binding, because onUnread writes to this view.
        mUnread = (ImageView)findViewById(R.id.clnfh_unread);

        setOnClickListener(new ContactNewFriendHeadClickListener(this));

        // Bound at construction, and again on each attach, since a detach unbinds it.
        bindKvo();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindKvo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindKvo();
    }

    private void bindKvo() {
        // The handler is named by string, so renaming onUnread without changing "onUnread" here
        // and in unbindKvo silently breaks the update.
        Kvo.bind(ModuleHolders.contactHolder.getValue(), "haveUnReadApply", this, "onUnread");
    }

    private void unbindKvo() {
        Kvo.unbind(ModuleHolders.contactHolder.getValue(), "haveUnReadApply", this, "onUnread");
    }

    @KvoAnnotation(name = "haveUnReadApply", mainThread = true)
    public void onUnread(Kvo.KvoEvent event) {
        // Null counts as no unread applications, so only an explicit true shows the marker; GONE
        // also frees the marker's space in the layout.
        Boolean bUnread = (Boolean)event.newValue;
        if (bUnread != null && bUnread) {
            mUnread.setVisibility(VISIBLE);
        } else {
            mUnread.setVisibility(GONE);
        }
    }
}
