/*
 * Shows a public account's profile: nickname, uid, signature, portrait, and a blurred copy of the
 * portrait as background. After the views are found, the user id from the intent selects a
 * JDb.JUserInfo, and Kvo.bind ties its fields to the annotated setters, each of which runs on the
 * main thread and writes one view. onDestroy unbinds the same object, and the message button opens
 * a chat with that account.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.view.AsyncBlurImageView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class PublicAccountInfoActivity extends GFragmentActivity {

    private TextView mNick;
    private TextView mUid;
    private TextView mSignature;
    private ThumbnailView mLogo;
    private AsyncBlurImageView mBgImage;
    private JDb.JUserInfo mKvoUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Stays null when the intent had no user id, so there is nothing to unbind then.
        if (mKvoUserInfo != null) {
            Kvo.unbind(mKvoUserInfo, this);
        }
        super.onDestroy();
    }

    private void initViews() {
        setContentView(R.layout.activity_public_account_info);
        mNick = (TextView) findViewById(R.id.apai_nick);
        mUid = (TextView) findViewById(R.id.apai_uid);
        mSignature = (TextView) findViewById(R.id.apai_signature);
        mLogo = (ThumbnailView) findViewById(R.id.apai_portrait);
        mBgImage = (AsyncBlurImageView) findViewById(R.id.apai_blur_image);
        loadUserInfo();
    }

    private void loadUserInfo() {
        // A missing extra yields the default -1, which ends the screen after a toast.
        Long uid = getIntent().getLongExtra("user_id", -1);
        if (uid == -1) {
            ToastUtil.showToastRes(R.string.login_failed_not_exsit);
            finish();
        } else {
            mKvoUserInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(uid, false);
            // The handlers run during bind; the views must already be
            // found, and initViews does that first.
            Kvo.bind(mKvoUserInfo, this);
        }
    }

    @KvoAnnotation(name = "nickname", mainThread = true)
    public void setNick(Kvo.KvoEvent change) {
        mNick.setText((String) change.newValue);
    }

    @KvoAnnotation(name = "logourl", mainThread = true)
    public void setPortrait(Kvo.KvoEvent change) {
        // The placeholder drawable is chosen by whether sex equals 2, before the portrait URL
        // loads.
        if (mKvoUserInfo.sex == 2) {
            mLogo.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
        } else {
            mLogo.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
        }
        // The same URL feeds both the thumbnail and the blurred background.
        mLogo.setImageURI((String) change.newValue);
        mBgImage.setImageURI((String) change.newValue);
    }

    @KvoAnnotation(name = "uid", mainThread = true)
    public void setUid(Kvo.KvoEvent change) {
        // A uid of 12345 shows as ID:12345.
        mUid.setText("ID:" + ((Long) change.newValue));
    }

    @KvoAnnotation(name = "signature", mainThread = true)
    public void setSignature(Kvo.KvoEvent change) {
        mSignature.setText((String) change.newValue);
    }

    /**
     * Public, void, and taking a View, the form that an android:onClick layout attribute calls; it
     * needs mKvoUserInfo set by loadUserInfo.
     */
    public void onSeeMessageClick(View view) {
        Ln.openPublicAccountChat(this, mKvoUserInfo.uid);
    }
}
