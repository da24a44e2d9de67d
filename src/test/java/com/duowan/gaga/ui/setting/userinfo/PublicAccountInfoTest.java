package com.duowan.gaga.ui.setting.userinfo;

import static com.duowan.gaga.ui.setting.SettingFlows.intent;
import static com.duowan.gaga.ui.setting.SettingFlows.child;
import static com.duowan.gaga.ui.setting.SettingFlows.started;
import static com.duowan.gaga.ui.setting.SettingFlows.text;
import static com.duowan.gaga.ui.setting.SettingFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.im.PublicAccountChatActivity;
import com.duowan.gaga.ui.setting.SettingFlows;
import com.duowan.gagax.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocol.RoleType;

import server.Accounts;
import server.StandInServer;

import unnamed.LogTags;
import unnamed.ModuleCallbacks;

/**
 * A public account's profile and its messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicAccountInfoTest {
    private SettingFlows app;
    private StandInServer server;
    private Accounts accounts;

    @Before
    public void setUp() throws Exception {
        app = new SettingFlows();
        server = app.server;
        accounts = app.accounts;
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void publicAccountProfileShowsItsInfoAndOpensItsMessages() {
        accounts.addPhoneUser("13800035001", "reader", "secret88");
        Accounts.User news = accounts.addPhoneUser("13800035002", "GameNews", "secret88");
        // The account is given the broadcast role and a signature before the reader logs in.
        server.profiles.profile(news.uid).roletype = RoleType.RoleType_Broadcast.getValue();
        server.profiles.profile(news.uid).signature = "news every day";
        app.logIn("13800035001", "secret88");
        // The account is known to the app, as from the contact list, before its page opens.
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).fetchUserInfo(news.uid, null);
        waitUntil("the account is known", () -> "GameNews".equals(JDb.JUserInfo.userInfoByUid(news.uid, null).nickname));

        PublicAccountInfoActivity page = app.open(PublicAccountInfoActivity.class,
                intent(PublicAccountInfoActivity.class).putExtra("user_id", news.uid));
        assertEquals("GameNews", text(page, R.id.apai_nick));
        // The page shows the uid with an "ID:" prefix.
        assertEquals("ID:" + news.uid, text(page, R.id.apai_uid));
        assertEquals("news every day", text(page, R.id.apai_signature));
        // The page's first direct Button opens the chat, passing the account's uid as "user_id".
        assertTrue(child(page, Button.class).performClick());
        assertEquals(news.uid, started(PublicAccountChatActivity.class).getLongExtra("user_id", 0));
    }
}
