/*
 * Keeps the footer text in step with the size of the contact holder's "contacts" list. The count
 * is formatted into the i_have_friends string by setFriendCount on the main thread. Binding is
 * tied to the view's lifecycle so the text updates only while the footer is attached.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.Kvo;
import unnamed.ModuleHolders;

/**
 * Footer showing the friend count; it binds itself on creation and on attach, and unbinds on detach.
 */
public class ContactListFoot extends RelativeLayout {
    private TextView mFriendCount;

    public ContactListFoot(Context context) {
        super(context);
        initView();
    }

    public ContactListFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContactListFoot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.contact_list_foot, this);
        mFriendCount = (TextView) findViewById(R.id.clf_friend_count);
        // Binding here lets the count appear as soon as the footer is built, before it is
        // attached.
        bindContactsKvo();
    }

    private void bindContactsKvo() {
        Kvo.bind(ModuleHolders.contactHolder.getValue(), "contacts", this, "setFriendCount");
    }

    private void unbindContactsKvo() {
        Kvo.unbind(ModuleHolders.contactHolder.getValue(), "contacts", this, "setFriendCount");
    }

    @KvoAnnotation(name = "contacts", mainThread = true)
    public void setFriendCount(Kvo.KvoEvent e) {
        List<JDb.JContactInfo> list = (List<JDb.JContactInfo>) e.newValue;
        // With 12 contacts, the list size 12 is formatted into the i_have_friends string.
        mFriendCount.setText(String.format(getContext().getString(R.string.i_have_friends), list.size()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindContactsKvo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates while off screen; onAttachedToWindow binds again when the footer is shown.
        unbindContactsKvo();
    }
}
