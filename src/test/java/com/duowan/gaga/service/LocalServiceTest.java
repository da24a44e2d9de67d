package com.duowan.gaga.service;

import static com.duowan.gaga.ui.login.LoginFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.setting.SystemSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import protocol.GroupMsg;
import protocol.UserMsg;
import server.Accounts;
import unnamed.GuildIdSet;
import unnamed.GuildListModel;
import unnamed.LocationUtils;
import unnamed.ModuleHolders;

/**
 * The local service run as the app starts it (settings screen, alarms): message clears, the
 * database rebuilt, guild check-ins and the location fix, each ending with the service stopped.
 * The mine alarm operations are driven from the float window in FloatWindowTest.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServiceTest {
    private LoginFlows app;
    private Application context;

    @Before
    public void setUp() throws Exception {
        app = new LoginFlows();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void clearsMessagesAsAskedAndLogsAnUnknownOperation() {
        JDb db = Ln.getLocalDb();
        db.clearMessages();
        receiveGroupMessage(db, 12L, 1);
        receiveGroupMessage(db, 12L, 2);
        receiveGroupMessage(db, 13L, 1);
        receiveUserMessage(db, 77L, 1);
        // Four messages: two in group 12, one in group 13 and one from user 77.
        assertEquals(4, db.countMessages());

        // The daily clear leaves a store under its limit alone.
        run(op(LocalService.Local_Op_AutoClearMsgDb));
        assertEquals(4, db.countMessages());

        // Only group 12's two messages go, which leaves group 13's one and the user's one: 4 - 2 =
        // 2.
        run(op(LocalService.Local_Op_ClearGuildMsgDb).putExtra(LocalService.Local_Op_Key_Data, 12L));
        assertTrue(db.queryGroupMessageWithLimit(12L, 9).isEmpty());
        assertEquals(1, db.queryGroupMessageWithLimit(13L, 9).size());
        assertEquals(2, db.countMessages());

        run(op(LocalService.Local_Op_ClearMsgDb));
        assertEquals(0, db.countMessages());

        // No operation has the number 42, so the service only logs it, and run() still checks that
        // it stopped itself.
        run(op(42));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("we do not the local operator: 42")));
        // The update check only asks; the service ends all the same.
        run(op(LocalService.Local_Op_CheckUpdate));
    }

    @Test
    public void cleaningTheCacheInSettingsRebuildsTheDatabase() {
        app.server.accounts.addPhoneUser("13800019002", "cleaner", "secret88");
        app.logIn("13800019002", "secret88");
        JDb before = Ln.getLocalDb();
        receiveUserMessage(before, 78L, 1);
        assertTrue(before.countMessages() > 0);

        SystemSettingActivity settings = app.open(SystemSettingActivity.class, new Intent(context, SystemSettingActivity.class));
        assertTrue(findButton(settings.getWindow().getDecorView()).performClick());
        // The button only asks for the service; Robolectric records that start, and the test runs
        // the recorded intent itself.
        run(startedService(LocalService.Local_Op_ReCreateDataBase));

        JDb after = Ln.getLocalDb();
        // The rebuild puts a new database object in place rather than only emptying the old one.
        assertNotSame(before, after);
        assertEquals(0, after.countMessages());
    }

    @Test
    public void checksInGuildsAndSendsTheLocationFixOnItsAlarm() {
        Accounts.User me = app.server.accounts.addPhoneUser("13800019001", "finder", "secret88");
        app.logIn("13800019001", "secret88");

        GuildIdSet checkIns = ModuleHolders.guildListHolder.getAs(GuildListModel.class).checkInGuilds;
        // The value is taken before the check-in, so the wait passes only on a new value and not
        // on one that was already there.
        Object stamp = checkIns.getValue("CheckInGids");
        run(op(LocalService.Local_Op_checkInGuilds));
        waitUntil("the guilds checked in today arrive",
                () -> checkIns.getValue("CheckInGids") != null && !checkIns.getValue("CheckInGids").equals(stamp));

        // The permissions and the last known fix have to be in place before the alarm's intent
        // runs.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.3);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // This runs the intent saved in the scheduled alarm, which is what the alarm would
        // deliver.
        run(shadowOf(alarm(LocalService.Local_Op_getLocation).operation).getSavedIntent());
        // The server keeps the location as longitude, then '#', then latitude: "116.3#39.9".
        waitUntil("the location reaches the server", () -> "116.3#39.9".equals(app.server.profiles.profile(me.uid).location));

        // A player 0.01 degrees further north is shown 1.1 km away, as the member lists show it.
        String mine = app.server.profiles.profile(me.uid).location;
        // The latitude is after the '#' and the longitude is before it.
        String lat = mine.substring(mine.indexOf('#') + 1);
        String lng = mine.substring(0, mine.indexOf('#'));
        // 0.01 degrees of latitude is about 1.11 km, which shows as "1.1Km".
        assertEquals("1.1Km", LocationUtils.formatDistanceStrings("39.91", lng, lat, lng));
    }

    private static Intent op(int op) {
        return new Intent(RuntimeEnvironment.getApplication(), LocalService.class).putExtra(LocalService.Local_Op_Key, op);
    }

    /** Runs the service with the intent as the system starts it; it has stopped itself after. */
    private static void run(Intent intent) {
        // The service gets create() and then one start command, with flags 0 and start id 1, as
        // the system would send them.
        LocalService service = Robolectric.buildService(LocalService.class, intent).create().startCommand(0, 1).get();
        // Every operation, including an unknown one, must end with the service stopping itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The local-service start the app asked for with this operation. */
    private Intent startedService(int op) {
        Intent intent;
        // Other services started earlier are skipped. The test fails once no started service is
        // left.
        do {
            intent = shadowOf(context).getNextStartedService();
            assertTrue("the app started the local service with operation " + op, intent != null);
        } while (intent.getIntExtra(LocalService.Local_Op_Key, 0) != op);
        return intent;
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(int op) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // Alarms without a pending intent are skipped. An intent without the operation extra
            // reads as 0.
            if (a.operation != null && shadowOf(a.operation).getSavedIntent().getIntExtra(LocalService.Local_Op_Key, 0) == op) {
                return a;
            }
        }
        throw new AssertionError("no local-service alarm " + op);
    }

    private static Button findButton(View view) {
        // The class must match exactly, so subclasses of Button are passed over. The first plain
        // Button found depth first is returned.
        if (view.getClass() == Button.class) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means this branch holds no plain Button.
        return null;
    }

    private static void receiveGroupMessage(JDb db, long gid, long revision) {
        // The timestamps are offset by the revision, so each message differs from the others.
        db.fromProto(db.queryGroupMessage(gid, revision, 0),
                GroupMsg.newBuilder().revision(revision).message("group #" + revision).timestamp(1000L + revision).build());
    }

    private static void receiveUserMessage(JDb db, long uid, long revision) {
        db.fromProto(db.queryUserMessage(uid, revision, 0),
                UserMsg.newBuilder().revision(revision).message("user #" + revision).timestamp(2000L + revision).build());
    }
}
