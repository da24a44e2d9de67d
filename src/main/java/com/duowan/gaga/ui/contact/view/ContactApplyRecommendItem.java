/*
 * Row for a recommended contact: shows the portrait, the name, an add button, and a line with the
 * entry's remark followed by the recommendation source in parentheses. update picks the source
 * text from opresult, then binds the user info so logo and nickname changes reach setUserlogo and
 * setUserNickName. The old binding is removed before each new one and when the row is detached.
 * The click listeners read the entry through getContact.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.ContactApplyResult;

import unnamed.ContactRecommendAddClickListener;
import unnamed.ContactRecommendClickListener;
import unnamed.Kvo;
import unnamed.Logger;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ContactApplyRecommendItem extends ContactApplyItem {
    private ThumbnailView mPortrait;
    private TextView mName;
    private TextView mAddBtn;
    private TextView mRecommendFromText;

    private JDb.JUserInfo mKvoUserInfo;
    private JDb.JContactApply mContact;

    // Static accessor used by the listener classes.
    public static JDb.JContactApply getContact(ContactApplyRecommendItem item) {
        return item.mContact;
    }

    public ContactApplyRecommendItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.contact_apply_recommend_item, this);
        mPortrait = (ThumbnailView) findViewById(R.id.cari_portrait);
        mName = (TextView) findViewById(R.id.cari_user_name);
        mAddBtn = (TextView) findViewById(R.id.cari_add_btn);
        mRecommendFromText = (TextView) findViewById(R.id.cari_from_text);
        bindListeners();
    }

    private void bindListeners() {
        findViewById(R.id.cari_main_layout).setOnClickListener(new ContactRecommendClickListener(this));
        mAddBtn.setOnClickListener(new ContactRecommendAddClickListener(this));
    }

    @Override
    public void update(JDb.JContactApply contact) {
        unbindKvo();
        mContact = contact;
        // Starts empty, so an opresult that matches no case is logged and the line still shows the
        // remark followed by "()".
        String recommendFrom = "";
        switch (ContactApplyResult.valueOf(mContact.opresult)) {
        case ContactApplyRecommendByYY:
            recommendFrom = getResources().getString(R.string.friend_recommend_from_yy);
            break;
        case ContactApplyRecommendByFriendship:
            recommendFrom = getResources().getString(R.string.friend_recommend_from_friendShip);
            break;
        case ContactApplyRecommendByLocation:
            recommendFrom = getResources().getString(R.string.friend_recommend_from_location);
            break;
        case ContactApplyRecommendByAddresBook:
            recommendFrom = getResources().getString(R.string.friend_recommend_from_addressbook);
            break;
        default:
            Logger.e(this, "error JContactApply opResult " + mContact.opresult);
            break;
        }
        // For remark "abc" with ByLocation, this gives "abc(" plus the location source string plus
        // ")". A null remark is concatenated as the text "null".
        mRecommendFromText.setText(mContact.remark + "(" + recommendFrom + ")");
        // Fetched after mContact is set, because bindKvo binds to it and setUserlogo reads its
        // uid.
        mKvoUserInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(mContact.uid, false);
        bindKvo();
    }

    private void unbindKvo() {
        if (mKvoUserInfo != null) {
            Kvo.unbind(mKvoUserInfo, "logourl", this, "setUserlogo");
            Kvo.unbind(mKvoUserInfo, "nickname", this, "setUserNickName");
        }
    }

    private void bindKvo() {
        Kvo.bind(mKvoUserInfo, "logourl", this, "setUserlogo");
        Kvo.bind(mKvoUserInfo, "nickname", this, "setUserNickName");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds before the fields are cleared, since unbindKvo needs mKvoUserInfo to find the
        // bindings.
        unbindKvo();
        mKvoUserInfo = null;
        mContact = null;
    }

    @KvoAnnotation(name = "logourl", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserlogo(Kvo.KvoEvent e) {
        // Sex 2 selects the icon_male placeholders and any other value the icon_female ones; the
        // URL from the event is then set on the portrait.
        JDb.JUserInfo user = Ln.getLocalDb().queryUserInfo(mKvoUserInfo.uid);
        if (user.sex == 2) {
            mPortrait.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
        } else {
            mPortrait.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
        }
        mPortrait.setImageURI((String) e.newValue);
    }

    @KvoAnnotation(name = "nickname", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserNickName(Kvo.KvoEvent e) {
        String nickName = (String) e.newValue;
        mName.setText(nickName);
    }
}
