package com.duowan.gaga.ui.register;

import static com.duowan.gaga.ui.login.LoginFlows.started;
import static com.duowan.gaga.ui.login.LoginFlows.tap;
import static com.duowan.gaga.ui.login.LoginFlows.toast;
import static com.duowan.gaga.ui.login.LoginFlows.type;
import static com.duowan.gaga.ui.login.LoginFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gagax.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import protocol.PType;
import protocol.SPLogin;
import server.Accounts;
import server.StandInServer;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

/**
 * Signing up with a phone and its code, binding another phone, and recommenders: naming one at
 * registration, the list of users one recommended and the good guild numbers they earn.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private LoginFlows app;
    private Accounts accounts;

    @Before
    public void setUp() throws Exception {
        app = new LoginFlows();
        accounts = app.server.accounts;
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void registersWithAVerifyCodeThenBindsAnotherPhone() {
        UserLoginActivity login = app.openLogin();
        tap(login, R.id.aul_register_btn);
        Intent request = started(RegisterActivity.class);
        RegisterActivity register = app.open(RegisterActivity.class, request);
        // Signing up before any field has focus names the first missing field.
        tap(register, R.id.register);
        assertEquals(register.getString(R.string.register_username_null), toast());
        type(register, R.id.register_username, "newplayer");
        type(register, R.id.register_phone_num, "13900000001");
        tap(register, R.id.register_get_verify_code);
        waitUntil("the code is sent", () -> register.getString(R.string.register_send_mms_suc).equals(toast()));
        type(register, R.id.register_verify_code, accounts.lastCode("13900000001"));
        // The user taps the password field: it takes focus, which the screen reads when it signs up
        // (Robolectric's activity reports only the focus a test hands it).
        View pwd = register.findViewById(R.id.register_pwd);
        pwd.requestFocus();
        shadowOf(register).setCurrentFocus(pwd);
        type(register, R.id.register_pwd, "secret88");
        tap(register, R.id.register);
        waitUntil("signed up", register::isFinishing);
        assertEquals(register.getString(R.string.register_suc), toast());
        Accounts.User user = accounts.userByPhone("13900000001");
        assertEquals("newplayer", user.nick);

        // The login screen logs the new account in with what the sign-up screen hands back.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        // Both conditions must hold: the login screen closes and the new account is online.
        waitUntil("logged in", () -> login.isFinishing() && Ln.isLoggedOnline());
        assertEquals(user.uid, Ln.getLoginUid());

        MobileAccountBindActivity bind = app.open(MobileAccountBindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileAccountBindActivity.class));
        type(bind, R.id.register_phone_num, "13900000002");
        tap(bind, R.id.register_get_verify_code);
        waitUntil("the code is sent", () -> bind.getString(R.string.register_send_mms_suc).equals(toast()));
        type(bind, R.id.register_verify_code, accounts.lastCode("13900000002"));
        type(bind, R.id.register_pwd, "newpass88");
        type(bind, R.id.register_confirm_pwd, "newpass88");
        // A bind the server leaves unanswered times out, and its spinner leaves the screen.
        StandInServer.Handler binds = app.server.handler(PType.PLogin, SPLogin.PAccountBindReq);
        AtomicInteger asked = new AtomicInteger();
        // This handler counts the request and never replies, so the client can only time out.
        app.server.handle(PType.PLogin, SPLogin.PAccountBindReq, ex -> asked.incrementAndGet());
        tap(bind, R.id.register);
        waitUntil("the bind is asked", () -> asked.get() == 1);
        // This advances the main looper's clock by 15 seconds, long enough for the unanswered bind
        // to time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(bind.getString(R.string.request_time_out), toast());
        assertFalse("the spinner is gone", ShadowDialog.getLatestDialog().isShowing());
        // With the real handler back, the second tap gets an answer.
        app.server.handle(PType.PLogin, SPLogin.PAccountBindReq, binds);
        tap(bind, R.id.register);
        waitUntil("the phone is bound", bind::isFinishing);
        assertEquals(bind.getString(R.string.bind_mobile_phone_suc), toast());
        // The bind moves the account to the new phone, so the old number no longer finds anyone.
        assertEquals(user, accounts.userByPhone("13900000002"));
        assertNull(accounts.userByPhone("13900000001"));
        assertEquals("newpass88", user.password);
    }

    @Test
    public void namesARecommenderListsRecommendedUsersAndAppliesForAGoodGuild() {
        Accounts.User recommender = accounts.addPhoneUser("13900000011", "mentor", "secret88");
        Accounts.User other = accounts.addPhoneUser("13900000012", "rival", "secret88");
        Accounts.User me = accounts.addPhoneUser("13900000014", "me", "secret88");
        assertEquals(me.uid, app.logIn("13900000014", "secret88"));

        RegisterRecommendActivity recommend = app.open(RegisterRecommendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterRecommendActivity.class));
        // No account was made with this uid.
        submitRecommender(recommend, 99999L, R.string.recommend_register_fail_user_not_exist);
        submitRecommender(recommend, me.uid, R.string.recommend_register_fail_user_self);
        submitRecommender(recommend, recommender.uid, R.string.recommend_register_successl);
        assertTrue(recommend.isFinishing());
        assertEquals(recommender.uid, me.recommender);
        // A user who already has a recommender is refused a second one.
        RegisterRecommendActivity again = app.open(RegisterRecommendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterRecommendActivity.class));
        submitRecommender(again, other.uid, R.string.recommend_register_fail_user_conflict);

        // Two users sign up naming this one; too few for a good guild number.
        for (String phone : new String[] {"13900000021", "13900000022"}) {
            // A null return means the recommendation was recorded. The nick takes the phone's last
            // two digits, so the users are fan21 and fan22.
            assertNull(accounts.recommend(accounts.addPhoneUser(phone, "fan" + phone.substring(9), "secret88").uid, me.uid));
        }
        MyRecommendListActivity list = app.open(MyRecommendListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRecommendListActivity.class));
        ListView rows = list.findViewById(R.id.amrl_list);
        waitUntil("the recommended users are listed", () -> rows.getAdapter().getCount() == 2);
        // A ListView has no child rows until it is measured and laid out; 480 × 800 leaves room
        // for both rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("fan21", ((TextView) rows.getChildAt(0).findViewById(R.id.gdmli_name)).getText().toString());
        // A row reused for the next user, as a scrolled list does, shows that user only, also when
        // the first user's nick changes later.
        View row = rows.getAdapter().getView(0, null, rows);
        rows.getAdapter().getView(1, row, rows);
        accounts.userByPhone("13900000021").nick = "fan21new";
        // This fetches the user's info again, so the changed nick reaches the client.
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(accounts.userByPhone("13900000021").uid, true);
        waitUntil("the first user's row shows the new nick",
                () -> "fan21new".equals(((TextView) rows.getChildAt(0).findViewById(R.id.gdmli_name)).getText().toString()));
        // The reused row keeps the second user's nick even after the first user's update arrives.
        assertEquals("fan22", ((TextView) row.findViewById(R.id.gdmli_name)).getText().toString());
        assertEquals(list.getString(R.string.recommend_list_number, 2),
                ((TextView) list.findViewById(R.id.amrl_recommend_number)).getText().toString());

        tap(list, R.id.fetch_beautiful_number_code);
        ApplyGoodGuildActivty apply = app.open(ApplyGoodGuildActivty.class, started(ApplyGoodGuildActivty.class));
        // Five numbers, separated by commas and spaces.
        type(apply, R.id.apply_good_num, "1001, 1002, 1003, 1004, 1005");
        tap(apply, R.id.apply_good_guild_btn);
        // Two recommended users are not enough; the application is refused and the screen stays
        // open.
        waitUntil("too few users", () -> apply.getString(R.string.apply_good_g_error_no_enough_user).equals(toast()));
        // A third recommended user makes it enough, and the typed numbers stay in the field for
        // the retry.
        assertNull(accounts.recommend(accounts.addPhoneUser("13900000023", "fan23", "secret88").uid, me.uid));
        tap(apply, R.id.apply_good_guild_btn);
        waitUntil("applied", apply::isFinishing);
        assertEquals(apply.getString(R.string.submit_success_wait_result), toast());
        // The numbers reach the server as longs, in the order they were typed.
        assertEquals(Arrays.asList(1001L, 1002L, 1003L, 1004L, 1005L), me.goodGuildApplication);
    }

    /** Types the recommender's uid, confirms it in the dialog and waits for the answer's message. */
    private static void submitRecommender(RegisterRecommendActivity screen, long ruid, int message) {
        type(screen, R.id.register_recommend_EditText, String.valueOf(ruid));
        tap(screen, R.id.register_recommend_button);
        // Idling the main looper lets the confirm dialog appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // performClick returns true only if the button has a click listener.
        assertTrue(dialog.findViewById(R.id.dag_apply).performClick());
        waitUntil("the answer " + screen.getString(message), () -> screen.getString(message).equals(toast()));
    }
}
