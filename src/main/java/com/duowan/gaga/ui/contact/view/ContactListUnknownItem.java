/*
 * Contact list row for contacts of an unknown kind: it shows a fixed layout and only keeps the
 * contact passed to update, ignoring both display flags.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

public class ContactListUnknownItem extends ContactListItem {

    private JDb.JContactInfo mContact;

    public ContactListUnknownItem(Context context) {
        super(context);
    }

    @Override
    public int getContentViewId() {
        return R.layout.contact_list_unknown_item;
    }

    @Override
    public void onCreateContentView() {

    }

    @Override
    public void update(JDb.JContactInfo contactInfo, boolean bShowKeyTitle, boolean bShowBottomLine) {
        mContact = contactInfo;

    }

    @Override
    public JDb.JContactInfo getJContactInfo() {
        return mContact;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops the reference on detach, so getJContactInfo returns null until the next update.
        mContact = null;
    }

}
