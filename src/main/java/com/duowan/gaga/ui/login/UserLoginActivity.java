/*
 * Shows the login screen and sends the typed name and password as a phone, YY or QQ login request,
 * then waits for login events to close itself. The click and focus listeners set up in
 * initListeners lead into login, loginByTencent or the YY toggle, and the YY toggle switches
 * mAccountType between phone and YY. A drop-down popup, built on first use, lists saved login
 * history. Picking a row fills the password field with a marker string, which login recognises and
 * turns into a cookie login. Login success, failure and error arrive as framework events that
 * close the dialogs, and success also finishes this screen and opens the main pager.
 */
package com.duowan.gaga.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.login.LoginModuleData;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;
import com.tencent.tauth.Tencent;
import com.yy.udbsdk.UICalls;

import java.util.List;

import protocol.AccountType;

import unnamed.ContentChecker;
import unnamed.EventCenter;
import unnamed.ForgetPasswordClickListener;
import unnamed.ItemAdapter;
import unnamed.KeyboardUtil;
import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.LogHelper;
import unnamed.LoginHistoryDeleteListener;
import unnamed.MessageBody;
import unnamed.ModuleHolders;
import unnamed.NetRequests;
import unnamed.NetworkUtils;
import unnamed.QqLoginCallbackAdapter;
import unnamed.RegisterClickListener2;
import unnamed.ToastUtil;
import unnamed.YyCallbackAdapter;

public class UserLoginActivity extends GActivity {
	/**
	 * Shared by all instances and empty until setRandLoginTick is called. login compares a history
	 * marker's suffix with the typed name plus this tick, so changing the tick stops earlier
	 * markers from matching.
	 */
	private static String mRandLoginTick = "";
	private EditText mUserNameInput;
	private EditText mPwdInput;
	private LinearLayout mAul_input_layout;

	public static String getRandLoginTick() {
		return mRandLoginTick;
	}

	/**
	 * Returns its argument so a caller can store and use the tick in one expression.
	 */
	public static String setRandLoginTick(String randTick) {
		mRandLoginTick = randTick;
		return randTick;
	}

	/**
	 * Stays true unless the launch extras or saved state hold a different value under
	 * "data_root_activity". It decides whether finish also closes the main activities.
	 */
	private boolean mRootActivity = true;
	private Button mLoginBtn;
	private Button mRegisterBtn;
	private Button mForgetPwd;
	private ImageView mUserNameIcon;
	private ImageView mPwdIcon;
	private AccountType mAccountType;
	private Tencent mTencent;
	private ImageView mQQLogin;
	private ImageView mYYLogin;
	private ImageView mLoginHistroyDropBtn;

	// Static accessors used by the listener and callback classes.
	public static void showLoginHistroy(UserLoginActivity activity) {
		activity.showLoginHistroyWindow();
	}

	public static AccountType setAccountType(UserLoginActivity activity, AccountType accountType) {
		activity.mAccountType = accountType;
		return accountType;
	}

	public static LinearLayout getInputLayout(UserLoginActivity activity) {
		return activity.mAul_input_layout;
	}

	public static EditText getUserNameInput(UserLoginActivity activity) {
		return activity.mUserNameInput;
	}

	public static EditText getPwdInput(UserLoginActivity activity) {
		return activity.mPwdInput;
	}

	public static void performLogin(UserLoginActivity activity) {
		activity.login();
	}

	public static ImageView getUserNameIcon(UserLoginActivity activity) {
		return activity.mUserNameIcon;
	}

	public static ImageView getPwdIcon(UserLoginActivity activity) {
		return activity.mPwdIcon;
	}

	public static void performTencentLogin(UserLoginActivity activity) {
		activity.loginByTencent();
	}

