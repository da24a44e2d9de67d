package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.duowan.gaga.ui.login.LoginFlows;

import server.Accounts;
import server.StandInServer;

/**
 * The start command: the server stand-in on a free loopback port, then the app as a phone starts
 * it: the application class from the manifest, the launcher activity, and each activity the app
 * starts after it, until the app waits for the user. The screen it shows then goes to
 * target/start/screen.png and its visible views to target/start/views.txt. As the start's job
 * test it checks that the main screen was built with its four tabs and that, logged out, the app
 * leads to login (on a first run through the guide).
 *
 * The app's classes are named here by string only, so this compiles before they are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Class names as strings, resolved with Class.forName only when an intent names them.
     */
    private static final String MAIN = "com.duowan.gaga.ui.MainActivity";
    private static final String LOGIN = "com.duowan.gaga.ui.login.UserLoginActivity";
    private static final String GUIDE = "com.duowan.gaga.ui.guide.GuideActivity";
    /** Virtual time let pass after each step, longer than the app's own start delays. */
    private static final Duration STEP = Duration.ofSeconds(3);
    /**
     * Bounds the launch loop so an app that keeps starting activities ends the test instead of
     * looping forever.
     */
    private static final int MAX_STEPS = 10;
    private static final File OUT = new File("target/start");

    private StandInServer server;
    /** The app's activities as the phone's task holds them, the top one last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Every class name opened, in order, including ones later closed; used in the failure messages
     * and the view dump.
     */
    private final List<String> path = new ArrayList<>();
    /** The activity in front, or null while none is. */
    private ActivityController<? extends Activity> resumed;

    @Before
    public void startServer() throws IOException {
        server = new StandInServer(0).start();
        // Cleared in stopServer so the address does not reach the tests after this one.
        System.setProperty("gaga.server", "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() throws IOException {
        // Closed top first, as the task unwinds, so each one's close finds the one below already
        // stopped or resumed as expected.
        for (int i = stack.size() - 1; i >= 0; i--) {
            close(stack.remove(i));
        }
        server.close();
        System.clearProperty("gaga.server");
    }

    @Test
    public void startsFromTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The running Application must be the manifest's class, not a default one put in its
        // place.
        assertEquals("the application class named in the manifest",
                app.getApplicationInfo().className, app.getClass().getName());

        launch(app);
        Activity top = stack.get(stack.size() - 1).get();
        OUT.mkdirs();
        writeScreenshot(top, new File(OUT, "screen.png"));
        writeViewDump(top, new File(OUT, "views.txt"));

        // The main screen may sit under login or the guide, so it is looked for along the path and
        // in the stack, not on top.
        assertTrue("the main screen was started: " + path, path.contains(MAIN));
        Activity main = find(MAIN);
        assertNotNull("the main screen is still there under " + path, main);
        assertFourTabs(main);
        String screen = top.getClass().getName();
        assertTrue("logged out, the app leads to login (first run: the guide): " + path,
                screen.equals(LOGIN) || screen.equals(GUIDE));
    }

    /**
     * A phone that signed in before: the launcher leads straight to the main screen, whose four
     * tabs fill from the server (the guild tab lists the user's guild).
     */
    @Test
    public void loggedInStartShowsTheTabsFilledFromTheServer() throws Exception {
        // LoginFlows brings its own server, so the one from startServer is closed and this one
        // takes its place for stopServer to close.
        server.close();
        LoginFlows flows = new LoginFlows();
        server = flows.server;
        Accounts.User user = server.accounts.addPhoneUser("13800000009", "starter", "secret88");
        server.guilds.create(user.uid, "Start Guild");
        assertEquals(user.uid, flows.logIn("13800000009", "secret88"));
        try {
            launch(RuntimeEnvironment.getApplication());
            Activity top = stack.get(stack.size() - 1).get();
            assertEquals("logged in, the app stays on the main screen: " + path, MAIN, top.getClass().getName());
            assertFourTabs(top);
            LoginFlows.waitUntil("the guild tab lists the user's guild",
                    () -> shows(top.getWindow().getDecorView(), "Start Guild"));
        } finally {
            // In finally so the sign-in does not reach the tests after this one, even when an
            // assertion fails.
            LoginFlows.logout();
        }
    }

    private static boolean shows(View view, String text) {
        // contentEquals, because getText may return a styled CharSequence rather than a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the launcher activity and follows each activity the app starts, as the phone would.
     */
    private void launch(Application app) throws ClassNotFoundException {
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Only the first match is launched; a manifest with several launcher activities is not
        // told apart.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(query, PackageManager.MATCH_ALL);
        assertFalse("the manifest names a launcher activity", launchers.isEmpty());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, launchers.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        for (int step = 0; intent != null && step < MAX_STEPS; step++) {
            open(intent);
            // Read at once to catch an activity started from onCreate or onResume, before any
            // delayed work runs.
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                // Nothing was started yet: virtual time is moved on by STEP so posted starts, such
                // as a splash delay, get to run.
                shadowOf(Looper.getMainLooper()).idleFor(STEP);
                intent = shadowOf(app).getNextStartedActivity();
            }
            // The top comes back only when no new intent is waiting; otherwise the next open takes
            // its place.
            closeFinished(intent == null);
        }
        assertFalse("the app has an activity open", stack.isEmpty());
    }

    /**
     * Brings the activity of the intent to the top: an activity already in the task that is asked
     * for with CLEAR_TOP gets the intent and the ones above it close, any other is created.
     */
    private void open(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        path.add(name);
        // Without CLEAR_TOP the activity is always created anew, even if one of the same class is
        // already in the stack.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> target = stack.get(i);
                if (target.get().getClass().getName().equals(name)) {
                    // Everything above the target is destroyed before it gets the intent, as the
                    // phone does for CLEAR_TOP.
                    while (stack.size() > i + 1) {
                        close(stack.remove(stack.size() - 1));
                    }
                    target.newIntent(intent);
                    // An activity that is already in front is not restarted; only the new intent
                    // reaches it.
                    if (resumed != target) {
                        target.restart().resume();
                        resumed = target;
                    }
                    return;
                }
            }
        }
        // The order follows the phone: the old one pauses, the new one is created and resumed, and
        // only then does the old one stop.
        ActivityController<? extends Activity> below = resumed;
        if (below != null) {
            below.pause();
        }
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the new activity is in
        // front when this returns.
        resumed = Robolectric.buildActivity(type, intent).setup();
        stack.add(resumed);
        if (below != null) {
            below.stop();
        }
    }

    /**
     * Closes the activities that finished themselves; when nothing new comes on top, the one left
     * on top comes back.
     */
    private void closeFinished(boolean resumeTop) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Walked from the top down so removing an entry leaves the indexes still to visit
            // unchanged.
            if (stack.get(i).get().isFinishing()) {
                close(stack.remove(i));
            }
        }
        // Only when the front activity itself finished; a remaining top that is already resumed is
        // left alone.
        if (resumeTop && resumed == null && !stack.isEmpty()) {
            resumed = stack.get(stack.size() - 1);
            resumed.restart().resume();
        }
    }

    /**
     * Destroys the activity; all but the one in front are stopped already.
     */
    private void close(ActivityController<? extends Activity> c) {
        // Only the activity in front is still resumed, so only it needs pause and stop before
        // destroy.
        if (c == resumed) {
            c.pause().stop();
            resumed = null;
        }
        c.destroy();
    }

    private Activity find(String name) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(name)) {
                return c.get();
            }
        }
        return null;
    }

    private static void assertFourTabs(Activity main) {
        Resources res = main.getResources();
        String pkg = main.getPackageName();
        View pager = main.findViewById(res.getIdentifier("am_pager", "id", pkg));
        assertTrue("the main screen holds its pager", pager instanceof ViewPager);
        assertNotNull("the pager has its pages", ((ViewPager) pager).getAdapter());
        assertEquals("four pages", 4, ((ViewPager) pager).getAdapter().getCount());

        List<String> titles = new ArrayList<>();
        collectTexts(main.findViewById(res.getIdentifier("am_tabs", "id", pkg)), titles);
        List<String> expected = new ArrayList<>();
        // This order is the order the tab texts must appear in, depth first in the am_tabs view.
        for (String name : new String[] {"game", "guild", "gift_package", "message"}) {
            expected.add(res.getString(res.getIdentifier(name, "string", pkg)));
        }
        assertEquals("the tabs: game, guild, gift, message", expected, titles);
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void writeScreenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // An activity never laid out has zero size, and a bitmap of zero width or height cannot be
        // made, so the display's size is used.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void writeViewDump(Activity activity, File file) throws IOException {
        try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8.name())) {
            out.println("activities started: " + path);
            out.println("screen: " + activity.getClass().getName());
            dump(activity.getWindow().getDecorView(), "", out);
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        // Hidden views and their whole subtrees are left out of the dump.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
