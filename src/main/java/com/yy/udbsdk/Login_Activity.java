/*
 * Hosts the login screen and runs a login attempt either from it or, in no-UI mode, straight from
 * intent extras. onCreate takes the listener from SdkGlobals and reads the extras. initViews then
 * fills the form from extras, LoginState and AccountStore, and autoFillFromIntent may start a
 * login at once. startLogin posts a progress message to handler and starts a LoginTask, whose
 * outcome LoginHandler later reads and reports to uiListener. The listener classes and
 * LoginHandler read and write the package-private fields directly. The session key on
 * state.account decides whether the password field is masked and whether the typed fields are
 * used.
 */
package com.yy.udbsdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.gagax.R;

import java.util.ArrayList;

public class Login_Activity extends Activity {
    EditText unameEdit = null;
    EditText pwdEdit = null;
    private Button loginButton = null;
    private Button regButton = null;
    private TextView chpwdText = null;
    CheckBox rememberCheck = null;
    private Button backButton = null;
    private ImageView unameDropdown = null;
    /**
     * Receives onDone, onError and onCancel; copied from SdkGlobals in onCreate.
     */
    UIListener uiListener = null;
    ProgressDialog progressDialog = null;
    /**
     * onLoginClick ignores clicks while this is non-null; LoginHandler resets it after success and
     * after a wrong-password result.
     */
    LoginTask loginTask = null;
    PopupWindow popupWindow = null;
    /**
     * Raw list of AccountInfo, loaded once when the popup is first built; AccountItemListener
     * indexes into it by row position.
     */
    ArrayList accountList = null;
    private ListView popupList = null;
    View unameParent = null;
    LoginState state = new LoginState(this);
    /**
     * Taken from the noUIMode extra; when true no views are created, so the view fields stay null.
     */
    boolean noUiMode = false;
    Bundle extras = null;
    /**
     * Set true only while setPasswordMask, setUname or setPassword change a field from code.
     */
    boolean suppressListener = false;
    /**
     * Built during field initialisation, so it is bound to the Looper of the thread that
     * constructs the activity.
     */
    public LoginHandler handler = new LoginHandler(this);

    /**
     * Returns the pixel height for i popup rows: 50 dp per row plus 4 dp, scaled by density and
     * rounded. For example, 3 rows at density 2.0 give (150+4)*2+0.5 = 308.5, which truncates to
     * 308.
     */
    private int toPixels(int i) {
        float f1 = 50F * (float)i + 4F;
        float f = getResources().getDisplayMetrics().density;
        return (int)(0.5F + f * f1);
    }

    /**
     * The popup, adapter and list are built on first use and reused afterwards. With no saved
     * accounts nothing is kept, so the next call tries the load again.
     */
    void showAccountPopup(View parent) {
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = layoutInflater.inflate(R.layout.udbsdk_pop_window, null);
            popupList = (ListView)v.findViewById(R.id.lv_pop_list);
            accountList = loadAccountList();
            if (accountList.size() == 0) {
                return;
            }
            int k = accountList.size();
            int j = k;
            // at most three rows are shown
            if (k > 3)
                j = 3;

            AccountItemListener itemListener = new AccountItemListener(this);

            AccountListAdapter adapter = new AccountListAdapter(this, accountList, itemListener);
            popupList.setAdapter(adapter);
            // The popup is as wide as the username field and at most three rows tall; five
            // accounts still give toPixels(3), and the rest are reached by scrolling.
            int i = unameEdit.getWidth();
            k = toPixels(j);
            popupWindow = new PopupWindow(v, i, k, true);
        }
        // A focusable, outside-touchable popup with a background drawable closes on an outside
        // touch; these settings are applied again on every show.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(0);
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    /**
     * Posts message 2 first so the progress dialog appears, then starts a new LoginTask that
     * replaces the reference. uname must be non-null because it is trimmed. useLastToken ticks
     * remember-password in UI mode.
     */
    private void startLogin(String uname, String pwd, byte[] sessionKey, long udbuid, long yyuid, boolean useLastToken) {
        handler.sendEmptyMessage(2);
        uname = uname.trim();
        if (useLastToken && !noUiMode)
            rememberCheck.setChecked(true);
        loginTask = new LoginTask(this);
        loginTask.setParams(uname, pwd, sessionKey, udbuid, yyuid, useLastToken);
        loginTask.start();
    }