	public static ImageView getYYLogin(UserLoginActivity activity) {
		return activity.mYYLogin;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", this);

		// Phone login is the default; the YY toggle and results from registration or password
		// recovery switch it.
		mAccountType = AccountType.AccountType_MobilePhone;

		setContentView(R.layout.activity_user_login);
		mUserNameInput = (EditText) findViewById(R.id.aul_username);
		mPwdInput = (EditText) findViewById(R.id.aul_pwd);
		mAul_input_layout = (LinearLayout) findViewById(R.id.aul_input_username_layout);
		initDropDownButton();
		mLoginBtn = (Button) findViewById(R.id.aul_login_btn);
		mRegisterBtn = (Button) findViewById(R.id.aul_register_btn);
		mForgetPwd = (Button) findViewById(R.id.aul_forgetpwd_btn);

		mUserNameIcon = (ImageView) findViewById(R.id.aul_username_icon);
		mPwdIcon = (ImageView) findViewById(R.id.aul_pwd_icon);
		mQQLogin = (ImageView) findViewById(R.id.aul_qq_login);

		mYYLogin = (ImageView) findViewById(R.id.aul_yy_login);
		// A fresh launch has no saved state, so the root flag is read from the launch intent
		// extras instead; a missing key keeps the default of true.
		if (savedInstanceState == null)
			savedInstanceState = getIntent().getExtras();
		if (savedInstanceState != null)
			mRootActivity = savedInstanceState.getBoolean("data_root_activity", mRootActivity);
		// Every view must be found before this call, since initListeners attaches a listener to
		// each of them.
		initListeners();
		LogHelper.logDebug(this);
		// Logs out any QQ session that is still valid on entry, so a QQ login from this screen
		// starts without it.
		if (mTencent != null && mTencent.isSessionValid()) {
			mTencent.logout(this);
		}
	}

