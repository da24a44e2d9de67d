/*
 * Shows one user row in search results, with portrait, nickname, signature and sex icon, and
 * refreshes each part from Kvo change events on a JUserInfo. update unbinds the previous user
 * before it binds the new one. The annotated handlers are the bound targets, and each one writes
 * the event's new value into its view on the main thread. Detaching from the window unbinds and
 * clears the user. A click goes to a listener built with this row.
 */
package com.duowan.gaga.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb.JUserInfo;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.SexType;

import unnamed.Kvo;
import unnamed.Kvo.KvoEvent;
import unnamed.SearchUserItemClickListener;

public class MainSearchUserItem extends RelativeLayout {
    private ThumbnailView mPortrait;

    private TextView mName;

    private TextView mSignature;

    private ImageView mSex;

    /**
     * The user currently bound; null before the first update and after detach.
     */
    private JUserInfo mKvoUserInfo;

    public static JUserInfo getUserInfo(MainSearchUserItem item) {
        return item.mKvoUserInfo;
    }

    public MainSearchUserItem(Context context) {
        super(context);
        initViews();
    }

    public MainSearchUserItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MainSearchUserItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_search_user_item, this);
        mPortrait = (ThumbnailView)findViewById(R.id.msui_portrait);
        mName = (TextView)findViewById(R.id.msui_name);
        mSignature = (TextView)findViewById(R.id.msui_signature);
        mSex = (ImageView)findViewById(R.id.msui_sex);
        initListeners();
    }

    private void initListeners() {
        setOnClickListener(new SearchUserItemClickListener(this));
    }

    public void update(JUserInfo userInfo) {
        // The check skips unbinding on the first call, and it releases the old user when the row
        // is reused for another result.
        if (mKvoUserInfo != null) {
            unbindKvo();
        }
        mKvoUserInfo = userInfo;
        bindKvo();
    }

    private void bindKvo() {
        // bind and unbind take the whole object and this view, so handlers are not listed
        // one by one here as they are in the game row.
        Kvo.bind(mKvoUserInfo, this);
    }

    private void unbindKvo() {
        Kvo.unbind(mKvoUserInfo, this);
    }

    @KvoAnnotation(name = "nickname", mainThread = true)
    public void setNick(KvoEvent event) {
        String nick = (String)event.newValue;
        mName.setText(nick);
    }

    @KvoAnnotation(name = "signature", mainThread = true)
    public void setSignature(KvoEvent event) {
        String signature = (String)event.newValue;
        mSignature.setText(signature);
    }

    @KvoAnnotation(name = "logourl", mainThread = true)
    public void setPortrait(KvoEvent event) {
        String pic = (String)event.newValue;

        // The placeholder choice reads the sex field of the bound user, not the event. Only the
        // value 2 picks the male placeholder, and every other value gets the female one, shown
        // while the image at pic loads.
        if (mKvoUserInfo.sex == 2) {
            mPortrait.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
        } else {
            mPortrait.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
        }
        mPortrait.setImageURI(pic);
    }

    @KvoAnnotation(name = "sex", mainThread = true)
    public void setSex(KvoEvent event) {
        // A null new value counts as female. Only SexType_Male shows the male icon, and every
        // other enum value falls to the default branch.
        SexType sex = event.newValue == null ? SexType.SexType_Female : SexType.valueOf((Integer) event.newValue);
        switch (sex) {
            case SexType_Male:
                mSex.setImageResource(R.drawable.icon_male);
                break;
            default:
                mSex.setImageResource(R.drawable.icon_female);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindKvo();
        mKvoUserInfo = null;
    }

}
