package com.duowan.gaga.ui.login;

import static com.duowan.gaga.ui.login.LoginFlows.started;
import static com.duowan.gaga.ui.login.LoginFlows.tap;
import static com.duowan.gaga.ui.login.LoginFlows.toast;
import static com.duowan.gaga.ui.login.LoginFlows.type;
import static com.duowan.gaga.ui.login.LoginFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.login.LoginModuleData;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gagax.R;
import com.tencent.tauth.Tencent;
import com.yy.udbsdk.Login_Activity;
import com.yy.udbsdk.Ret_DoLogin;
import com.yy.udbsdk.UICalls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import protocol.AccountType;
import server.Accounts;
import unnamed.ModuleHolders;
import unnamed.TimedModule;

/**
 * The login screen against the server stand-in: phone login with its errors, QQ and the YY
 * sign-in screen, the saved login history, auto-login and switching user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {
    private LoginFlows app;
    private Accounts accounts;

    @Before
    public void setUp() throws Exception {
        app = new LoginFlows();
        accounts = app.server.accounts;
        // Earlier tests' entries are gone from the saved history.
        for (JDb.JLoginHistroyItem item : Ln.getSecondaryDb().queryLoginHistroy()) {
            // The app's modules outlive a test, so history rows from earlier tests would show up
            // in the dropdown.
            Ln.getSecondaryDb().removeLoginHistroy(item.uid);
        }
        LoginFlows.logout();
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void phoneLoginRefusesEmptyFieldsAndWrongPasswordThenLogsIn() {
        Accounts.User user = accounts.addPhoneUser("13800000001", "player1", "secret88");
        UserLoginActivity login = app.openLogin();

        // With both fields empty, the username is checked first.
        tap(login, R.id.aul_login_btn);
        assertEquals(login.getString(R.string.user_name_can_not_null), toast());
        type(login, R.id.aul_username, "13800000001");
        tap(login, R.id.aul_login_btn);
        assertEquals(login.getString(R.string.pwd_can_not_null), toast());

        type(login, R.id.aul_pwd, "wrongpass");
        tap(login, R.id.aul_login_btn);
        waitUntil("the wrong password is reported",
                () -> login.getString(R.string.login_failed_password_error).equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals(0, user.logins);

        type(login, R.id.aul_pwd, "secret88");
        tap(login, R.id.aul_login_btn);
        waitUntil("logged in", () -> login.isFinishing() && Ln.isLoggedOnline());
        assertEquals(user.uid, Ln.getLoginUid());
        assertEquals(1, user.logins);
        started(MainActivity.class);
    }

    @Test
    public void signsInThroughQqAndThroughTheYySignInScreen() {
        Accounts.SignIn qq = accounts.addQqAccount("qqplayer");
        // The QQ sign-in takes this as the account on the device.
        Tencent.deviceAccount = new Tencent.Account(qq.openId, qq.accessToken, qq.name);
        UserLoginActivity login = app.openLogin();
        tap(login, R.id.aul_qq_login);
        waitUntil("logged in through QQ", () -> login.isFinishing() && Ln.isLoggedOnline());
        assertEquals(AccountType.AccountType_Tencent, accounts.user(Ln.getLoginUid()).accountType);
        assertEquals("qqplayer", accounts.user(Ln.getLoginUid()).nick);
        LoginFlows.logout();

        // The YY sign-in service asks the stand-in's accounts.
        accounts.addYyAccount("909090", "yypass88");
        // Returning null for wrong credentials is how the sign-in screen learns of a refusal.
        UICalls.verifier = (appid, uname, password, sessionKey) -> {
            Accounts.SignIn yy = accounts.yySignIn(uname, password, sessionKey);
            if (yy == null) {
                return null;
            }
            Ret_DoLogin ret = new Ret_DoLogin();
            // The YY id fills both uid fields.
            ret.udbuid = ret.yyuid = yy.id;
            ret.uname = yy.name;
            ret.session_token = yy.sessionToken;
            ret.access_token = yy.accessToken;
            return ret;
        };
        UserLoginActivity yyLogin = app.openLogin();
        // This switches the form to YY, so the login button starts the YY sign-in screen.
        tap(yyLogin, R.id.aul_yy_login);
        type(yyLogin, R.id.aul_username, "909090");
        type(yyLogin, R.id.aul_pwd, "wrongpass");
        tap(yyLogin, R.id.aul_login_btn);
        // Robolectric only records a started activity, so the test opens the sign-in screen
        // itself.
        Login_Activity refused = app.open(Login_Activity.class, started(Login_Activity.class));
        waitUntil("the sign-in screen refuses the password", () -> refused.isFinishing()
                && yyLogin.getString(R.string.login_failed_password_error).equals(toast()));

        type(yyLogin, R.id.aul_pwd, "yypass88");
        tap(yyLogin, R.id.aul_login_btn);
        // The second start is a separate intent on the queue, taken and opened anew.
        app.open(Login_Activity.class, started(Login_Activity.class));
        waitUntil("logged in through YY", () -> yyLogin.isFinishing() && Ln.isLoggedOnline());
        assertEquals(AccountType.AccountType_YY, accounts.user(Ln.getLoginUid()).accountType);
        assertEquals("909090", accounts.user(Ln.getLoginUid()).nick);
    }

    @Test
    public void loginHistoryListsPicksAndDeletesPastAccounts() {
        Accounts.User user = accounts.addPhoneUser("13800000002", "player2", "secret88");
        long uid = app.logIn("13800000002", "secret88");
        // The nick comes with the user's own info, which the app fetches after logging in.
        waitUntil("the history holds the nick", () -> "player2".equals(Ln.getSecondaryDb().queryLoginHistroy(uid).nick));
        LoginFlows.logout();

        UserLoginActivity login = app.openLogin();
        tap(login, R.id.aul_dropdown_button);
        ListView list = login.mLoginHistroyListView;
        assertTrue(login.mLoginHistroyWindow.isShowing());
        waitUntil("the history is listed", () -> list.getAdapter().getCount() == 1);
        // A ListView makes row views only when laid out, so it is measured and laid out before
        // getChildAt.
        layOut(list);
        assertEquals("player2", ((TextView) list.getChildAt(0).findViewById(R.id.ulp_nickname)).getText().toString());

        // Picking the account fills the form; its saved cookie logs in without a password.
        assertTrue(list.getChildAt(0).performClick());
        assertEquals("player2", ((TextView) login.findViewById(R.id.aul_username)).getText().toString());
        tap(login, R.id.aul_login_btn);
        waitUntil("logged in from the history", () -> login.isFinishing() && Ln.isLoggedOnline());
        // Two logins: the typed one, then the one picked from history.
        assertEquals(2, user.logins);
        LoginFlows.logout();

        // The phone turns after the pick: the screen is built anew, and the account still logs in.
        ActivityController<UserLoginActivity> screen = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class).putExtra("data_root_activity", false)).setup();
        try {
            tap(screen.get(), R.id.aul_dropdown_button);
            ListView picked = screen.get().mLoginHistroyListView;
            waitUntil("the history is listed", () -> picked.getAdapter().getCount() == 1);
            layOut(picked);
            assertTrue(picked.getChildAt(0).performClick());
            // The pick has to outlast the rebuild for this login to go through without a password.
            UserLoginActivity turned = screen.recreate().get();
            tap(turned, R.id.aul_login_btn);
            waitUntil("logged in after the turn", () -> turned.isFinishing() && Ln.isLoggedOnline());
            // The third login is the one after the rebuild.
            assertEquals(3, user.logins);
        } finally {
            screen.pause().stop().destroy();
        }
        LoginFlows.logout();

        UserLoginActivity again = app.openLogin();
        tap(again, R.id.aul_dropdown_button);
        ListView rows = again.mLoginHistroyListView;
        waitUntil("the history is listed", () -> rows.getAdapter().getCount() == 1);
        layOut(rows);
        assertTrue(rows.getChildAt(0).findViewById(R.id.ulp_delete).performClick());
        waitUntil("the entry is deleted", () -> rows.getAdapter().getCount() == 0);
        // Deleting the row also removes the entry from the stored history.
        assertTrue(Ln.getSecondaryDb().queryLoginHistroy().isEmpty());
    }

    @Test
    public void autoLogsInWithTheSavedAccountThenSwitchesUser() {
        Accounts.User first = accounts.addPhoneUser("13800000003", "player3", "secret88");
        Accounts.User second = accounts.addPhoneUser("13800000004", "player4", "secret88");
        assertEquals(first.uid, app.logIn("13800000003", "secret88"));

        // At the start the app is offline until the data centre has opened the saved user's
        // database; then it logs in again with the saved cookie.
        TimedModule.sendEvent("E_TakeOffline");
        TimedModule.sendEvent("E_DataCenter_UserDBChanged_After");
        // The automatic login is the first user's second.
        waitUntil("logged in again automatically", () -> first.logins == 2 && Ln.isLoggedOnline());
        assertEquals(first.uid, Ln.getLoginUid());

        LoginFlows.logout();
        assertEquals(0, Ln.getLoginUid());
        // Logging out keeps the history entry and marks it logged out.
        assertEquals(JDb.JLoginHistroyItem.State_logout,
                ModuleHolders.loginHolder.getAs(LoginModuleData.class).loginHistroy.get(0).state);
        assertEquals(second.uid, app.logIn("13800000004", "secret88"));
        assertEquals(1, second.logins);
        // Switching user leaves the first user's count unchanged.
        assertEquals(2, first.logins);
    }

    private static void layOut(ListView list) {
        // Measure specs of 0 are UNSPECIFIED; the list is then laid out at 480 by 800.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }
}
