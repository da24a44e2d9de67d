/*
 * Base row view for one contact application; each subclass inflates its own layout and redraws
 * itself from an entry in update.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.datacenter.JDb;

public abstract class ContactApplyItem extends RelativeLayout {
    
    public ContactApplyItem(Context context) {
        super(context);
    }

    public abstract void update(JDb.JContactApply contact);

}
