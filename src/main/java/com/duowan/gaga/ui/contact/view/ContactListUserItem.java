/*
 * Contact list row for a user contact. Each update swaps in a new contact, looks up its user info
 * through the user callbacks, sets the sort-key header and divider, and rebinds Kvo observers. Kvo
 * then drives the name and portrait: remark or nickname changes rewrite the name, and logo URL
 * changes set a placeholder by sex and load the image. The previous bindings are removed before
 * fields change, and all of them are dropped on detach.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ContactUserItemClickListener;

public class ContactListUserItem extends ContactListItem {

    private ThumbnailView        mPortrait;
    private TextView            mName;
    private RelativeLayout      mKeyTitleLayout;
    private TextView            mKeyTitle;
    private View                mBottomLine;

    /**
     * The contact currently shown; it is the Kvo source for "remark".
     */
    private JDb.JContactInfo    mContact;
    /**
     * User info for the current contact's uid; it is the Kvo source for "logourl" and "nickname".
     */
    private JDb.JUserInfo       mKvoUserInfo;

    // Static accessor used by the click listener.
    public static JDb.JUserInfo getUserInfo(ContactListUserItem item) {
        return item.mKvoUserInfo;
    }

    public ContactListUserItem(Context context) {
        super(context);
    }

    @Override
    public int getContentViewId() {
        return R.layout.contact_list_user_item;
    }

    @Override
    public void onCreateContentView() {
        mPortrait = (ThumbnailView)findViewById(R.id.cli_logo);
        mName = (TextView)findViewById(R.id.cli_name);
        mKeyTitleLayout = (RelativeLayout)findViewById(R.id.cli_title_layout);
        mKeyTitle = (TextView)findViewById(R.id.cli_title_text);
        mBottomLine = findViewById(R.id.cli_bottom_line);

        // The click listener is attached to the inner main layout, not to the whole row.
        bindClickListener();
    }

    @Override
    public JDb.JContactInfo getJContactInfo() {
        return mContact;
    }

    private void bindClickListener() {
        View mainLayout = findViewById(R.id.cli_main_layout);
        mainLayout.setOnClickListener(new ContactUserItemClickListener(this));
    }

    @Override
    public void update(JDb.JContactInfo contactInfo, boolean bShowKeyTitle, boolean bShowBottomLine) {
        // Unbinding uses the old contact and user info, so it must run before either field is
        // replaced, or the old objects would keep calling this reused row.
        unbindKvo();

        mContact = contactInfo;

        // The returned object is the one observed by bindKvo, so logo and nickname updates come
        // from it.
        mKvoUserInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(mContact.uid, false);

        if (bShowKeyTitle) {
            // Appending "" turns the sort key char into a String, so setText shows the character
            // itself.
            mKeyTitle.setText(mContact.sortKeyChar() + "");
            mKeyTitleLayout.setVisibility(VISIBLE);
        } else {
            mKeyTitleLayout.setVisibility(GONE);
        }

        // INVISIBLE keeps the divider's space, so row height is the same with or without the line.
        mBottomLine.setVisibility(bShowBottomLine ? VISIBLE : INVISIBLE);

        bindKvo();
    }

    /**
     * Name priority is remark, then the observed user's nickname, then the nickname stored in the
     * contact; for example, with an empty remark, an empty observed nickname and a stored nickname
     * "Kai", the row shows "Kai".
     */
    @KvoAnnotation(name = "remark", mainThread = true)
    public void setContactInfo(Kvo.KvoEvent event) {
        if (mContact != null && !TextUtils.isEmpty(mContact.remark)) {
            mName.setText(mContact.remark);
        } else {
            if (TextUtils.isEmpty(mKvoUserInfo.nickname)) {
                mName.setText(mContact.uinfo.nickname);
            } else {
                mName.setText(mKvoUserInfo.nickname);
            }
        }
    }

    @KvoAnnotation(name = "logourl", mainThread = true)
    public void setUserLogo(Kvo.KvoEvent event) {
        // The sex used for the placeholder is read fresh from the local database by uid rather
        // than from the observed object.
        JDb.JUserInfo userInfo = Ln.getLocalDb().queryUserInfo(mKvoUserInfo.uid);
        // sex value 2 selects the male placeholder logo
        if (userInfo.sex == 2) {
            mPortrait.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
        } else {
            mPortrait.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
        }

        String logoUrl = (String)event.newValue;
        // An empty new URL falls back to the logo URL stored in the contact.
        mPortrait.setImageURI(TextUtils.isEmpty(logoUrl) ? mContact.uinfo.logourl : logoUrl);
    }

    @KvoAnnotation(name = "nickname", mainThread = true)
    public void setUserNick(Kvo.KvoEvent event) {
        if (mContact != null && !TextUtils.isEmpty(mContact.remark)) {
            mName.setText(mContact.remark);
        } else {
            if (TextUtils.isEmpty(mKvoUserInfo.nickname)) {
                mName.setText(mContact.uinfo.nickname);
            } else {
                mName.setText(mKvoUserInfo.nickname);
            }
        }
    }

    private void unbindKvo() {
        if (mContact != null) {
            Kvo.unbind(mContact, "remark", this, "setContactInfo");
        }

        if (mKvoUserInfo != null) {
            Kvo.unbind(mKvoUserInfo, "logourl", ContactListUserItem.this, "setUserLogo");
            Kvo.unbind(mKvoUserInfo, "nickname", ContactListUserItem.this, "setUserNick");
        }
    }

    private void bindKvo() {
        // Binds the fields set in update; it is called only after they are assigned.
        Kvo.bind(mContact, "remark", this, "setContactInfo");
        Kvo.bind(mKvoUserInfo, "logourl",ContactListUserItem.this , "setUserLogo");
        Kvo.bind(mKvoUserInfo, "nickname", ContactListUserItem.this, "setUserNick");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unbinds before nulling, because unbindKvo needs the current objects; once nulled, a
        // later unbindKvo skips both blocks.
        unbindKvo();

        mContact = null;
        mKvoUserInfo = null;
    }

}
