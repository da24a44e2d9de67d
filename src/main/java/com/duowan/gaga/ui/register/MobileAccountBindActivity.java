/*
 * Binds a phone number and password through the login module's profile-update handler, in two
 * steps. getVerifyCode validates the phone, starts a countdown from 60, shows a progress dialog
 * and requests a token, which setToken stores. bindAccount then checks the password, its
 * confirmation and the verify code, requires the stored token, and sends the token, code and
 * password to the handler. Static accessors expose private fields and the countdown to other
 * classes, and mIsActivityLive tells them whether the activity has been destroyed.
 */
package com.duowan.gaga.ui.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

import protocol.ErrCode;

import unnamed.BindAccountClickListener;
import unnamed.BindPhoneResponseListener;
import unnamed.KeyboardUtil;
import unnamed.LogHelper;
import unnamed.LogTags;
import unnamed.MobileFieldFocusListener;
import unnamed.MobileFieldFocusListener2;
import unnamed.ModuleCallbacks;
import unnamed.NetRequests;
import unnamed.NetworkUtils;
import unnamed.TokenCallback;
import unnamed.ToastUtil;
import unnamed.VerifyCodeClickListener;
import unnamed.VerifyCodeCountdownRunnable;

public class MobileAccountBindActivity extends GFragmentActivity {
	
	private EditText mPwd;
	private EditText mConfirmPwd;
	private EditText mPhoneNum;
	private EditText mVerifyCode;
	private Button mGetVerifyCodeBtn;
	private Button mRegisterBtn;
	/**
	 * True from onCreate until onDestroy, and read through isActivityLive so that work finishing
	 * after destroy can tell the activity is gone.
	 */
	private boolean mIsActivityLive;
	private RelativeLayout mVerifyCodeLayout;
	private RelativeLayout mPhoneNumLayout;
	/**
	 * Empty until setToken stores a token from the verify-code request, and bindAccount will not
	 * proceed without it.
	 */
	private String mToken;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mIsActivityLive = true;
		init();
		
