/*
 * Row for a public account in the contact list. update stores the contact, fetches its user info,
 * and shows or hides the fixed "public account" title and sets the divider. It then binds the
 * contact's remark to setContactInfo and the user's logo and nickname to setUserLogo and
 * setUserNick. Both name handlers show the remark when it is set and the user's nickname
 * otherwise. Clicks go to PublicAccountClickListener, which receives this row and can read the
 * contact through getJContactInfo.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.PublicAccountClickListener;

public class ContactListBroadcastItem extends ContactListItem {
    private ThumbnailView mPortrait;
    private TextView mName;
    private RelativeLayout mKeyTitleLayout;
    private TextView mKeyTitle;
    private View mBottomLine;

    /**
     * User info of the bound contact; public, and read by both name handlers.
     */
    public JDb.JUserInfo mKvoUserInfo;
    private JDb.JContactInfo mContact;

    public ContactListBroadcastItem(Context context) {
        super(context);
    }

    @Override
    public int getContentViewId() {
        return R.layout.contact_list_broadcast_item;
    }

    @Override
    public void onCreateContentView() {
        mPortrait = (ThumbnailView) findViewById(R.id.clai_logo);
        mName = (TextView) findViewById(R.id.clai_name);
        mKeyTitleLayout = (RelativeLayout) findViewById(R.id.clai_title_layout);
        mKeyTitle = (TextView) findViewById(R.id.clai_title_text);
        mBottomLine = findViewById(R.id.clai_bottom_line);
        bindListeners();
    }

    @Override
    public JDb.JContactInfo getJContactInfo() {
        return this.mContact;
    }

    private void bindListeners() {
        findViewById(R.id.clai_main_layout).setOnClickListener(new PublicAccountClickListener(this));
    }

    @Override
    public void update(JDb.JContactInfo contact, boolean showKeyTitle, boolean showBottomLine) {
        // Runs before mContact and mKvoUserInfo are replaced, since unbindKvo uses them to find
        // the old bindings.
        unbindKvo();
        mContact = contact;
        mKvoUserInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(mContact.uid, false);

        if (showKeyTitle) {
            // The title shows the fixed public_account string, not the contact's sort key letter.
            mKeyTitle.setText(R.string.public_account);
            mKeyTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mKeyTitleLayout.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the divider's space, while the title uses GONE and collapses.
        mBottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.INVISIBLE);

        bindKvo();
    }

    @KvoAnnotation(name = "remark", mainThread = true)
    public void setContactInfo(Kvo.KvoEvent e) {
        // Uses the event source, which is the bound contact, so the name follows remark edits.
        JDb.JContactInfo info = (JDb.JContactInfo) e.source;
        if(info == null || TextUtils.isEmpty(info.remark)){
            mName.setText(mKvoUserInfo.nickname);
        }else{
            mName.setText(info.remark);
        }
    }

    @KvoAnnotation(name = "logourl", mainThread = true)
    public void setUserLogo(Kvo.KvoEvent e) {
        mPortrait.setImageURI((String) e.newValue);
    }

    @KvoAnnotation(name = "nickname", mainThread = true)
    public void setUserNick(Kvo.KvoEvent e) {
        // Reads the stored contact and the stored user's nickname rather than the event value, so
        // the result matches setContactInfo.
        JDb.JContactInfo info = mContact;
        if(info == null || TextUtils.isEmpty(info.remark)){
            mName.setText(mKvoUserInfo.nickname);
        }else{
            mName.setText(info.remark);
        }
    }

    private void unbindKvo() {
        if (mContact != null) {
            Kvo.unbind(mContact, "remark", this, "setContactInfo");
        }
        if (mKvoUserInfo != null) {
            Kvo.unbind(mKvoUserInfo, "logourl", this, "setUserLogo");
            Kvo.unbind(mKvoUserInfo, "nickname", this, "setUserNick");
        }
    }

    private void bindKvo() {
        Kvo.bind(mContact, "remark", this, "setContactInfo");
        Kvo.bind(mKvoUserInfo, "logourl", this, "setUserLogo");
        Kvo.bind(mKvoUserInfo, "nickname", this, "setUserNick");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindKvo();
        mContact = null;
        mKvoUserInfo = null;
    }
}
