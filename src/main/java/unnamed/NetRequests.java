/*
 * Entry points for the login module: token requests, account activation, and login by uid, cookie,
 * phone, YY or QQ. The direct logins and the YY and QQ save helpers write the chosen account into
 * the shared LoginModuleData under string keys, blanking keys of other modes, then call relogin()
 * on the login tag's handler. YY and QQ go through their SDKs first, and their listeners call the
 * save helpers on success.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.login.LoginModuleData;
import com.duowan.gagax.R;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yy.udbsdk.UICalls;
import com.yy.udbsdk.UIError;

import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONObject;

import protocol.AccountType;
import protocol.PType;
import protocol.SPWeb;
import protocol.UserActivateRes;
import protocol.UserTokenReq;
import protocol.UserTokenRes;

public class NetRequests {

	/**
	 * With matches(), this accepts 6 to 20 ASCII letters or digits: "abc123" passes, "abc12" is
	 * too short, and "abc_123" fails on the underscore.
	 */
	public static Pattern accountPattern = Pattern.compile("[A-Za-z0-9]{6,20}");

	/**
	 * Requests a token tied only to the device MAC address, with the phone number null. The reply
	 * is matched on PWebUserTokenRes with a timeout of 15000, and a timeout produces no callback.
	 */
	public static void requestUserToken(final LoginCallback callback) {
		LoginModuleData loginData = ModuleHolders.loginHolder.getAs(LoginModuleData.class);

		String macid = loginData.macAddress;
		UserTokenReq req = UserTokenReq.newBuilder().macid(macid).mobilephone(null).build();

		RequestManager requestManager = RequestManager.create(PType.PWeb, SPWeb.PWebUserTokenReq, Ln.newBodyBuilder().UserTokenReq(req).build())
			.setResponseCode(SPWeb.PWebUserTokenRes).setTimeout(15000L);
		requestManager.setCallback(new TokenResponseListener(callback));

		requestManager.send();
	}


	/**
	 * Unlike requestUserToken, this sends the phone number through TokenRequestTask and NetClient,
	 * so IO errors reach callback.onNetError.
	 */
	public static void requestTokenByPhone(String phoneNumber, final LoginCallback callback) {
		LoginModuleData loginData = ModuleHolders.loginHolder.getAs(LoginModuleData.class);

		String macId = loginData.macAddress;

		TokenRequestTask sendTokenReq = new TokenRequestTask(macId, phoneNumber, callback);
		sendTokenReq.execute(0);
	}

	/**
	 * 账号关联
	 */
	public static void activateAccount(String phonenum, String token, String nick, String pwd, boolean flag,
		final ActivateCallback callback) {

		LoginModuleData loginData = ModuleHolders.loginHolder.getAs(LoginModuleData.class);

		String macId = loginData.macAddress;

		// phonenum fills ActivateTask's identifyingCode slot and is sent as the request's
		// identifyingCode.
		ActivateTask actTask = new ActivateTask(macId, phonenum, nick, pwd, token, flag, callback);
		actTask.execute(0);
	}

	/**
	 * uid is parsed with Long.valueOf, so "10086" sets activeUid to 10086, while a non-numeric
	 * string throws NumberFormatException after uid, password and accoutType are already written
	 * and before relogin runs.
	 */
	public static void loginWithUid(String uid, String pwd) {
		LoginModuleData loginData = ModuleHolders.loginHolder.getAs(LoginModuleData.class);
		loginData.setValue("uid", 0l);
		loginData.setValue("password", pwd);
		loginData.setValue("accoutType", AccountType.AccountType_UidOrCookie);
		loginData.setValue("activeUid", Long.valueOf(uid));
		loginData.setValue("phoneNumber", "");
		loginData.setValue("userName", "");
		loginData.setValue("cookie", "");
		LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).relogin();
	}

	/**
	 * 使用缓存的cookie登陆
	 */
	public static void loginWithCookie(long uid, String cookie) {
		// Unlike loginWithUid, the "uid" key is left as it was; the cached cookie takes the place
		// of the password, which is blanked.
		LoginModuleData d = ModuleHolders.loginHolder.getAs(LoginModuleData.class);
		d.setValue("password", "");
		d.setValue("accoutType", AccountType.AccountType_UidOrCookie);
		d.setValue("activeUid", uid);
		d.setValue("phoneNumber", "");
		d.setValue("userName", "");
		d.setValue("cookie", cookie);
		LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).relogin();
	}

	/**
	 * The number is stored as both phoneNumber and userName, and uid, activeUid and cookie are
	 * cleared so no earlier session id carries over.
	 */
	public static void loginWithPhone(String phone, String pwd) {
		LoginModuleData loginData = ModuleHolders.loginHolder.getAs(LoginModuleData.class);
		loginData.setValue("uid", 0l);
		loginData.setValue("activeUid", 0l);
		loginData.setValue("password", pwd);


		loginData.setValue("accoutType", AccountType.AccountType_MobilePhone);
		loginData.setValue("phoneNumber", phone);
		loginData.setValue("userName", phone);


		loginData.setValue("cookie", "");

		// relogin() comes only after every key is written, so it reads the complete new account
		// state.
		LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).relogin();
	}

	/**
	 * Yy登录
	 *
	 * @param userName  YY名
	 * @param userPassword  YY密码
	 */
	public static void loginYy(Activity activity, String userName, String userPassword,
		final YyLoginCallback listener) {
		// Sets up the UDB SDK on every call, then passes the credentials in a bundle with noUIMode
		// true; the outcome arrives on YyUiListener.
		UICalls.setTestMode(false);
		UICalls.setAppid("YOUR_UDB_APPID");
		Bundle bundle = new Bundle();
		bundle.putBoolean("noUIMode", true);
		bundle.putString("username", userName);
		bundle.putString("userpwd", userPassword);

		UICalls.doLogin(activity, new YyUiListener(listener), bundle);
	}

	/**
	 * 显示Yy登录相关出错信息
	 */
	static void showYyLoginError(UIError uiError) {
		// Logs the error, then maps its code to a toast: -15 or -2 give server failure, -11
		// timeout, -10 locked account, -9 wrong password, -8 unknown account, and -5 unknown
		// failure. Any other code, such as -1, gives the network-problem text.
		String msg = null;
		Logger
			.error(null, "yy login failed : " + uiError.errorCode + "----" + uiError.errorDetail + "----" + uiError.errorMessage);
		switch (uiError.errorCode) {
			case -15:
			case -2:
				msg = BaseModule.application.getString(R.string.login_failed_server);
				break;
			case -11:
				msg = BaseModule.application.getString(R.string.login_timeout);
				break;
			case -10:
				msg = BaseModule.application.getString(R.string.login_failed_user_locked);
				break;
			case -9:
				msg = BaseModule.application.getString(R.string.login_failed_password_error);
				break;
			case -8:
				msg = BaseModule.application.getString(R.string.login_failed_not_exsit);
				break;
			case -5:
				msg = BaseModule.application.getString(R.string.login_failed_unkonw);
				break;
			default:
				msg = BaseModule.application.getString(R.string.login_failed_net_problem);
				break;
		}
		if (msg != null) {
			ToastUtil.showToast(msg);
		}
	}

	/**
	 * Called from YyUiListener.onDone: stores the SDK token under indentiy_code and clears the
	 * uid, cookie and phone keys before relogin.
	 */
	static void saveYyLogin(String userName, String token) {
		LoginModuleData loginData = ModuleHolders.loginHolder.getAs(LoginModuleData.class);
		loginData.setValue("uid", 0l);
		loginData.setValue("activeUid", 0l);
		loginData.setValue("cookie", "");
		loginData.setValue("accoutType", AccountType.AccountType_YY);
		loginData.setValue("userName", userName);
		loginData.setValue("indentiy_code", token);
		loginData.setValue("phoneNumber", "");
		LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).relogin();
	}


	/**
	 * QQ登录接口
	 */
	public static void loginQq(Tencent mTencent, final Activity activity, final LoginCallback2 listener) {
		mTencent.login(activity, "all", new QqLoginListener(listener, mTencent, activity, listener));
	}

	static void fetchQqUserInfo(JSONObject jsonFromLogin, final Context context, Tencent mTencent, LoginCallback2 listener) {
		// Uses the token of the same Tencent instance that logged in. The login JSON is passed
		// along because it holds access_token and openid.
		UserInfo info = new UserInfo(context, mTencent.getQQToken());
		info.getUserInfo(new QqUserInfoListener(listener, jsonFromLogin, listener));
	}

	/**
	 * 显示QQ登陆接口返回的错误信息
	 */
	static void showQqLoginError(UiError e, String msg, LoginCallback2 listener) {
		// A non-null UiError's errorMessage replaces msg. With no error, msg is used, or the
		// unknown-failure text if msg is null too, so listener.onError may receive null.
		if (e == null) {
			if (msg == null) {
				msg = BaseModule.application.getString(R.string.login_failed_unkonw);
			}
		} else {
			Logger.error(UiError.class, "qq login error code = " + e.errorCode + " detail:" + e.errorDetail + "  message:" + e.errorMessage);
			msg = e.errorMessage;
		}
		ToastUtil.showToast(msg);

		if (listener != null) {
			listener.onError(e);
		}
	}

	private static void onQqLoginCancelled(LoginCallback2 listener) {
		ToastUtil.showToastRes(R.string.login_is_cancelled);

		if (listener != null) {
			listener.onCancel();
		}
	}

	/**
	 * Joins the QQ ids as openid, "#", then token: openid "A1" with token "T9" gives "A1#T9".
	 * userName is null when QQ sent no nickname.
	 */
	static void saveQqLogin(String userName, String accessToken, String openid) {
		LoginModuleData loginData = ModuleHolders.loginHolder.getAs(LoginModuleData.class);
		loginData.setValue("uid", 0l);
		loginData.setValue("activeUid", 0l);
		loginData.setValue("cookie", "");
		loginData.setValue("accoutType", AccountType.AccountType_Tencent);
		loginData.setValue("phoneNumber", "");
		loginData.setValue("userName", userName);
		loginData.setValue("indentiy_code", openid + "#" + accessToken);
		LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).relogin();
	}

	/**
	 * Yy登录回调
	 */
	public static interface YyLoginCallback {

		public void onDone(Bundle bundle);

		public void onCancel();

		public void onError(UIError error);
	}


	/**
	 * QQ登录回调
	 */
	public static interface LoginCallback2 {
		public void onComplete(Object obj);

		public void onError(UiError uiError);

		public void onCancel();
	}


	/**
	 * 登录回调
	 */
	public static interface LoginCallback {

		/**
		 * Both token paths report here, but in this code only TokenNetListener calls onNetError.
		 */
		public void onResult(UserTokenRes res);

		public void onNetError(int timeout, IOException e);
	}

	/**
	 * 账号关联回调
	 */
	public static interface ActivateCallback {

		public void onResult(UserActivateRes res);

		public void onNetError(int timeout, IOException e);
	}

	/**
	 * QQ登录UI监听器 负责UI错误处理
	 */
	static abstract class QqUiListener implements IUiListener {
		LoginCallback2 callback;
		public QqUiListener(LoginCallback2 callback) {
			this.callback = callback;
		}
		@Override
		public void onError(UiError error) {
			showQqLoginError(error, null, callback);
		}

		@Override
		public void onCancel() {
			onQqLoginCancelled(callback);
		}

	}
}
