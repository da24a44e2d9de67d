/*
 * Abstract base for contact list rows: the constructor inflates the subclass layout into this
 * RelativeLayout, lets the subclass bind its views, then passes the row to a runnable through
 * Ln.runOnMainThread.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import unnamed.ContactItemAsyncInitRunnable;

public abstract class ContactListItem extends RelativeLayout {

    public ContactListItem(Context context) {
        super(context);

        init();
    }

    private void init() {
        inflateContentView();

        Ln.runOnMainThread(new ContactItemAsyncInitRunnable(this));
    }

    private void inflateContentView() {
        // Runs from the superclass constructor, before subclass field initializers, so a field
        // assigned in onCreateContentView must not carry an initializer or it is overwritten.
        LayoutInflater.from(getContext()).inflate(getContentViewId(), this);

        onCreateContentView();
    }

    public abstract int getContentViewId();
    public abstract void onCreateContentView();
    public abstract void update(JDb.JContactInfo contactInfo, boolean bShowSortKey, boolean bShowDivider);
    public abstract JDb.JContactInfo getJContactInfo();

    /**
     * Empty by default, so subclasses that do not override it do nothing here.
     */
    public void asyncInit() {

    }

}
