/*
 * Fills the form from the logged-in user's cached record, then waits for the title bar's right
 * button. That button checks the network and the nickname, then either hands a pending portrait to
 * the uploader or builds a request with only the fields that differ from the stored profile. The
 * chosen sex lives as an Integer tag on mSex and a pending portrait as a String tag on mPortrait,
 * so the click listeners and the static accessors read the same state. The modify reply comes back
 * through onUserDBChange, whose branch and finish() both depend on isFirstTimeLogin.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.dialog.BirthdaySettingDialog;
import com.duowan.gaga.ui.dialog.SexSettingBottomDialog;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import protocol.PType;
import protocol.Result;
import protocol.SPUser;
import protocol.SexType;
import protocol.UserInfo;

import unnamed.AvatarSelectedListener;
import unnamed.EventCenter;
import unnamed.KeyboardUtil;
import unnamed.LocationLoader;
import unnamed.LogHelper;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.NetworkUtils;
import unnamed.PictureSelectorDialogFragment;
import unnamed.SexSelectedListener;
import unnamed.ToastUtil;
import unnamed.UploadCallback;
import unnamed.UserInfoUpdater;
import unnamed.UserModule;
import unnamed.UserProfile;

/**
 * Screen for editing the logged-in user's nickname, signature, sex and portrait. Changed fields go
 * to the server in one modify request, and the result arrives as the E_UserInfoModifyRes event.
 * The birthday and the place are sent on their own as soon as they are picked.
 */
public class UserInfoEditActivity extends GFragmentActivity {

    private EditText mNickName;
    private EditText mSignature;
    /**
     * Its Integer tag holds the selected sex value; isSexUnchanged and buildUserInfo read the
     * choice from the tag, not from the drawable.
     */
    private ImageView mSex;
    private AsyncImageView mPortrait;
    private TitleBar mUserTitle;

