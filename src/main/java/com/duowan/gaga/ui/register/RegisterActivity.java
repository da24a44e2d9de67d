/*
 * Drives one screen that either registers a new account or resets a password by phone, chosen by
 * the verify_mobile_type extra read in setupViews. getVerifyCode validates the phone number and
 * asks for an SMS token. register then validates the form, requires that a token has been stored
 * through setToken, and sends the activation request with it. The listener and runnable classes
 * reach the private views and password state only through the static accessors at the end.
 * mIsActivityLive is set in onCreate and cleared in onDestroy, so those classes can tell whether
 * the screen still exists.
 */
package com.duowan.gaga.ui.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import protocol.ErrCode;

import unnamed.ConfirmPasswordFocusListener;
import unnamed.LogHelper;
import unnamed.NetRequests;
import unnamed.NetworkUtils;
import unnamed.PasswordFieldFocusHighlightListener;
import unnamed.PasswordFocusListener;
import unnamed.PhoneFocusHighlightListener;
import unnamed.RegisterClickListener;
import unnamed.RegisterCountdownRunnable;
import unnamed.SendMmsCodeListener;
import unnamed.ToastUtil;
import unnamed.KeyboardUtil;
import unnamed.UserActivateResultListener;
import unnamed.UserProfile;
import unnamed.VerifyCodeClickListener2;
import unnamed.VerifyCodeFocusHighlightListener;

/**
 * 注册
 */
public class RegisterActivity extends GFragmentActivity {

    /**
     * Used with matches(), so the whole input must be exactly 11 digits starting with 1:
     * 13800000000 passes, while 1380000000 (10 digits) and 23800000000 fail.
     */
    public static Pattern sPhoneNumRegex = Pattern.compile("^(1)[0-9]{10}");
    /**
     * Whole-string match of 6 to 20 ASCII letters or digits; any symbol or space rejects, so
     * "abc12" (5 chars) and "abc 123" both fail.
     */
    public static Pattern sPwdRegex = Pattern.compile("[A-Za-z0-9]{6,20}");
    /**
     * Exactly six digits followed by any amount of whitespace, so "123456 " passes; the code is
     * then sent to activateAccount as typed, trailing spaces included.
     */
    public static Pattern sVerifyCodeRegex = Pattern.compile("[0-9]{6}(\\s)*");
    /**
     * Mode values kept in mVeryfyMobileType; For_Bind drives the password reset flow (title
     * reset_pwd, confirm field shown, user name hidden), and For_Register drives sign-up.
     */
    public static final int VeryfyMobileType_For_Register = 0;
    public static final int VeryfyMobileType_For_Bind = 1;

    private EditText mPwd, mVerifyCode, mPhoneNum, mConfirmPwd, mUserName;
    private Button mGetVerifyCodeBtn, mRegisterBtn;
    private RelativeLayout mVerifyCodeLayout, mPhoneNumLayout, mPwdLayout;
    private RelativeLayout mConfirmPwdLayout, mUserNameLayout;
    /**
     * Token from the verification code request; register refuses to proceed while it is empty, and
     * setToken is its only writer in this class.
     */
    private String mToken;
    /**
     * Values read by checkPwd; apart from register(), they are written only through setPwd and
     * setConfirmPwd by other classes.
     */
    private String pwd;
    private String confirmPwd;
    private int mVeryfyMobileType;
    private boolean mIsActivityLive;
    public static Set<String> sRegisterSucUsers = new HashSet<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsActivityLive = true;
        setupViews();