		register();
	}

	private void init() {
		initViews();
		initListeners();
		
	}

	private void initViews() {
		setContentView(R.layout.activity_mobile_accout_bind);
		
		mPwd = (EditText) findViewById(R.id.register_pwd);
		mVerifyCode = (EditText) findViewById(R.id.register_verify_code);
		mPhoneNum = (EditText) findViewById(R.id.register_phone_num);
		mConfirmPwd = (EditText) findViewById(R.id.register_confirm_pwd);
		mGetVerifyCodeBtn = (Button) findViewById(R.id.register_get_verify_code);
		mRegisterBtn = (Button) findViewById(R.id.register);
		
		mVerifyCodeLayout = (RelativeLayout) findViewById(R.id.register_verify_code_layout);
		mPhoneNumLayout = (RelativeLayout) findViewById(R.id.register_phone_num_layout);
	}
	
	private void initListeners() {
		mGetVerifyCodeBtn.setOnClickListener(new VerifyCodeClickListener(this));
		mRegisterBtn.setOnClickListener(new BindAccountClickListener(this));
		
		mVerifyCode.setOnFocusChangeListener(new MobileFieldFocusListener(this));
		mPhoneNum.setOnFocusChangeListener(new MobileFieldFocusListener2(this));
	}
	
	public void getVerifyCode() {
		String phoneNum = mPhoneNum.getText().toString();
		// If the phone is invalid, checkPhone has already shown its message, so nothing else
		// happens here.
		if (checkPhone(phoneNum)) {
			if (! NetworkUtils.isNetworkAvailable()) {
				ToastUtil.showToastRes(R.string.net_problem_please_retry);
				return;
			}
			
			// The countdown and progress dialog start before the request is sent, and only after
			// both the phone check and the network check pass.
			startCountdown(60);
			getDialogManager().showCancelableProgressDialog(R.string.is_getting_verifycode, null, false);
			
			NetRequests.requestTokenByPhone(phoneNum, new TokenCallback(this));
			
		}
	}
	
	private void startCountdown(int timeCount) {
		// Only one step is scheduled here: it runs one second from now on the main thread and
		// carries the count it was given.
		Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new VerifyCodeCountdownRunnable(this, timeCount), 1000L);
	}
	
	public void bindAccount() {
		String verifyCode = mVerifyCode.getText().toString();
		String pwd = mPwd.getText().toString();
		String confirmPwd = mConfirmPwd.getText().toString();
		//检查密码是否为空，是否符合格式
		if(checkPassword(pwd, confirmPwd)) {
			//检查验证码是否为空，是否符合格式
			if(checkVerifyCode(verifyCode)) {
				if(TextUtils.isEmpty(mToken)) {
					ToastUtil.showToastRes(R.string.please_get_verifycode_first);
				} else {
					// The network check comes after all the field checks, so field errors are
					// still reported while offline.
					if (! NetworkUtils.isNetworkAvailable()) {
						ToastUtil.showToastRes(R.string.net_problem_please_retry);
						return;
					}
					KeyboardUtil.hideKeyboard(this);
					getDialogManager().showCancelableProgressDialog(R.string.binding_mobile_please_wait, null, false);
					// The response to this call arrives in BindPhoneResponseListener.
					LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).bindAccount(mToken, verifyCode, pwd, new BindPhoneResponseListener(this));
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared here so that callbacks arriving after destroy see the activity as gone.
		mIsActivityLive = false;
		unregister();
	}

	/**
	 * Reports only the first failing check and returns false. For example, if pwd passes the
	 * pattern and confirmPwd is "abc124" against pwd "abc123", the result is
	 * register_pwd_not_same.
	 */
	private boolean checkPassword(String pwd, String confirmPwd) {
		if(TextUtils.isEmpty(pwd)) {
			ToastUtil.showToastRes(R.string.register_pwd_null);
		} else if(!RegisterActivity.sPwdRegex.matcher(pwd).matches()) {
			Ln.handleErrorCode(this, ErrCode.PasswordInvalid);
		} else if(TextUtils.isEmpty(confirmPwd)) {
			ToastUtil.showToastRes(R.string.register_please_confirm_pwd);
		} else if(!confirmPwd.equals(pwd)) {
			ToastUtil.showToastRes(R.string.register_pwd_not_same);
		} else {
			return true;
		}
		return false;
	}
	
	/**
	 * An empty code and a pattern mismatch each show their own message; only a non-empty code that
	 * matches RegisterActivity.sVerifyCodeRegex returns true.
	 */
	private boolean checkVerifyCode(String verifyCode) {
		if(TextUtils.isEmpty(verifyCode)) {
			ToastUtil.showToastRes(R.string.register_verifycode_null);
		} else if(!RegisterActivity.sVerifyCodeRegex.matcher(verifyCode).matches()) {
			ToastUtil.showToastRes(R.string.register_verifycode_illegal);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * An empty number is reported by toast, while a number rejected by the pattern goes through
	 * the error-code handler.
	 */
	private boolean checkPhone(String phoneNum) {
		if(TextUtils.isEmpty(phoneNum)) {
			ToastUtil.showToastRes(R.string.register_phone_null);
		} else if(!RegisterActivity.sPhoneNumRegex.matcher(phoneNum).matches()) {
			Ln.handleErrorCode(this, ErrCode.MobilePhoneInvalid);
		} else {
			return true;
		}
		return false;
	}
	
	public static Button getVerifyCodeButton(MobileAccountBindActivity mobileAccountBindActivity) {
		return mobileAccountBindActivity.mGetVerifyCodeBtn;
	}
	
	public static boolean isActivityLive(MobileAccountBindActivity mobileAccountBindActivity) {
		return mobileAccountBindActivity.mIsActivityLive;
	}

	/**
	 * Static entry to the private countdown, so other classes can post a step with their own
	 * count.
	 */
	public static void startCountdown(MobileAccountBindActivity mobileAccountBindActivity, int timeCount) {
		mobileAccountBindActivity.startCountdown(timeCount);
	}
	
	public static RelativeLayout getPhoneNumLayout(MobileAccountBindActivity mobileAccountBindActivity) {
		return mobileAccountBindActivity.mPhoneNumLayout;
	}

	public static RelativeLayout getVerifyCodeLayout(MobileAccountBindActivity mobileAccountBindActivity) {
		return mobileAccountBindActivity.mVerifyCodeLayout;
	}
	
	/**
	 * Returns the token it stored, so a caller can use the assignment as an expression.
	 */
	public static String setToken(MobileAccountBindActivity mobileAccountBindActivity, String token) {
		mobileAccountBindActivity.mToken = token; 
		return token;
	}
	
	/**
	 * Called from onCreate and paired with unregister in onDestroy; both only pass this activity
	 * to LogHelper.
	 */
	private void register() {
		LogHelper.logDebug(this);
	}
	
	private void unregister() {
		LogHelper.logError(this);
	}
	
}
