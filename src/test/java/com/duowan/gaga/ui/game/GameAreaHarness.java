package com.duowan.gaga.ui.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.MainActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import server.StandInServer;
import unnamed.NetRequests;

/**
 * Shared steps of the game area's tests: the server stand-in on a free loopback port, the main
 * screen started as the launcher does, an account of the stand-in logged in as the login screen
 * logs in, and waits that let the app's threads and the main looper's clock run.
 */
public final class GameAreaHarness {
    public static final String PASSWORD = "secret123";

    public final StandInServer server;
    public ActivityController<MainActivity> main;
    public long uid;

    public GameAreaHarness() throws IOException {
        server = new StandInServer(0).start();
        System.setProperty("gaga.server", "127.0.0.1:" + server.port());
    }

    /**
     * Starts the main screen and logs in a new account. Each test passes its own seat: as many
     * accounts are opened before it, so every test logs in under a uid of its own.
     */
    public MainActivity loggedInMain(int seat) {
        // Seat 2, for example, first opens 13800000000 and 13800000001, then logs in as
        // 13900000002. Every seat thus gets a distinct phone number and a uid of its own.
        for (int i = 0; i < seat; i++) {
            server.accounts.addPhoneUser("1380000" + String.format("%04d", i), "seat" + i, PASSWORD);
        }
        String phone = "1390000" + String.format("%04d", seat);
        uid = server.accounts.addPhoneUser(phone, "Player" + seat, PASSWORD).uid;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The screen lays out its tabs and their pages before the login, as on a phone's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NetRequests.loginWithPhone(phone, PASSWORD);
        // Being online is not enough: the wait holds until the uid is this account's, not a
        // session left from before.
        waitFor("login of " + phone, () -> Ln.isLoggedOnline() && Ln.getLoginUid() == uid);
        // The switch to the user's own data follows the login.
        long settled = System.currentTimeMillis() + 1000;
        // The condition looks only at wall time, so this keeps stepping the looper and letting the
        // app's threads run for about a second.
        waitFor("the user's data", () -> System.currentTimeMillis() > settled);
        return main.get();
    }

    public void close() throws IOException {
        // main is still null when loggedInMain was never reached, for example when the account
        // setup failed.
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.close();
        System.clearProperty("gaga.server");
    }

    /** Scrolls the list to its end until the header leaves the screen, then back until it shows again. */
    public static void scrollAwayAndBack(ListView list, View header) {
        waitFor("the header to leave the screen", () -> {
            // The selection is set on every pass, not once, because rows may still be arriving
            // while the looper steps.
            list.setSelection(list.getCount() - 1);
            return !header.isAttachedToWindow();
        });
        waitFor("the header back on the screen", () -> {
            list.setSelection(0);
            return header.isAttachedToWindow();
        });
    }

    /**
     * Runs the main looper in 100 ms steps of its clock, letting the app's own threads work in
     * between, until done holds; fails after 20 s.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        // The deadline is wall time: the looper clock moves 100 ms per pass however long the app's
        // threads take.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // idleFor runs tasks posted up to 100 ms ahead on the paused looper; the sleep gives
            // background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The next activity the app started whose intent fits, skipping others; waits for it.
     */
    public static Intent startedActivity(String what, Predicate<Intent> fits) {
        Intent[] found = new Intent[1];
        waitFor(what, () -> {
            Intent next;
            // Started intents are taken off the queue, so ones that don't fit are dropped and no
            // later call sees them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (fits.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static Predicate<Intent> opens(Class<? extends Activity> screen) {
        // Intents without a component, such as implicit ones, never fit.
        return intent -> intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName());
    }

    /**
     * Installs an app the user launches from the home screen.
     */
    public static void installApp(String packageName, String label) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ShadowPackageManager shadow = shadowOf(pm);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadow.installPackage(info);
        // A launcher activity with a MAIN/LAUNCHER filter lets a launch intent for the package
        // resolve. Without it the package is installed but cannot be started.
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        shadow.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadow.addIntentFilterForActivity(launcher, filter);
    }

    /**
     * The first view under root, depth first, of the type that fits; null when none does.
     */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> fits) {
        // The root is tested before its children, so the shallowest match in tree order wins.
        if (type.isInstance(root) && fits.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, fits);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text view under root showing exactly text, or null.
     */
    public static TextView shown(View root, String text) {
        // contentEquals compares characters only, so styled or spanned text matches as plain text.
        return find(root, TextView.class, v -> text.contentEquals(v.getText()));
    }

    /**
     * The row of a list under root that shows text, scrolling each list past its headers to the
     * rows as a user would; waits for it.
     */
    public static <T extends View> T row(View root, Class<T> type, String text) {
        return waitForView(text + " in a list", () -> {
            T found = find(root, type, r -> shown(r, text) != null);
            if (found == null) {
                // The predicate always answers false, so every list under root is visited and
                // scrolled; the result is unused.
                find(root, android.widget.ListView.class, list -> {
                    // Selecting at the header count moves to the first data row, where the rows
                    // get laid out.
                    list.setSelection(list.getHeaderViewsCount());
                    return false;
                });
            }
            return found;
        });
    }

    /**
     * The phone's shared storage in a test folder, its public directories named as a phone names
     * them: under it, even when the name starts with a slash.
     */
    @Implements(Environment.class)
    public static class PhoneStorage extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            // createIfNotExists runs on every call, so the folder exists before the first file is
            // written.
            return new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("storage").toFile(), type);
        }
    }

    /**
     * Waits until a view the finder looks for is there, and returns it.
     */
    public static <T extends View> T waitForView(String what, java.util.function.Supplier<T> finder) {
        Object[] found = new Object[1];
        // Each pass stores the finder's latest answer, so the view returned is the one seen when
        // the wait ended.
        waitFor(what, () -> (found[0] = finder.get()) != null);
        @SuppressWarnings("unchecked")
        T view = (T) found[0];
        return view;
    }
}