        registerBus();
    }

    private void setupViews() {
        bindViews();
        setListeners();
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt yields 0 when the key is missing, which selects registration mode; any
        // value other than 0 or 1 matches neither branch below, leaving both the user name and
        // confirm layouts visible.
        mVeryfyMobileType = bundle.getInt("verify_mobile_type");
        if (mVeryfyMobileType == VeryfyMobileType_For_Bind) {
            getTitleBar().setTitle(R.string.reset_pwd);
            mRegisterBtn.setText(R.string.reset);
            findViewById(R.id.register_username_layout).setVisibility(View.GONE);
        } else if (mVeryfyMobileType == VeryfyMobileType_For_Register) {
            getTitleBar().setTitle(R.string.register);
            mRegisterBtn.setText(R.string.register);
            findViewById(R.id.register_confirm_pwd_layout).setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        setContentView(R.layout.activity_register);
        mPwd = (EditText) findViewById(R.id.register_pwd);
        mVerifyCode = (EditText) findViewById(R.id.register_verify_code);
        mPhoneNum = (EditText) findViewById(R.id.register_phone_num);
        mConfirmPwd = (EditText) findViewById(R.id.register_confirm_pwd);
        mGetVerifyCodeBtn = (Button) findViewById(R.id.register_get_verify_code);
        mRegisterBtn = (Button) findViewById(R.id.register);
        mUserName = (EditText) findViewById(R.id.register_username);
        mPwdLayout = (RelativeLayout) findViewById(R.id.register_pwd_layout);
        mVerifyCodeLayout = (RelativeLayout) findViewById(R.id.register_verify_code_layout);
        mPhoneNumLayout = (RelativeLayout) findViewById(R.id.register_phone_num_layout);
        mConfirmPwdLayout = (RelativeLayout) findViewById(R.id.register_confirm_pwd_layout);
        mUserNameLayout = (RelativeLayout) findViewById(R.id.register_username_layout);
    }

    private void setListeners() {
        mGetVerifyCodeBtn.setOnClickListener(new VerifyCodeClickListener2(this));

        mRegisterBtn.setOnClickListener(new RegisterClickListener(this));

        mUserName.setOnFocusChangeListener(new PhoneFocusHighlightListener(this));
        mPwd.setOnFocusChangeListener(new PasswordFocusListener(this));
        mVerifyCode.setOnFocusChangeListener(new VerifyCodeFocusHighlightListener(this));
        mPhoneNum.setOnFocusChangeListener(new PasswordFieldFocusHighlightListener(this));
        mConfirmPwd.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
    }

    public void getVerifyCode() {
        String phoneNum = mPhoneNum.getText().toString();
        // checkPhoneNum shows its own message on failure, so an invalid number simply ends the
        // call here.
        if (checkPhoneNum(phoneNum)) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.showToastRes(R.string.set_pwd_failed);
                return;
            }
            // The 60 second countdown starts before the token request is sent, regardless of how
            // that request turns out.
            startCountdown(60);
            getDialogManager().showCancelableProgressDialog(R.string.is_getting_verifycode, null, false);
            // SendMmsCodeListener receives the reply; register can only see a token once it has
            // been stored through setToken.
            NetRequests.requestTokenByPhone(phoneNum, new SendMmsCodeListener(this));
        }
    }

    /**
     * Posts one RegisterCountdownRunnable, carrying the remaining seconds, one second later on the
     * main thread; the static startCountdown overload lets other classes schedule it too.
     */
    private void startCountdown(int sec) {
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread,
                new RegisterCountdownRunnable(this, sec), 1000L);
    }


    public void register() {
        String verifyCode = mVerifyCode.getText().toString();
        String phoneNum = mPhoneNum.getText().toString();
        String userName = mUserName.getText().toString();
        // pwd and confirmPwd are refreshed here only when their own field has focus; otherwise the
        // values stored elsewhere are used. getCurrentFocus() returns null when no view has focus,
        // and then neither is refreshed.
        View focus = getCurrentFocus();
        if (focus != null && focus.getId() == R.id.register_pwd) {
            pwd = mPwd.getText().toString();
        } else if (focus != null && focus.getId() == R.id.register_confirm_pwd) {
            confirmPwd = mConfirmPwd.getText().toString();
        }

        // Checks run in this order and stop at the first failure, so only one message appears; for
        // example, an empty user name in register mode is reported and the password is never
        // inspected.
        if (!checkUserName(userName) || !checkPwd(pwd)
                || !checkVerifyCode(verifyCode) || !checkPhoneNum(phoneNum)) {
            return;
        }
        // Even a fully valid form is rejected until the code request has stored a token.
        if (TextUtils.isEmpty(mToken)) {
            ToastUtil.showToastRes(R.string.please_get_verifycode_first);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastRes(R.string.net_problem_please_retry);
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        // Both the progress text and the final boolean of activateAccount follow the mode; that
        // flag is true only for reset (For_Bind).
        getDialogManager().showCancelableProgressDialog((mVeryfyMobileType == VeryfyMobileType_For_Register) ? R.string.registering_please_wait
                : R.string.reseting_pwd_please_wait, null, false);
        NetRequests.activateAccount(verifyCode, mToken, userName, pwd, mVeryfyMobileType == VeryfyMobileType_For_Bind,
                new UserActivateResultListener(this, phoneNum));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so that pending callbacks asking isActivityLive see the
        // screen as gone.
        mIsActivityLive = false;
        unregisterBus();
    }

    /**
     * Order matters: empty check, then pattern, then success without any confirmation in register
     * mode; only reset mode compares confirmPwd. For example, a reset with pwd "abc123" and
     * confirmPwd "abc124" shows register_pwd_not_same and returns false.
     */
    private boolean checkPwd(String pwd) {
        boolean ret = false;
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToastRes(R.string.register_pwd_null);
        } else if (!sPwdRegex.matcher(pwd).matches()) {
            Ln.handleErrorCode(this, ErrCode.PasswordInvalid);
        } else if (mVeryfyMobileType == VeryfyMobileType_For_Register) {
            ret = true;
        } else if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showToastRes(R.string.register_please_confirm_pwd);
        } else if (!confirmPwd.equals(pwd)) {
            ToastUtil.showToastRes(R.string.register_pwd_not_same);
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Returns true only for text matching sVerifyCodeRegex; empty and malformed codes get separate
     * messages.
     */
    private boolean checkVerifyCode(String verifyCode) {
        boolean ret = false;
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToastRes(R.string.register_verifycode_null);
        } else if (!sVerifyCodeRegex.matcher(verifyCode).matches()) {
            ToastUtil.showToastRes(R.string.register_verifycode_illegal);
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Empty input gets a toast; a non-matching number goes through Ln.handleErrorCode with
     * MobilePhoneInvalid, the same path checkPwd uses for PasswordInvalid.
     */
    private boolean checkPhoneNum(String phoneNum) {
        boolean ret = false;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToastRes(R.string.register_phone_null);
        } else if (!sPhoneNumRegex.matcher(phoneNum).matches()) {
            Ln.handleErrorCode(this, ErrCode.MobilePhoneInvalid);
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Only registration validates the user name, against UserProfile.USER_NICK_REGEX; in reset
     * mode the field is hidden and any value, even an empty one, passes.
     */
    private boolean checkUserName(String userName) {
        if (mVeryfyMobileType == VeryfyMobileType_For_Register) {
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.showToastRes(R.string.register_username_null);
                return false;
            }
            if (!UserProfile.USER_NICK_REGEX.matcher(userName).matches()) {
                ToastUtil.showToastRes(R.string.register_username_illegal);
                return false;
            }

        }
        return true;
    }

    /**
     * Called from onCreate and paired with unregisterBus from onDestroy; both only hand this
     * activity to LogHelper.
     */
    private void registerBus() {
        LogHelper.logDebug(this);
    }

    private void unregisterBus() {
        LogHelper.logError(this);
    }

    // Static accessors used by the listener and runnable classes.
    public static boolean isActivityLive(RegisterActivity activity) {
        // True from onCreate until onDestroy, letting callers outside the class check whether this
        // screen is still alive.
        return activity.mIsActivityLive;
    }

    public static int getVeryfyMobileType(RegisterActivity activity) {
        return activity.mVeryfyMobileType;
    }

    public static void startCountdown(RegisterActivity activity, int sec) {
        activity.startCountdown(sec);
    }

    public static Button getGetVerifyCodeBtn(RegisterActivity activity) {
        return activity.mGetVerifyCodeBtn;
    }

    public static void setToken(RegisterActivity activity, String token) {
        // Stores the token that register() requires to be non-empty.
        activity.mToken = token;
    }

    public static EditText getPwdInput(RegisterActivity activity) {
        return activity.mPwd;
    }

    public static String getPwd(RegisterActivity activity) {
        return activity.pwd;
    }

    public static void setPwd(RegisterActivity activity, String pwd) {
        activity.pwd = pwd;
    }

    public static EditText getConfirmPwdInput(RegisterActivity activity) {
        return activity.mConfirmPwd;
    }

    public static String getConfirmPwd(RegisterActivity activity) {
        return activity.confirmPwd;
    }

    public static void setConfirmPwd(RegisterActivity activity, String confirmPwd) {
        activity.confirmPwd = confirmPwd;
    }

    public static RelativeLayout getPwdLayout(RegisterActivity activity) {
        return activity.mPwdLayout;
    }

    public static RelativeLayout getConfirmPwdLayout(RegisterActivity activity) {
        return activity.mConfirmPwdLayout;
    }

    public static RelativeLayout getPhoneNumLayout(RegisterActivity activity) {
        return activity.mPhoneNumLayout;
    }

    public static RelativeLayout getVerifyCodeLayout(RegisterActivity activity) {
        return activity.mVerifyCodeLayout;
    }

    public static RelativeLayout getUserNameLayout(RegisterActivity activity) {
        return activity.mUserNameLayout;
    }


}
