package unnamed;

import static com.duowan.gaga.ui.login.LoginFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.GagaApp;
import com.duowan.gaga.module.update.UpdateModule;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.notification.NotificationActivity;
import com.duowan.gaga.ui.notification.NotificationID;
import com.duowan.gaga.ui.setting.SystemSettingActivity;
import com.duowan.gaga.ui.setting.feedback.FeedbackActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.Accounts;

/**
 * What runs behind the screens: pushes and their notifications with the read revisions kept on
 * the server, statistics records carrying the user, and the crash log.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /** Counts the new sessions the push module announces. */
    public static class SessionWatch {
        /**
         * Atomic, since events may arrive off the test thread while waitUntil reads it.
         */
        final AtomicInteger changes = new AtomicInteger();

        @FwEventAnnotation(event = "E_SessionChange")
        public void onSessionChange(EventCenter.EventArgs args) {
            changes.incrementAndGet();
        }
    }

    private LoginFlows app;
    private Accounts accounts;
    private Application context;
    private final SessionWatch sessions = new SessionWatch();

    @Before
    public void setUp() throws Exception {
        app = new LoginFlows();
        accounts = app.server.accounts;
        context = RuntimeEnvironment.getApplication();
        EventCenter.register(sessions);
    }

    @After
    public void tearDown() throws Exception {
        EventCenter.unregister(sessions);
        app.close();
    }

    @Test
    public void aPushWaitsOutASyncThenNotifiesInTheBackgroundAndTheReadChatIsKept() {
        Accounts.User me = accounts.addPhoneUser("13800019401", "me", "secret88");
        Accounts.User pal = accounts.addPhoneUser("13800019402", "Pal", "secret88");
        app.server.contacts.addFriends(me.uid, pal.uid);
        app.logIn("13800019401", "secret88");
        // The new session's read revisions came back from the server.
        waitUntil("the new session is announced", () -> sessions.changes.get() > 0);
        // Stored as 0 so this test does not depend on when an earlier notification was shown.
        SettingsStore.setValue("Key_Setting_Notification_MinInterval", 0L);

        // The user leaves for the home screen and turns the screen off.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The process is reported cached and the launcher as the top task, so the app sees itself
        // as in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Arrays.asList(process));
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf(am).setTasks(Arrays.asList(home));
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The app marks the background by clearing GagaApp.initialized; the notification below is
        // checked from that state.
        waitUntil("the app is in the background", () -> !GagaApp.initialized);

        // A sync holds pushes back until it ends.
        ModuleCallbacks.SimpleCallbacks push = LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class);
        // While blocked, the push handler holds back pushes until leaveBlockMode.
        push.enterBlockMode();
        app.server.userMessages.send(pal.uid, me.uid, "meet at eight", null);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = NotificationID.E_NormalMsg.getOrdinal();
        // About one second of virtual time, with short real sleeps so the server's worker threads
        // can deliver the message.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(50);
        }
        assertNull(shadowOf(manager).getNotification(id));
        push.leaveBlockMode();
        waitUntil("a notification is posted", () -> shadowOf(manager).getNotification(id) != null);
        Notification notification = shadowOf(manager).getNotification(id);
        // The ticker ends with ": " and the message text; only the end is checked.
        assertTrue(String.valueOf(notification.tickerText), notification.tickerText.toString().endsWith(": meet at eight"));

        // Opening it reads the chat, which the server keeps for the user's next session.
        app.open(NotificationActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
        // The read revision of 1 is kept on the server, which is what a later session receives.
        waitUntil("the server knows the chat was read", () -> app.server.readRevisions.userRead(me.uid, pal.uid) == 1);
    }

    @Test
    public void statisticsRecordsCarryTheSignedInUser() {
        Accounts.User me = accounts.addPhoneUser("13800019403", "counted", "secret88");
        long uid = app.logIn("13800019403", "secret88");
        assertEquals(me.uid, uid);
        // The closing "&" keeps uid 12 from matching a record for uid 123.
        assertTrue(recorded("act=login&uid=" + uid + "&"));

        // A page visit is recorded once the next page comes up.
        ActivityController<SystemSettingActivity> settings = Robolectric.buildActivity(SystemSettingActivity.class).setup();
        // The settings page pauses before the next page opens and is stopped only after, as on a
        // phone; the visit is recorded in between.
        settings.pause();
        app.open(FeedbackActivity.class, new Intent(context, FeedbackActivity.class));
        settings.stop().destroy();
        assertTrue(recorded("act=page&uid=" + uid + "&"));
        assertTrue(recorded("&page=" + SystemSettingActivity.class.getName() + "&"));
    }

    @Test
    public void anUncaughtExceptionIsWrittenToTheCrashLogAndPassedOn() throws Exception {
        // The crash log is written with external storage reported as mounted; the unmounted case
        // is not covered here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("the game list broke");
        });
        // The second handler stands for the one in place before; the crash must reach it after
        // being logged.
        worker.setUncaughtExceptionHandler(new CrashLogHandler(context, (t, e) -> passedOn.set(e)));
        worker.start();
        // The uncaught handler runs on the worker before it ends, so after join passedOn is set.
        worker.join();

        assertSame(IllegalStateException.class, passedOn.get().getClass());
        File log = new File(context.getFilesDir(), "/acmesoft/chatapp/logs/uncaught_exception.txt");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("java.lang.IllegalStateException: the game list broke"));
    }

    @Test
    public void theStartSetsTheDailyUpdateCheckFor1055OfTheDay() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The update module's part of the app's start, which runs once a process.
        ((UpdateModule) LogTags.updateTag.getHandler()).onLocalInited(null);
        ShadowAlarmManager.ScheduledAlarm check = alarms.getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getSavedIntent().getIntExtra("_local_op_key", 0) == 3).findFirst().get();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(check.getTriggerAtMs());
        assertEquals("10:55", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        // Within a day of now, so the alarm is the next 10:55 and not one days away.
        assertTrue(at.getTime().toString(), Math.abs(check.getTriggerAtMs() - System.currentTimeMillis()) < 86400000L);
        // 86400000 ms is 24 × 60 × 60 × 1000: the check repeats daily.
        assertEquals(86400000L, check.getIntervalMs());
    }

    /** A statistics record holding this part was written. */
    private static boolean recorded(String part) {
        // Only lines starting with "record " count, so other log lines mentioning the same part do
        // not match.
        return ShadowLog.getLogsForTag("hiidostatis").stream().anyMatch(l -> l.msg.startsWith("record ") && l.msg.contains(part));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes a failure, so tests that call this need no throws clause.
            throw new AssertionError(e);
        }
    }
}
