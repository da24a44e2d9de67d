package com.duowan.gaga.ui.floatwindow;

import static com.duowan.gaga.ui.game.GameAreaHarness.find;
import static com.duowan.gaga.ui.game.GameAreaHarness.shown;
import static com.duowan.gaga.ui.game.GameAreaHarness.startedActivity;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitFor;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.audio.AudioRecordModuleData;
import com.duowan.gaga.module.game.GameModule;
import com.duowan.gaga.service.LocalService;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.floatwindow.view.FloatDeleteAlarmDialogView;
import com.duowan.gaga.ui.floatwindow.view.FloatMainView;
import com.duowan.gaga.ui.floatwindow.view.FloatMessageUserItem;
import com.duowan.gaga.ui.floatwindow.view.FloatMineAlarmDialogView;
import com.duowan.gaga.ui.floatwindow.view.FloatVoiceBallView;
import com.duowan.gaga.ui.game.GameAreaHarness;
import com.duowan.gaga.ui.game.view.HotGameListItem;
import com.duowan.gagax.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import protocol.GiftType;
import server.Accounts;
import server.UploadServer;
import server.UserMessages;
import unnamed.MessageBody;
import unnamed.NetRequests;

/**
 * The floating window over a game started from the app, against the server stand-in: the voice
 * ball over the game, the main view it opens, the message centre opening a chat, a voice message
 * recorded from the ball, and the mine alarm with its delay.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    /**
     * The same package is installed, matched against the launch intent and put in front as the
     * running game.
     */
    private static final String GAME = "com.example.tanks";
    /** The start of an MPEG-4 file, as the microphone writes it. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0};

    private GameAreaHarness h;
    private UploadServer files;
    private int gameId;

    @Before
    public void start() throws Exception {
        h = new GameAreaHarness();
        // Port 0 lets the system pick a free port; qiniu.upHost then points the app's uploads at
        // it.
        files = new UploadServer(0).start();
        System.setProperty("qiniu.upHost", "http://127.0.0.1:" + files.port());
        gameId = h.server.games.addGame("Tank Wars", GAME, new byte[]{1, 2, 3}).id;
        // Installed before any login, so Tank Wars' row can show the start label that playGame
        // waits for.
        GameAreaHarness.installApp(GAME, "Tank Wars");
    }

    @After
    public void stop() throws Exception {
        // The user comes back to the app, which closes the floating window.
        inFront(RuntimeEnvironment.getApplication().getPackageName(), MainActivity.class.getName());
        // Done before h.close(), so the window closes while the app and its services still run.
        h.close();
        files.close();
        // Cleared so later tests do not upload to a closed port.
        System.clearProperty("qiniu.upHost");
    }

    @Test
    public void ballShowsOverTheGameAndHidesWhenTheAppIsInFront() {
        playGame(21);
        assertTrue(FloatWindowController.isRunning());
        inFront(RuntimeEnvironment.getApplication().getPackageName(), MainActivity.class.getName());
        // Polled, as the ball leaves the window manager some time after the service sees the app
        // in front.
        waitFor("the ball gone", () -> window(FloatVoiceBallView.class) == null);
        assertFalse(FloatWindowController.isRunning());
    }

    @Test
    public void tappingTheBallOpensMessagesGiftsAndShare() {
        // Added before the main view opens, so the gift page lists it.
        h.server.gifts.addGift(gameId, "Starter Pack", GiftType.User, 100, 0);
        FloatMainView main = openMain(playGame(22));
        // The main view replaces the ball; the two are never both on screen here.
        assertNull(window(FloatVoiceBallView.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fmv_home).getVisibility());

        tap(main, R.id.fmv_message);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fmv_message_view).getVisibility());
        tap(main, R.id.fmcv_back);
        tap(main, R.id.fmv_gift);
        // Views added to the window manager are not laid out here; laidOut measures them so list
        // rows get built.
        waitForView("the game's gift", () -> shown(laidOut(main), "Starter Pack"));
        tap(main, R.id.fgv_back);

        tap(main, R.id.fmv_share);
        View share = main.findViewById(R.id.fmv_share_view);
        assertEquals(View.VISIBLE, share.getVisibility());
        tap(share, R.id.fmsv_diamond);
        // No QQ is installed here, so the diamond share only shows this toast.
        assertEquals(main.getContext().getString(R.string.please_install_qq), ShadowToast.getTextOfLatestToast());
        // A tap on the share view's own background closes it.
        assertTrue(share.performClick());
        assertEquals(View.GONE, share.getVisibility());

        tap(main, R.id.fmv_ball);
        // The ball button folds the main view back into the ball.
        assertNull(window(FloatMainView.class));
        assertNotNull(window(FloatVoiceBallView.class));
    }

    @Test
    public void messageCentreListsNewMessagesAndOpensTheChat() {
        FloatMainView main = openMain(playGame(24));
        // Opened after the player's login, so the player keeps the uid of its seat.
        Accounts.User pal = h.server.accounts.addPhoneUser("13900100024", "Pal", GameAreaHarness.PASSWORD);
        tap(main, R.id.fmv_message);
        // Sent after the message centre is open, so the row has to appear as a new message.
        h.server.userMessages.send(pal.uid, h.uid, "ready to raid?", null);

        // Both the name and the text must show in the same row, so a row for Pal alone does not
        // pass.
        FloatMessageUserItem row = waitForView("Pal's message in the message centre", () -> find(laidOut(main),
                FloatMessageUserItem.class, r -> shown(r, "Pal") != null && shown(r, "ready to raid?") != null));
        assertTrue(row.performClick());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fmv_chat_view).getVisibility());
        assertEquals("Pal", ((TextView) main.findViewById(R.id.fcv_title_text)).getText().toString());
        View chat = main.findViewById(R.id.fcv_chatlist);
        waitForView("the message in the chat", () -> shown(laidOut(chat), "ready to raid?"));
    }

    @Test
    public void voiceRecordedFromTheBallReachesTheFriend() throws Exception {
        FloatVoiceBallView ball = playGame(23);
        Accounts.User pal = h.server.accounts.addPhoneUser("13900100023", "Pal", GameAreaHarness.PASSWORD);
        h.server.userMessages.send(pal.uid, h.uid, "ready?", null);
        FloatMainView main = openMain(ball);
        tap(main, R.id.fmv_message);
        // Pal's is the only conversation, so any row is his.
        waitForView("Pal's chat", () -> find(laidOut(main), FloatMessageUserItem.class, r -> true)).performClick();
        // A touch beside the window closes it; the ball comes back aimed at the open chat.
        touch(main, MotionEvent.ACTION_OUTSIDE);
        View voice = waitForView("the ball back", () -> window(FloatVoiceBallView.class)).findViewById(R.id.voice_ball);

        touch(voice, MotionEvent.ACTION_DOWN);
        // The main looper is moved on 600 ms with the ball held, so recording has begun and its
        // path is set before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String recording = AudioRecordModuleData.AudioRecordInfo.getInstance().filePath;
        assertNotNull(recording);
        // What the microphone records while the ball is held.
        new File(recording).getParentFile().mkdirs();
        // The recorder does not write the file here, so the test puts an MP4 start in its place.
        Files.write(new File(recording).toPath(), MP4);
        // A wall-clock wait: idling the looper moves no real time, and the hold's length is
        // measured on the real clock.
        Thread.sleep(1700);
        touch(voice, MotionEvent.ACTION_UP);

        // Two messages: Pal's "ready?" first, then the voice, which get(1) reads.
        waitFor("the voice reaches Pal", () -> h.server.userMessages.conversation(h.uid, pal.uid).size() == 2);
        UserMessages.Msg sent = h.server.userMessages.conversation(h.uid, pal.uid).get(1);
        assertEquals(h.uid, sent.from);
        assertTrue(sent.text, new MessageBody(sent.text).matchSubType("voice"));
    }

    @Test
    public void mineAlarmRingsRingsAgainAfterTheDelayAndIsDeleted() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every sound is reported as 3000 ms long with no preparation delay, so the alarm tone can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Every player the app creates is kept, so ringing() can look at them all.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        FloatMainView main = openMain(playGame(25));
        // Do-not-disturb off, so the alarm rings at any hour.
        tap(main, R.id.fmv_setting);
        tap(main, R.id.fsv_minealarm_layout);
        tap(main, R.id.fsv_back);

        tap(main, R.id.fmv_alarm);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fmv_minealarm_view).getVisibility());
        tap(main, R.id.fhmv_single_alarm);
        assertEquals(main.getContext().getString(R.string.set_alarm_suc_tips), ShadowToast.getTextOfLatestToast());
        // Read just after setting the alarm; the 60 s tolerance covers the time the test takes.
        long now = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm ring = scheduled(8);
        assertNotNull(ring);
        // Operation 8 is due 8 h 10 min on: (8 * 3600 + 10 * 60) * 1000 = 29,400,000 ms after now.
        assertEquals(now + (8 * 3600 + 10 * 60) * 1000L, ring.getTriggerAtMs(), 60000);

        fire(ring);
        FloatMineAlarmDialogView dialog = waitForView("the alarm dialog", () -> window(FloatMineAlarmDialogView.class));
        assertTrue("the alarm rings", ringing(players));
        // Remind-later stops the sound and schedules operation 9.
        tap(dialog, R.id.fmdv_remind_later);
        assertNull(window(FloatMineAlarmDialogView.class));
        assertFalse(ringing(players));
        ShadowAlarmManager.ScheduledAlarm delay = scheduled(9);
        assertNotNull(delay);
        // The delay is 10 min, 600,000 ms, from when remind-later was tapped.
        assertEquals(System.currentTimeMillis() + 10 * 60 * 1000L, delay.getTriggerAtMs(), 60000);

        // The delay alarm has to bring the dialog and the sound back like the first ring did.
        fire(delay);
        dialog = waitForView("the alarm dialog again", () -> window(FloatMineAlarmDialogView.class));
        assertTrue("the alarm rings again", ringing(players));

        tap(dialog, R.id.fmdv_delete_alarm);
        tap(waitForView("the delete confirmation", () -> window(FloatDeleteAlarmDialogView.class)), R.id.fddv_confirm);
        assertNull(window(FloatDeleteAlarmDialogView.class));
        assertFalse(ringing(players));
        // Deleting clears both the ring and its pending delay.
        assertNull(scheduled(8));
        assertNull(scheduled(9));
    }

    @Test
    public void mineAlarmKeepsItsTimeWhenTheUserComesBack() {
        FloatMainView main = openMain(playGame(26));
        tap(main, R.id.fmv_alarm);
        tap(main, R.id.fhmv_single_alarm);
        // The trigger time before the account switch, to compare with afterwards.
        long due = scheduled(8).getTriggerAtMs();
        // A few seconds on, another account signs in on the phone, then the user signs in again,
        // and the app sets the alarm again from what it stored.
        long later = System.currentTimeMillis() + 2000;
        waitFor("two seconds", () -> System.currentTimeMillis() > later);
        // Two logins in a row; each waits until Ln reports that phone's uid online.
        for (String phone : new String[]{"13800000000", "13900000026"}) {
            NetRequests.loginWithPhone(phone, GameAreaHarness.PASSWORD);
            long uid = h.server.accounts.userByPhone(phone).uid;
            waitFor("login of " + phone, () -> Ln.isLoggedOnline() && Ln.getLoginUid() == uid);
            // A further second so the user's stored data is loaded and the alarm set again.
            long settled = System.currentTimeMillis() + 1000;
            waitFor("the user's data", () -> System.currentTimeMillis() > settled);
        }
        // The alarm keeps its first trigger time instead of counting a fresh 8 h 10 min from the
        // login.
        assertEquals(due, scheduled(8).getTriggerAtMs(), 60000);
    }

    /**
     * Logs in, starts Tank Wars from the game list and lets the running-game service see it in
     * front; returns the voice ball that shows over it.
     */
    private FloatVoiceBallView playGame(int seat) {
        // The activity whose decor view holds the game list.
        MainActivity main = h.loggedInMain(seat);
        View decor = main.getWindow().getDecorView();
        String start = main.getString(R.string.start_game);
        // Waits until the row is built, its button shows the start label and has a click listener;
        // before that a click would do nothing.
        TextView button = waitForView("Tank Wars' start button", () -> {
            HotGameListItem row = find(decor, HotGameListItem.class, r -> shown(r, "Tank Wars") != null);
            TextView b = row != null ? (TextView) row.findViewById(R.id.download) : null;
            return b != null && start.contentEquals(b.getText()) && b.hasOnClickListeners() ? b : null;
        });
        button.performClick();
        // Only an intent into the game's package counts, so the app's own activities are skipped.
        Intent launch = startedActivity("Tank Wars started",
                i -> i.getComponent() != null && GAME.equals(i.getComponent().getPackageName()));
        // The launched class is put in front, as the system would show it once the game started.
        inFront(GAME, launch.getComponent().getClassName());
        return waitForView("the voice ball over the game", () -> window(FloatVoiceBallView.class));
    }

    /** Puts the activity in front and lets the running-game service look, as its alarm does. */
    private static void inFront(String pkg, String activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, activity);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // The running-game service reads the top task from the activity manager, so only this one
        // task is listed.
        shadowOf(am).setTasks(Collections.singletonList(task));
        // One start of the service does one check, as a single firing of its alarm would.
        Robolectric.buildService(GameModule.GameRunningService.class).create().startCommand(0, 1);
        // Runs what the service posted to the main looper, such as adding or removing the floating
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the ball and returns the main view that opens. */
    private static FloatMainView openMain(FloatVoiceBallView ball) {
        View voice = ball.findViewById(R.id.voice_ball);
        // A press and release with nothing in between is a tap on the ball.
        touch(voice, MotionEvent.ACTION_DOWN);
        touch(voice, MotionEvent.ACTION_UP);
        return waitForView("the floating main view", () -> window(FloatMainView.class));
    }

    /** The view of the given type the app added to the window manager, or null. */
    private static <T extends View> T window(Class<T> type) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        // The first view of the type is returned; null means the app shows none.
        for (View v : shadow.getViews()) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    private static <T extends View> T laidOut(T view) {
        // A fixed 480 x 800 so layouts that depend on size still build their rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    private static void tap(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // At 10, 10 inside the view; down time and event time are the same moment.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, since obtain() takes the event from a shared pool.
        event.recycle();
    }

    /** The scheduled local-service alarm of the given operation, or null. */
    private static ShadowAlarmManager.ScheduledAlarm scheduled(int op) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // Alarms without a pending intent are skipped instead of throwing.
            Intent intent = a.operation == null ? null : shadowOf(a.operation).getSavedIntent();
            if (intent != null && LocalService.ACTION.equals(intent.getAction())
                    && intent.getIntExtra(LocalService.Local_Op_Key, 0) == op) {
                return a;
            }
        }
        return null;
    }

    /** Runs the local service as the alarm starts it. */
    private static void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // The service runs straight from the saved intent; the alarm manager's list is left as it
        // was.
        Robolectric.buildService(LocalService.class, intent).create().startCommand(0, 1);
    }

    private static boolean ringing(List<MediaPlayer> players) {
        for (MediaPlayer p : players) {
            // A player in STARTED state means the alarm tone is sounding.
            if (Shadow.<ShadowMediaPlayer>extract(p).getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }
}