    /**
     * Masking shows a fixed placeholder, never the real password; suppressListener brackets the
     * change so it is marked as coming from code.
     */
    void setPasswordMask(boolean masked) {
        suppressListener = true;
        if (masked)
            pwdEdit.setText("**********");
        else
            pwdEdit.setText("");
        suppressListener = false;
    }

    private void setUname(String uname) {
        suppressListener = true;
        unameEdit.setText(uname);
        suppressListener = false;
    }

    /**
     * Picks one auto-login mode by priority: useLastRegUInfo, then useLastLoginInfo, then
     * noUIMode. With no extras, or none of these set, the user logs in by hand.
     */
    private void autoFillFromIntent() {
        if (extras == null) {
            return;
        }

        if (extras.getBoolean("useLastRegUInfo", false)) {
            startLogin("", "", null, 0L, 0L, true);

        } else if (extras.getBoolean("useLastLoginInfo", false)) {
            AccountInfo accountInfo = state.account;
            // A login starts only if initViews left a session key on the current account;
            // otherwise the form stays up for manual entry.
            if (accountInfo.sessionKey != null) {
                startLogin(accountInfo.uname, "", accountInfo.sessionKey, accountInfo.udbuid, accountInfo.yyuid, false);
            }

        } else if (extras.getBoolean("noUIMode", false)) {
            String uname = extras.getString("username");
            String pwd = extras.getString("userpwd");
            long yyuid = extras.getLong("yyuid", 0L);
            long udbuid = extras.getLong("uid", 0L);
            byte[] sessionKey = extras.getByteArray("session_key");
            // The current account is reset to the given name alone, so no stored key or uids carry
            // over. The session key and uids come from extras instead, and the uids default to 0.
            AccountInfo rec = state.account;
            rec.clear();
            rec.uname = uname;
            startLogin(state.account.uname, pwd, sessionKey, udbuid, yyuid, false);
        }
    }

    private void setPassword(String pwd) {
        suppressListener = true;
        pwdEdit.setText(pwd);
        suppressListener = false;
    }

    /**
     * Does nothing in no-UI mode. Otherwise the form is filled by preference: a password extra
     * (which drops any session_key extra), then a session_key extra shown masked, then the
     * AccountStore record for the given or last-used name, masked only if that record holds a
     * session key.
     */
    private void initViews() {
        String pwd = null;
        byte[] sessionKey = null;

        if (!noUiMode) {
            SdkGlobals.init(this);
            setContentView(R.layout.yyudb_login);
            rememberCheck = (CheckBox)findViewById(R.id.chk_remember_pwd);
            unameEdit = (EditText)findViewById(R.id.edit_uname);
            pwdEdit = (EditText)findViewById(R.id.edit_pwd);
            loginButton = (Button)findViewById(R.id.bt_login);
            regButton = (Button)findViewById(R.id.bt_reg);
            chpwdText = (TextView)findViewById(R.id.txt_chpwd);
            backButton = (Button)findViewById(R.id.bt_back);
            unameDropdown = (ImageView)findViewById(R.id.img_uname_dropdown);
            unameParent = findViewById(R.id.layout_uname_parent);
            String uname = null;
            if (extras != null) {
                uname = extras.getString("username");
                sessionKey = extras.getByteArray("session_key");
                pwd = extras.getString("password");
                if (pwd != null) {
                    sessionKey = null;
                }
            }
            state.load(uname);
            // The extra's session key overrides whatever state.load produced; it is null when none
            // was passed or when a password was given.
            state.account.sessionKey = sessionKey;
            setUname(state.account.uname);
            rememberCheck.setChecked(state.rememberPwd);
            if (pwd == null && sessionKey == null) {
                boolean flag = false;
                // A known name loads its stored record; with no name, the last-used account is
                // loaded and its name is shown. A failed load only logs, leaving the account from
                // state.load in place.
                if (state.account.uname != null && state.account.uname.length() > 0) {
                    AccountInfo accountInfo = AccountStore.load(state.account.uname);
                    if (accountInfo == null) {
                        Log.e("debug", AccountStore.getLastError());
                    } else {
                        state.account = accountInfo;
                        if (state.account.sessionKey != null)
                            flag = true;
                        else
                            flag = false;
                    }
                } else {
                    AccountInfo accountInfo1 = AccountStore.loadLast();
                    if (accountInfo1 != null) {
                        state.account = accountInfo1;
                        setUname(state.account.uname);
                        if (state.account.sessionKey != null)
                            flag = true;
                        else
                            flag = false;
                    } else {
                        Log.e("debug", AccountStore.getLastError());
                    }
                }
                setPasswordMask(flag);
            } else if (pwd != null) {
                setPassword(pwd);
            } else {
                setPasswordMask(true);
            }
            // A non-blank showBriefActivityAsName gives a reduced screen. The register, remember
            // and dropdown controls are hidden (4 is View.INVISIBLE), remember is forced on, the
            // login button shows the name and both fields are emptied.
            if (extras != null) {
                String briefName = extras.getString("showBriefActivityAsName");
                if (briefName != null) {
                    String trimmedName = briefName.trim();
                    if (trimmedName.length() > 0) {
                        regButton.setVisibility(4);
                        findViewById(R.id.layout_chk_remember_parent).setVisibility(4);
                        unameDropdown.setVisibility(4);
                        rememberCheck.setChecked(true);
                        loginButton.setText(trimmedName);
                        unameEdit.setText("");
                        pwdEdit.setText("");
                    }
                }
            }

            // Listeners are attached only after the form is filled, so the earlier setChecked
            // calls reach no listener.
            regButton.setOnClickListener(new RegisterClickListener(this));

            chpwdText.setOnClickListener(new ChPwdClickListener(this));

            loginButton.setOnClickListener(new LoginClickListener(this));

            backButton.setOnClickListener(new BackClickListener(this));

            rememberCheck.setOnCheckedChangeListener(new RememberCheckListener(this));

            unameDropdown.setOnClickListener(new DropdownClickListener(this));

            pwdEdit.setOnKeyListener(new PwdKeyListener(this));

            unameEdit.setOnKeyListener(new UnameKeyListener(this));

        }
    }

