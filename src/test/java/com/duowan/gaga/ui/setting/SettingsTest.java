package com.duowan.gaga.ui.setting;

import static com.duowan.gaga.ui.setting.SettingFlows.child;
import static com.duowan.gaga.ui.setting.SettingFlows.find;
import static com.duowan.gaga.ui.setting.SettingFlows.latestDialog;
import static com.duowan.gaga.ui.setting.SettingFlows.started;
import static com.duowan.gaga.ui.setting.SettingFlows.tap;
import static com.duowan.gaga.ui.setting.SettingFlows.tapButton;
import static com.duowan.gaga.ui.setting.SettingFlows.text;
import static com.duowan.gaga.ui.setting.SettingFlows.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.service.LocalService;
import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gaga.ui.setting.generally.GeneralSettingActivity;
import com.duowan.gaga.ui.setting.generally.SettingItemSwitchView;
import com.duowan.gaga.ui.view.SwitchButton;
import com.duowan.gagax.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import protocol.UserInfo;
import protocol.UserMsg;

import server.Accounts;

import unnamed.SettingsStore;

/**
 * The system and general settings (do not disturb too) are saved and read back; clearing the
 * messages; logging out from the settings the main menu opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingFlows app;
    private Accounts accounts;

    @Before
    public void setUp() throws Exception {
        app = new SettingFlows();
        accounts = app.accounts;
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void settingsSwitchesAreSavedAndReadBackAndMessagesClear() {
        // Each test uses its own phone numbers, so accounts never clash.
        Accounts.User me = accounts.addPhoneUser("13800036001", "tidy", "secret88");
        app.logIn("13800036001", "secret88");
        SystemSettingActivity settings = app.openScreen(SystemSettingActivity.class);
        ((SwitchButton) settings.findViewById(R.id.msg_sound_switch_btn)).setChecked(false);
        ((SwitchButton) settings.findViewById(R.id.floatwindow_switch_btn)).setChecked(false);
        // Setting a switch writes the store at once, with no save step.
        assertFalse(SettingsStore.getValue("gaga.setting.msgcenter.noticeway.sound", true));
        assertFalse(SettingsStore.getValue("Key_Setting_ShowFloatWindow", true));
        // A fresh screen reads the switches back from the store.
        SystemSettingActivity again = app.openScreen(SystemSettingActivity.class);
        assertFalse(((CompoundButton) again.findViewById(R.id.msg_sound_switch_btn)).isChecked());
        // The vibrate switch was not touched and stays on.
        assertTrue(((CompoundButton) again.findViewById(R.id.msg_vibrate_switch_btn)).isChecked());

        tapButton(settings, "General settings");
        GeneralSettingActivity general = app.open(GeneralSettingActivity.class, started(GeneralSettingActivity.class));
        // Do not disturb is on as stored; turned off, it stays off.
        SettingItemSwitchView forbid = (SettingItemSwitchView) general.findViewById(R.id.generallysetting_forbid_switch);
        assertEquals("Do not disturb", ((TextView) forbid.findViewById(R.id.sisv_name_text)).getText().toString());
        assertTrue(forbid.isChecked());
        // The tap goes to the switch inside the item, where the click is handled.
        find(forbid, SwitchButton.class).performClick();
        assertFalse(SettingsStore.getValue("gaga.setting.app.forbitdistube", true));
        tap(general, R.id.generallysetting_forbid_begin);
        Dialog time = latestDialog();
        ((TimePicker) time.findViewById(R.id.timePicker)).setCurrentHour(22);
        ((TimePicker) time.findViewById(R.id.timePicker)).setCurrentMinute(30);
        assertTrue(time.findViewById(R.id.btn_confirm).performClick());
        assertEquals("22:30", text(general, R.id.generallysetting_forbid_begin));
        // The start time is stored as minutes from midnight: 22 * 60 + 30 = 1350.
        assertEquals(Integer.valueOf(22 * 60 + 30), SettingsStore.getValue("gaga.setting.app.forbitdistube.begin", 0));
        GeneralSettingActivity reopened = app.openScreen(GeneralSettingActivity.class);
        assertEquals("22:30", text(reopened, R.id.generallysetting_forbid_begin));
        assertFalse(((SettingItemSwitchView) reopened.findViewById(R.id.generallysetting_forbid_switch)).isChecked());

        // Clearing asks the local service, which empties the messages, and reports after a while.
        Ln.getLocalDb().save(message(me.uid));
        assertTrue(Ln.getLocalDb().countMessages() > 0);
        // The clear button is the settings layout's first direct Button.
        assertTrue(child(settings, Button.class).performClick());
        Intent clear;
        // Other services may be started first, so they are skipped until the one with op 6; if
        // none is left, the null intent ends the test with an exception.
        do {
            clear = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (clear.getIntExtra("_local_op_key", 0) != 6);
        assertEquals(LocalService.class.getName(), clear.getComponent().getClassName());
        // The started service does not run by itself here; it is built from the captured intent
        // and given one command.
        Robolectric.buildService(LocalService.class, clear).create().startCommand(0, 1);
        assertEquals(0, Ln.getLocalDb().countMessages());
        // This moves the main looper's clock 4 seconds on, so the delayed report is posted without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("缓存清理成功", toast());
    }

    @Test
    public void settingsLogsOutBackToLogin() {
        accounts.addPhoneUser("13800036002", "leaver", "secret88");
        app.logIn("13800036002", "secret88");
        tapButton(app.openSettingsFromMenu(), "Log out");
        started(UserLoginActivity.class);
        // Logging out resets the login uid to 0.
        assertEquals(0L, Ln.getLoginUid());
    }

    private static JDb.JUserMessage message(long uid) {
        // A single received message is enough to make the count non-zero.
        return JDb.JUserMessage.create(uid, new UserMsg.Builder().revision(1L).message("old talk").timestamp(1L)
                .msgtype(UserMsg.UserMsgType.UserMsgContactReceive).userinfo(new UserInfo.Builder().uid(uid).build()).build());
    }
}