	private void initDropDownButton() {
		mLoginHistroyDropBtn = (ImageView) findViewById(R.id.aul_dropdown_button);
		mLoginHistroyDropBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// showLoginHistroy builds the popup on the first click, so mLoginHistroyWindow is
				// set before showAsDropDown runs.
				showLoginHistroy(UserLoginActivity.this);
				mLoginHistroyWindow.showAsDropDown(mAul_input_layout);
			}
		});
	}

	public PopupWindow mLoginHistroyWindow;
	ListenerRegistry mBinder = new ListenerRegistry(this);

	/**
	 * Builds the popup only once; later calls do nothing, so the window keeps the width the input
	 * layout had on the first call.
	 */
	private void showLoginHistroyWindow() {
		if (mLoginHistroyListView == null) {
			mLoginHistroyListView = new ListView(this);
			mLoginHistroyAdapter = new LoginHistroyAdapater(this, R.layout.userlogin_popup_item);

			mLoginHistroyWindow = new PopupWindow(mLoginHistroyListView, mAul_input_layout.getWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Outside touches and focus let the popup close itself; the empty BitmapDrawable
			// supplies the background that older Android versions need for this.
			mLoginHistroyWindow.setOutsideTouchable(true);
			mLoginHistroyWindow.setFocusable(true);
			mLoginHistroyWindow.setBackgroundDrawable(new BitmapDrawable());
			mLoginHistroyListView.setAdapter(mLoginHistroyAdapter);
			// Binding to the login module data is what feeds onLoginHistroy. The adapter is
			// created above first, so it exists when history values arrive.
			mBinder.setListener("login", ModuleHolders.loginHolder.getValue());

		}
	}

	LoginHistroyAdapater mLoginHistroyAdapter;

	/**
	 * Replaces every popup row with the new history list, on the main thread as the annotation
	 * requests.
	 */
	@KvoAnnotation(name = "loginHistroy", targetClass = LoginModuleData.class, mainThread = true)
	public void onLoginHistroy(Kvo.KvoEvent event) {
		List<JDb.JLoginHistroyItem> listItems = (List<JDb.JLoginHistroyItem>) event.newValue;
		mLoginHistroyAdapter.setDatas(listItems);
	}

	/**
	 * An inner class, so its row listeners can write straight into the activity's input fields and
	 * popup.
	 */
	public class LoginHistroyAdapater extends ItemAdapter<JDb.JLoginHistroyItem> {

		public final UserLoginActivity activity = UserLoginActivity.this;

		public LoginHistroyAdapater(Context context, int... resIds) {
			super(context, resIds);
		}

		/**
		 * Wires each row when it is created; its listeners capture that row's item and position.
		 */
		@Override
		public void onItemCreated(int position, View view) {
			bindView(view, position);
			final JDb.JLoginHistroyItem data = getItem(position);

			ImageView deleteBtn = (ImageView) view.findViewById(R.id.ulp_delete);
			deleteBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Removes the entry. The list refreshes when the history change comes back
					// through onLoginHistroy.
					new LoginHistoryDeleteListener(LoginHistroyAdapater.this, data).onClick(v);
				}
			});
			// Fills the name with the saved nick and the password with a marker instead of a real
			// password. MessageBody.encode tags the marker with "mime" and "pwd" and includes the
			// row position and the nick plus the current tick. For row 2 with nick "alice" and an
			// empty tick, login reads the position 2 back through getExtra and expects the suffix
			// "alice".
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mUserNameInput.getText().clear();
					mUserNameInput.getText().insert(0, data.nick);
					mPwdInput.getText().clear();
					mPwdInput.getText()
							.insert(0, MessageBody.encode("mime", "pwd", String.valueOf(position),
									data.nick + mRandLoginTick));
					mLoginHistroyWindow.dismiss();
				}
			});

		}

		/**
		 * Fills a row's avatar and nickname; the avatar is loaded from the saved logo address by
		 * AsyncImageView.
		 */
		@Override
		public void bindView(View view, int position) {
			JDb.JLoginHistroyItem data = getItem(position);
			AsyncImageView logo = (AsyncImageView) view.findViewById(R.id.ulp_logo);
			logo.setImageURI(data.logo);
			TextView name = (TextView) view.findViewById(R.id.ulp_nickname);
			name.setText(data.nick);

		}
	}

	ListView mLoginHistroyListView;

	private void initListeners() {
		mLoginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				login();

			}
		});
		mRegisterBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new RegisterClickListener2(UserLoginActivity.this).onClick(v);
			}
		});
		mForgetPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new ForgetPasswordClickListener(UserLoginActivity.this).onClick(v);
			}
		});
		mUserNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mUserNameIcon.setImageResource(R.drawable.icon_username_selected);
				} else {
					mUserNameIcon.setImageResource(R.drawable.icon_username_default);
				}
			}
		});
		mPwdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mPwdIcon.setImageResource(R.drawable.icon_pwd_selected);
				} else {
					mPwdIcon.setImageResource(R.drawable.icon_password_default);
				}

			}
		});
		mQQLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loginByTencent();
			}
		});
		// Each tap flips the selected state. Selected means YY login with a numeric ID field;
		// unselected returns to phone login with a phone keypad.
		mYYLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mYYLogin.setSelected(!mYYLogin.isSelected());
				if (mYYLogin.isSelected()) {
					mUserNameInput.setHint(R.string.login_user_name_id_hint);
					mAccountType = AccountType.AccountType_YY;
					mUserNameInput
							.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				} else {
					mUserNameInput.setHint(R.string.login_user_name_phone_hint);
					mAccountType = AccountType.AccountType_MobilePhone;
					mUserNameInput.setInputType(InputType.TYPE_CLASS_PHONE);
				}

			}
		});
	}

	/**
	 * Shows the progress dialog before the QQ request. onLoginSuccess closes it, and onLoginFailed
	 * and onLoginError close all dialogs.
	 */
	private void loginByTencent() {
		getDialogManager().showCancelableProgressDialog(R.string.logining, null, false);
		NetRequests.loginQq(mTencent, this, new QqLoginCallbackAdapter(this));
	}

	@Override
	protected void onGActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results from registration or password recovery are handled. Their extras
		// carry a name and password, so the form is reset to phone login, filled and submitted at
		// once.
		if (resultCode == RESULT_OK && (requestCode == ActivityRequestCode.ACTIVITY_RESULT_REG.getCode()
				|| requestCode == ActivityRequestCode.ACTIVITY_RESULT_FORGET.getCode())) {
			String name = data.getStringExtra("result_data_name");
			String pwd = data.getStringExtra("result_data_pwd");
			mYYLogin.setSelected(false);
			mUserNameInput.setHint(R.string.login_user_name_phone_hint);
			mAccountType = AccountType.AccountType_MobilePhone;
			mUserNameInput.setInputType(InputType.TYPE_CLASS_PHONE);
			mUserNameInput.setText(name);
			mPwdInput.setText(pwd);
			login();
		}
	}

	/**
	 * The checks run in this order, and each failure returns before any dialog appears: network,
	 * empty trimmed name, empty password, then ContentChecker, which stops the login when it
	 * returns true.
	 */
	private void login() {
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastRes(R.string.net_problem_please_retry);
			return;
		}

		String userName = mUserNameInput.getText().toString();
		String pwd = mPwdInput.getText().toString();
		// Only the name is trimmed; the password is sent exactly as typed.
		userName = userName.trim();

		if (!isUserNameValid(userName)) {
			return;
		}
		if (!isPwdValid(pwd)) {
			return;
		}
		if (ContentChecker.getInstance().check(userName, this, null)) {
			return;
		}
		KeyboardUtil.hideKeyboard(this);
		getDialogManager().showCancelableProgressDialog(R.string.logining, null, false);
		// A password filled in from the login history logs in with the saved cookie.
		MessageBody body = new MessageBody(pwd);
		// A marker counts only when its suffix equals the trimmed name plus the current tick. If
		// the name is edited after picking a row, the marker text is sent as an ordinary password.
		// showLoginHistroyWindow is called first so the adapter exists before its item is read.
		if (body.matchTypes("mime", "pwd") && body.getSuffix().equals(userName + mRandLoginTick)) {
			showLoginHistroyWindow();
			JDb.JLoginHistroyItem loginItem = mLoginHistroyAdapter.getItem(Integer.valueOf(body.getExtra()));
			NetRequests.loginWithCookie(loginItem.uid, loginItem.cookie);
		} else {
			switch (mAccountType) {
			case AccountType_MobilePhone:
				NetRequests.loginWithPhone(userName, pwd);
				break;
			case AccountType_YY:
				NetRequests.loginYy(this, userName, pwd, new YyCallbackAdapter(this));
				break;

			// No request goes out on this branch, so the dialog opened above is closed here.
			default:
				getDialogManager().dismissProgressDialog();
				ToastUtil.showToastRes(R.string.login_account_type_error);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the login module binding that was made when the popup was built.
		mBinder.clearListeners();
		mTencent = null;
		LogHelper.logError(this);
	}

	@FwEventAnnotation(event = "E_LoginSuccessful")
	public void onLoginSuccess(EventCenter.EventArgs args) {
		UICalls.doCloseLoginActivity();

		getDialogManager().dismissProgressDialog();
		// Calls super.finish directly to skip this class's finish, which would close the main
		// activities when this is the root screen, because the main pager is opened right after.
		super.finish();
		MainActivity.jumpMainPager(this, 0);
	}

	@FwEventAnnotation(event = "E_LoginFailed")
	public void onLoginFailed(EventCenter.EventArgs args) {
		UICalls.doCloseLoginActivity();
		getDialogManager().dismissAll();

	}

	@FwEventAnnotation(event = "E_LoginError")
	public void onLoginError(EventCenter.EventArgs args) {
		UICalls.doCloseLoginActivity();
		getDialogManager().dismissAll();

	}

	@Override
	public void finish() {
		// As the root screen, closing login also closes the main activities and suppresses the
		// exit animation; otherwise only this screen closes.
		if (mRootActivity) {
			MainActivity.finishAll(this);
			super.finish();
			overridePendingTransition(0, 0);
		} else {
			super.finish();
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null)
			mRootActivity = savedInstanceState.getBoolean("data_root_activity", mRootActivity);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the root flag, and restoring it in onRestoreInstanceState, keeps finish behaving
		// the same after the screen is recreated.
		outState.putBoolean("data_root_activity", mRootActivity);
	}

	/**
	 * Shows a toast and returns false for a null or empty name; isPwdValid does the same for the
	 * password.
	 */
	private boolean isUserNameValid(String userName) {
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.showToastRes(R.string.user_name_can_not_null);
			return false;
		}
		return true;
	}

	private boolean isPwdValid(String pwd) {
		if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showToastRes(R.string.pwd_can_not_null);
			return false;
		}
		return true;
	}

}