    /**
     * Never returns null: a null from AccountStore.loadAll becomes an empty list.
     */
    private ArrayList loadAccountList() {
        ArrayList accountsList = AccountStore.loadAll();
        if (accountsList == null) {
            accountsList = new ArrayList();
        }
        return accountsList;
    }

    /**
     * Ignored while a loginTask exists. With a session key on the current account, the typed
     * fields are ignored and the stored name and key are used. Otherwise both trimmed fields must
     * be non-empty, and each empty one shows a toast and takes focus.
     */
    final void onLoginClick() {
        if (loginTask == null) {
            String uname = "";
            String pwd = "";
            if (state.account.sessionKey == null) {
                uname = unameEdit.getText().toString().trim();
                pwd = pwdEdit.getText().toString().trim();
                if (uname.length() == 0) {
                    showToast("\u8BF7\u8F93\u5165\u624B\u673A\u53F7\u7801");
                    unameEdit.requestFocus();
                    return;
                }
                if (pwd.length() == 0) {
                    showToast("\u8BF7\u8F93\u5165\u5BC6\u7801");
                    pwdEdit.requestFocus();
                    return;
                }
                InputMethodManager inputmethodmanager = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when a view has focus; flag 2 is HIDE_NOT_ALWAYS.
                View focus = getCurrentFocus();
                if (focus != null) {
                    inputmethodmanager.hideSoftInputFromWindow(focus.getWindowToken(), 2);
                }
            } else {
                setUname(state.account.uname);
                uname = state.account.uname;
                setPasswordMask(true);
            }
            startLogin(uname, pwd, state.account.sessionKey, state.account.udbuid, state.account.yyuid, false);
        }
    }

    void onRegisterClick() {
        UICalls.doRegister(this, new SubActivityListener(this), null);
    }

    void showToast(String msg) {
        // 1 equals Toast.LENGTH_LONG.
        Toast.makeText(this, msg, 1).show();
    }

    void onChPwdClick() {
        UICalls.doChPwd(this, new SubActivityListener(this), null);
    }

    @Override
    public void onBackPressed() {
        // Message 1 is handled later from the handler's queue and reports onCancel; the superclass
        // call closes the activity.
        handler.sendEmptyMessage(1);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // noUiMode must be set before initViews, which skips all view setup when it is true.
        // autoFillFromIntent runs last because it relies on the account that initViews loaded.
        super.onCreate(savedInstanceState);
        uiListener = SdkGlobals.uiListener;
        extras = getIntent().getExtras();
        if (extras != null) {
            noUiMode = extras.getBoolean("noUIMode", false);
        }
        initViews();
        autoFillFromIntent();
    }
}
