/*
 * Row kind for contact applications that have no dedicated view; update ignores the entry, and the
 * class is abstract, so any content comes from a concrete subclass.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;

import com.duowan.gaga.module.datacenter.JDb;

public abstract class ContactApplyUnknownItem extends ContactApplyItem {

    public ContactApplyUnknownItem(Context context) {
        super(context);
    }

    @Override
    public void update(JDb.JContactApply Contact) {
    }

}