    /**
     * True whenever the launching intent carries a "first_time_login" extra, whatever its value;
     * it forces the nickname into the request and changes how finish() closes the screen.
     */
    private Boolean isFirstTimeLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before bindListeners, because the listeners attach to views that
        // initViews looks up.
        super.onCreate(savedInstanceState);
        isFirstTimeLogin = getIntent().hasExtra("first_time_login");
        initViews();
        register();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the paired register call from onCreate is undone
        // while the activity is still alive.
        unregister();
        super.onDestroy();
    }

    private void initViews() {
        setContentView(R.layout.activity_user_info_edit);
        mPortrait = (AsyncImageView) findViewById(R.id.portrait);
        mNickName = (EditText) findViewById(R.id.edit_nick);
        mSignature = (EditText) findViewById(R.id.eidt_signature);
        mSex = (ImageView) findViewById(R.id.my_sex);
        // A placeholder tag that loadUserInfo replaces right away with the stored sex, so the tag
        // is always an Integer.
        mSex.setTag(Integer.valueOf(1));
        mUserTitle = (TitleBar) findViewById(R.id.user_title);
        loadUserInfo();
    }

    private void bindListeners() {
        mPortrait.setOnClickListener(new PortraitClickListener());
        mUserTitle.setRightBtnClickListener(new TitleRightClickListener());
        findViewById(R.id.edit_sex).setOnClickListener(new SexClickListener());
    }

    private void register() {
        LogHelper.logDebug(this);
    }

    private void unregister() {
        LogHelper.logError(this);
    }

    private void loadUserInfo() {
        ModuleCallbacks.UserCallbacks userCalls = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class);
        // Reads the record for the current login uid, which gives the starting values for the
        // editable fields below.
        JDb.JUserInfo user = userCalls.getJUserInfo(Ln.getLoginUid(), true);

        mNickName.setText(user.nickname);
        mSignature.setText(user.signature);

        // Only the male value gets the man icon; any other value, including one outside the enum,
        // shows the woman icon.
        int sex = SexType.SexType_Male.getValue() == user.sex ? R.drawable.userinfo_sexy_man : R.drawable.userinfo_sexy_woman;
        mSex.setImageResource(sex);
        // Keeps the raw stored value so an untouched form compares equal in isSexUnchanged.
        mSex.setTag(Integer.valueOf(user.sex));
        if (user.sex == SexType.SexType_Male.getValue()) {
            mPortrait.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
        } else {
            mPortrait.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
        }
        // The sex-matched temp images are set first, so they show until the portrait URL loads.
        mPortrait.setImageURI(user.logourl);
    }

    @FwEventAnnotation(event = "E_UserInfoModifyRes")
    public void onUserDBChange(final EventCenter.EventArgs arg) {
        // The first event argument is the Result of the modify request.
        Result res = (Result) EventCenter.EventArgs.argsOf(arg)[0];
        if (res.success) {
            getDialogManager().dismissProgressDialog();
            if (isFirstTimeLogin) {
                // Clears the flag before leaving, so a later finish() takes the plain path instead
                // of closing everything.
                isFirstTimeLogin = false;
                MainActivity.jumpMainPager(this, 0);
            } else {
                finish();
            }

        } else {
            getDialogManager().dismissProgressDialog();
            ToastUtil.showToastRes(R.string.commiting_failed);
        }
    }

    @Override
    public void finish() {
        // On a first login, closes every activity through MainActivity and disables the exit
        // animation with (0, 0).
        if (isFirstTimeLogin) {
            MainActivity.finishAll(this);
            super.finish();
            overridePendingTransition(0, 0);
        } else {
            super.finish();
        }
    }

    public void onBirthdayClick(View v) {
        // The dialog saves the picked birthday itself.
        new BirthdaySettingDialog(this).show();
    }

    public void onLocationClick(View v) {
        // The chosen ids come back through onGFragmentActivityResult under the same request code.
        startActivityForResult(new Intent(this, ProvincesChoose.class), ActivityRequestCode.CITYS_CHOOSE.getCode());
    }

    @Override
    protected void onGFragmentActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen province and city are stored by name as the address, "province#city"; the
        // location is left to the phone's coordinates.
        if (requestCode == ActivityRequestCode.CITYS_CHOOSE.getCode() && resultCode == Activity.RESULT_OK) {
            // Missing extras default to 0; an id with no matching region gives "", so for example
            // an unknown province and a found city produce "#city".
            int province = data.getIntExtra("province", 0);
            LogTags.usrTag.getHandlerAs(UserModule.class).modifyUserInfo(UserInfo.newBuilder().uid(Ln.getLoginUid())
                    .address(regionName(LocationLoader.loadProvinces(this), province) + "#"
                    + regionName(LocationLoader.loadCitys(this, province), data.getIntExtra("city", 0))).build());
        }
    }

    /**
     * Linear scan that returns the first region whose id matches, or "" when none does or the list
     * is empty.
     */
    private static String regionName(List<LocationLoader.Region> regions, int id) {
        for (LocationLoader.Region region : regions) {
            if (region.getId() == id) {
                return region.toString();
            }
        }
        return "";
    }

    public class PortraitClickListener implements OnClickListener {

        public final UserInfoEditActivity activity = UserInfoEditActivity.this;

        private PictureSelectorDialogFragment popup;

        private PortraitClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The selector dialog is created on the first click and reused afterwards, so its
            // listener stays bound to this listener instance.
            if (popup != null) {
                popup.showDialog(UserInfoEditActivity.this);
            } else {
                popup = PictureSelectorDialogFragment.newInstance(
                        true, 1, new AvatarSelectedListener(PortraitClickListener.this));
                popup.showDialog(UserInfoEditActivity.this);
            }
        }
    }


    /**
     * Static bridge that lets code outside the inner class call the private saveIfChanged on a
     * given listener.
     */
    public static boolean callSaveIfChanged(TitleRightClickListener listener, String logourl, boolean withProgressDlg) {
        return listener.saveIfChanged(logourl, withProgressDlg);
    }

    public class TitleRightClickListener implements OnClickListener {

        public final UserInfoEditActivity activity = UserInfoEditActivity.this;

        private TitleRightClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Network first, then the nickname regex, which must match the whole untrimmed text; a
            // failure at either step shows a toast and sends nothing.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.showToastRes(R.string.net_problem_please_retry);
                return;
            }
            Pattern pattern = UserProfile.USER_NICK_REGEX;
            Matcher m = pattern.matcher(mNickName.getText().toString());
            if (!m.matches()){
                ToastUtil.showToastRes(R.string.name_problem_please_retry);
                return;
            }
            KeyboardUtil.hideKeyboard(UserInfoEditActivity.this);
            // A non-empty portrait tag marks a new picture waiting for upload, and its value goes
            // to the uploader; a null or empty tag means the portrait was not touched.
            String tag = (String) getPortrait(UserInfoEditActivity.this).getTag();
            if (tag == null || tag.isEmpty()) {
                // When no field changed, no request is sent and the screen simply closes.
                if (!saveIfChanged(null, true)) {
                    finish();
                }
            } else {
                uploadLogo(tag);
                getDialogManager().showProgressDialog(R.string.commiting, null);
            }
        }

        private boolean saveIfChanged(String logourl, boolean withProgressDlg) {
            // check change
            JDb.JUserInfo back = new JDb.JUserInfo();
            // buildUserInfo returns null when no field differs, and fills back with the values it
            // puts in the request.
            UserInfo userInfo = buildUserInfo(back, logourl);
            if (userInfo != null) {
                sendUserInfoModify(userInfo);
                // Callers that already show a progress dialog pass false to avoid opening a second
                // one.
                if (withProgressDlg) {
                    getDialogManager().showProgressDialog(R.string.commiting, null);
                }
                return true;
            }

            return false;
        }

        private UserInfo buildUserInfo(JDb.JUserInfo back, String logourl) {
            boolean changed = false;
            JDb.JUserInfo user = ModuleHolders.usrHolder.getAs(UserProfile.class).userInfo;

            UserInfo.Builder usrBuilder = UserInfo.newBuilder();
            usrBuilder.uid(Ln.getLoginUid());

            // On a first login the nickname is sent even when it equals the stored one.
            if (!isNickUnchanged(user.nickname) || isFirstTimeLogin) {
                changed = true;
                // Sent trimmed, matching the trimmed comparison in isNickUnchanged.
                back.nickname = mNickName.getText().toString().trim();
                usrBuilder.nick(back.nickname);
            }

            if (!isSignatureUnchanged(user.signature)) {
                changed = true;
                // The signature is neither trimmed when compared nor when sent.
                back.signature = mSignature.getText().toString();
                usrBuilder.signature(back.signature);
            }

            if (!isSexUnchanged(user.sex)) {
                changed = true;
                back.sex = (Integer) getSex(
                        UserInfoEditActivity.this).getTag();
                usrBuilder.sex(SexType.valueOf(back.sex));
            }

            // A null logourl means no new portrait, and isLogoUnchanged treats that as unchanged.
            if (!isLogoUnchanged(user.logourl, logourl)) {
                changed = true;
                back.logourl = logourl;
                usrBuilder.logourl(back.logourl);
            }

            return changed ? usrBuilder.build() : null;
        }

        private boolean isNickUnchanged(String nick) {
            String newStr = mNickName.getText().toString().trim();
            // Example: stored null and a field holding "  " trims to "", which counts as
            // unchanged; stored "Bob" with " Bob " also counts as unchanged.
            return (nick != null && nick.compareTo(newStr) == 0) || (nick == null && newStr.length() == 0);
        }

        private boolean isSignatureUnchanged(String signature) {
            String newStr = mSignature.getText().toString();
            return (signature != null && signature.compareTo(newStr) == 0) || (signature == null && newStr.length() == 0);
        }

        private boolean isSexUnchanged(int sex) {
            // Unboxes the tag, which relies on initViews and loadUserInfo always setting an
            // Integer there.
            return sex == (Integer) getSex(UserInfoEditActivity.this).getTag();
        }

        private boolean isLogoUnchanged(String logourl, String newLogourl) {
            // An empty new value equals a null stored one; against a non-null stored value, an
            // empty one counts as a change.
            return newLogourl == null
                    || (logourl != null && logourl.compareTo(newLogourl) == 0)
                    || (logourl == null && newLogourl.length() == 0);
        }

        private void uploadLogo(String logourl) {
            // The callback receives this listener, so it can reach callSaveIfChanged with the
            // upload result.
            UserInfoUpdater.submitWithTimeout(logourl, new UploadCallback(TitleRightClickListener.this));
        }

        private void sendUserInfoModify(UserInfo userInfo) {
            // Wraps only the user info in a user-modify request; the reply arrives later as the
            // E_UserInfoModifyRes event.
            Ln.sendPacket(Ln.buildMessage(PType.PUser, SPUser.PUserInfoModifyReq,
                    Ln.newBodyBuilder().userInfo(userInfo).build()));
        }
    }

    public class SexClickListener implements OnClickListener {

        public final UserInfoEditActivity activity = UserInfoEditActivity.this;

        private SexClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The selection listener wraps this listener, which exposes the activity through its
            // activity field.
            SexSettingBottomDialog dlg = new SexSettingBottomDialog(UserInfoEditActivity.this, new SexSelectedListener(SexClickListener.this));
            dlg.show();
        }
    }

    /**
     * Static accessor that gives outside code the private portrait view and its pending-upload
     * tag.
     */
    public static AsyncImageView getPortrait(UserInfoEditActivity ins) {
        return ins.mPortrait;
    }

    /**
     * Static accessor for the sex view, whose tag holds the current choice.
     */
    public static ImageView getSex(UserInfoEditActivity ins) {
        return ins.mSex;
    }
}
