package unnamed;

import static com.duowan.gaga.ui.login.LoginFlows.started;
import static com.duowan.gaga.ui.login.LoginFlows.tap;
import static com.duowan.gaga.ui.login.LoginFlows.toast;
import static com.duowan.gaga.ui.login.LoginFlows.type;
import static com.duowan.gaga.ui.login.LoginFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.NanoHTTPD;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.net.NetClient;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gaga.ui.setting.feedback.FeedbackActivity;
import com.duowan.gagax.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Accounts;

/**
 * The typed debug commands, run from the feedback box and the login name field with a "//"
 * prefix (the push module's sessionchange among them), and the small HTTP server one of them
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugCommandsTest {
    private LoginFlows app;
    private Accounts accounts;
    private FeedbackActivity feedback;

    @Before
    public void setUp() throws Exception {
        app = new LoginFlows();
        accounts = app.server.accounts;
        // Starts each test with an empty login history, so //account finds only the entries this
        // test makes.
        for (JDb.JLoginHistroyItem item : Ln.getSecondaryDb().queryLoginHistroy()) {
            Ln.getSecondaryDb().removeLoginHistroy(item.uid);
        }
        LoginFlows.logout();
    }

    @After
    public void tearDown() throws Exception {
        // The //httpd command keeps its server under "__httpd". Stopping it here frees port 31234
        // so the next test's //httpd can start again.
        Object httpd = defaultSession().variables.remove("__httpd");
        if (httpd instanceof HttpServer) {
            ((HttpServer) httpd).stop();
        }
        app.close();
    }

    @Test
    public void logsOutAndBackInSendsARequestAndKeepsValuesFromTheFeedbackBox() throws Exception {
        Accounts.User me = accounts.addPhoneUser("13800019201", "tester", "secret88");
        app.logIn("13800019201", "secret88");
        // "//account tester" looks the user up by nick in the login history, so the nick must be
        // there first.
        waitUntil("the login history knows the nick", () -> "tester".equals(Ln.getSecondaryDb().queryLoginHistroy(me.uid).nick));

        // //login logs out (uid 0) and opens the login screen.
        send("//login");
        assertEquals(0, Ln.getLoginUid());
        started(UserLoginActivity.class);
        send("//account tester");
        waitUntil("logged in again from the history", () -> Ln.isLoggedOnline() && Ln.getLoginUid() == me.uid);

        // The reply is shown in a toast that names the response field.
        send("//proto 2 72 73 {\"userCheckInGroupIdsReq\":{}}");
        waitUntil("the answer is shown", () -> toast() != null && toast().contains("userCheckInGroupIdsRes="));

        send("//put greeting hello");
        assertEquals("hello", defaultSession().variables.get("greeting"));
        // //openlocal and //closelocal toggle localOpened on the default session and confirm it in
        // a toast.
        send("//openlocal");
        assertEquals("OPEN LOCAL COMMAND SUCCESSFUL", toast());
        assertTrue(defaultSession().localOpened);
        send("//closelocal");
        assertEquals("CLOSE LOCAL COMMAND SUCCESSFUL", toast());
        assertFalse(defaultSession().localOpened);
        // The push module adds its own: a new session announced a second later.
        BackgroundJobsTest.SessionWatch sessions = new BackgroundJobsTest.SessionWatch();
        EventCenter.register(sessions);
        try {
            // The session change comes about a second later, so this waits for it.
            send("//sessionchange");
            waitUntil("a new session is announced", () -> sessions.changes.get() > 0);
        } finally {
            EventCenter.unregister(sessions);
        }
        // Commands are not sent as feedback.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void serverSwitchesKeepTheClientOnThisMachine() throws Exception {
        Accounts.User me = accounts.addPhoneUser("13800019202", "switcher", "secret88");
        app.logIn("13800019202", "secret88");

        // Each switch logs out and reopens the login screen. The address must still point at the
        // local test server, or the later logins would go elsewhere.
        for (String command : new String[]{"//default", "//test", "//official"}) {
            send(command);
            // The switch runs on the working thread, so the address is checked only after that
            // thread has caught up.
            workingThreadDone();
            assertEquals(command, 0, Ln.getLoginUid());
            assertOnThisMachine();
            started(UserLoginActivity.class);
        }
        // With a phone number and password, //account logs in by phone rather than from the
        // history.
        send("//account 13800019202 secret88");
        waitUntil("logged in by phone", () -> Ln.isLoggedOnline() && Ln.getLoginUid() == me.uid);

        // The login name field takes commands too, and sends no login for them.
        send("//login");
        UserLoginActivity login = app.openLogin();
        // A command typed as the user name must not send a login; the screen stays open and nobody
        // is logged in.
        type(login, R.id.aul_username, "//connect 127.0.0.1 " + app.server.port());
        type(login, R.id.aul_pwd, "any");
        tap(login, R.id.aul_login_btn);
        workingThreadDone();
        assertOnThisMachine();
        assertEquals(0, Ln.getLoginUid());
        assertFalse(login.isFinishing());
        type(login, R.id.aul_username, "13800019202");
        type(login, R.id.aul_pwd, "secret88");
        tap(login, R.id.aul_login_btn);
        waitUntil("logged in", () -> Ln.isLoggedOnline() && Ln.getLoginUid() == me.uid);
    }

    @Test
    public void httpServerStartsOnceAndServesTheAppFolder() throws Exception {
        File logs = new File(Environment.getExternalStorageDirectory().getPath() + FileManager.getBaseDir(), "logs");
        assertTrue(logs.isDirectory() || logs.mkdirs());
        Files.write(new File(logs, "today.txt").toPath(), "all good".getBytes(StandardCharsets.UTF_8));

        send("//httpd");
        // The first //httpd binds the fixed port 31234; a second one only reports the running
        // server.
        assertTrue(toast(), toast().startsWith("Start Http Server At http://") && toast().endsWith(":31234"));
        send("//httpd");
        assertTrue(toast(), toast().startsWith("Already Start Http Server At http://"));
        // A raw HTTP answer: headers, a blank line, then the file's bytes.
        assertTrue(get(31234, "/logs/today.txt").endsWith("\r\n\r\nall good"));

        // Another one on a free port answers as its session code says.
        HttpServer server = new HttpServer(0);
        server.start();
        try {
            int port = NanoHTTPD.serverSocketOf(server).getLocalPort();
            String file = get(port, "/logs/today.txt");
            assertTrue(file, file.startsWith("HTTP/1.1 200 OK\r\n"));
            assertTrue(file, file.contains("Content-Type: text/plain") && file.endsWith("\r\n\r\nall good"));
            assertTrue(get(port, "/logs/").contains("<a href=\"/logs/today.txt\">today.txt</a>"));
            assertTrue(get(port, "/logs/none.txt").startsWith("HTTP/1.1 404 Not Found"));
            // A path that climbs out of the served folder is refused, not resolved.
            assertTrue(get(port, "/../../etc/passwd").startsWith("HTTP/1.1 403 Forbidden"));
            // Only reads are served; the DELETE is refused and the file stays.
            assertTrue(ask(port, "DELETE /logs/today.txt HTTP/1.0").startsWith("HTTP/1.1 405 Method Not Allowed"));
            assertTrue(new File(logs, "today.txt").exists());
        } finally {
            server.stop();
        }
    }

    /** Types the text in the feedback box and sends it with the title bar's button. */
    private void send(String text) {
        // Opened on first use and kept, so all of a test's commands go through one activity, and
        // the final isFinishing check sees that activity.
        if (feedback == null) {
            feedback = app.open(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        }
        type(feedback, R.id.feedback_content_input, text);
        // performClick returns true only if a click listener ran, so this also proves the button
        // is wired.
        assertTrue(feedback.getTitleBar().findViewById(R.id.title_right_btn).performClick());
    }

    private void assertOnThisMachine() {
        assertEquals("127.0.0.1", NetClient.serverAddress.getHostString());
        assertEquals(app.server.port(), NetClient.serverAddress.getPort());
    }

    /** Waits until the tasks queued on the app's working thread so far have run. */
    private static void workingThreadDone() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The handler runs the countdown only after the tasks queued before it; 5 seconds bounds
        // the wait.
        ModuleLoader.workHandler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static Session defaultSession() throws Exception {
        // Reads a private field by name, so renaming it breaks this helper.
        Field field = ContentChecker.class.getDeclaredField("defaultSession");
        field.setAccessible(true);
        return (Session) field.get(ContentChecker.getInstance());
    }

    private static String get(int port, String path) throws IOException {
        return ask(port, "GET " + path + " HTTP/1.0");
    }

    /** Sends one request line on loopback and reads the whole answer. */
    private static String ask(int port, String requestLine) throws IOException {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            OutputStream out = socket.getOutputStream();
            // The blank line ends the request. HTTP/1.0 makes the server close the connection
            // after answering, which lets readAllBytes return.
            out.write((requestLine + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            InputStream in = socket.getInputStream();
            // Blocks until the server closes the socket.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
