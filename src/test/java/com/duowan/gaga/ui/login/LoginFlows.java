package com.duowan.gaga.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.net.NetClient;
import com.duowan.gagax.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

/**
 * What the login and register tests share: the server stand-in on a free loopback port, screens
 * opened as the app opens them, typing and tapping, and waiting while the app talks to the server.
 */
public class LoginFlows {
    public final StandInServer server;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public LoginFlows() throws IOException {
        server = new StandInServer(0).start();
        System.setProperty("gaga.server", "127.0.0.1:" + server.port());
        NetClient.prepare();
        // No session is left over from an earlier test.
        logout();
    }

    public void close() throws IOException {
        // Screens opened through open are torn down here. A controller built elsewhere has to be
        // destroyed by whoever built it.
        for (ActivityController<? extends Activity> c : opened) {
            c.pause().stop().destroy();
        }
        logout();
        server.close();
        System.clearProperty("gaga.server");
    }

    public static void logout() {
        LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).logout();
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the screen through create, start and resume, as a launch would.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // The app shows toasts once it sees itself in the foreground, a moment after a screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return c.get();
    }

    /** The login screen as a logged-out user gets it, not as the root of the app. */
    public UserLoginActivity openLogin() {
        return open(UserLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)
                .putExtra("data_root_activity", false));
    }

    /** The screen the app started last of the given type (earlier starts of other types are passed over). */
    public static Intent started(Class<? extends Activity> type) {
        Intent intent;
        do {
            // Each call takes intents off the started-activity queue, so two starts of the same
            // type need two calls. If the queue runs dry first, the test fails.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the app started " + type.getSimpleName(), intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        // performClick returns false when the view has no click listener, so a tap on a view that
        // ignores clicks fails the test.
        assertTrue(a.findViewById(id).performClick());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the app's main thread run, and time pass, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The limit is wall-clock time. Each round moves the looper's clock 100 ms and sleeps 20
        // ms, so there are at most about 750 rounds, and the app's clock can run about 75 s ahead.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in on the login screen with a phone number and password, as the user types them. */
    public long logIn(String phone, String password) {
        UserLoginActivity login = openLogin();
        type(login, R.id.aul_username, phone);
        type(login, R.id.aul_pwd, password);
        tap(login, R.id.aul_login_btn);
        waitUntil("logged in as " + phone, () -> login.isFinishing() && Ln.isLoggedOnline());
        return Ln.getLoginUid();
    }
}
