package com.duowan.gaga.ui.setting.userinfo;

import static com.duowan.gaga.ui.setting.SettingFlows.latestDialog;
import static com.duowan.gaga.ui.setting.SettingFlows.started;
import static com.duowan.gaga.ui.setting.SettingFlows.tap;
import static com.duowan.gaga.ui.setting.SettingFlows.text;
import static com.duowan.gaga.ui.setting.SettingFlows.texts;
import static com.duowan.gaga.ui.setting.SettingFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.contact.ContactListActivity;
import com.duowan.gaga.ui.im.UserChatActivity;
import com.duowan.gaga.ui.setting.SettingFlows;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.Guilds;
import server.Profiles;
import server.StandInServer;

/**
 * Another user's profile: her info, level and guilds; an apply to her (its counter counts
 * to the 100 characters a note may have), and chat once she accepts; the contact list's header.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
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
    public void anotherUsersProfileShowsInfoLevelAndGuildsThenApplyOrChat() {
        // Both users share one password; only the phone number tells the sign-in apart.
        Accounts.User me = accounts.addPhoneUser("13800031001", "viewer", "secret88");
        Accounts.User bea = accounts.addPhoneUser("13800031002", "Bea", "secret88");
        server.profiles.profile(bea.uid).signature = "likes puzzles";
        // The 25 points awarded here are what the test expects to show as "LV2" further down.
        server.profiles.award(bea.uid, Profiles.Score.UserTalk, 25);
        Guilds.Guild guild = server.guilds.create(bea.uid, "Puzzlers");
        app.logIn("13800031001", "secret88");

        UserInfoActivity profile = app.openProfile(bea.uid);
        waitUntil("her info shows", () -> "Bea".equals(text(profile, R.id.anui_name))
                && "likes puzzles".equals(text(profile, R.id.anui_signature)));
        assertEquals("ID:" + bea.uid, text(profile, R.id.anui_uid));
        waitUntil("her level and guild count show", () -> "LV2".equals(text(profile, R.id.anui_level))
                && "(1)".equals(text(profile, R.id.anui_guild_count)));
        // Another user's profile shows no coin or gift row, before and after the friendship.
        assertEquals(View.GONE, profile.findViewById(R.id.anui_user_coin_gift_layout).getVisibility());
        tap(profile, R.id.anui_guild_layout);
        // The guild list is opened from the intent the guild row started, not built by hand.
        UserGuildListActivity guilds = app.open(UserGuildListActivity.class, started(UserGuildListActivity.class));
        AdapterView<?> list = (AdapterView<?>) guilds.findViewById(R.id.user_guild_list);
        waitUntil("her guild is listed", () -> list.getAdapter().getCount() == 1);
        // The list's items are JDb.JGroupInfo, so the guild is matched by gid rather than by name.
        assertEquals(guild.gid, ((JDb.JGroupInfo) list.getAdapter().getItem(0)).gid);

        // Not a friend: she can be asked.
        waitUntil("the apply button shows", () -> profile.findViewById(R.id.anui_apply_btn).getVisibility() == View.VISIBLE);
        tap(profile, R.id.anui_apply_btn);
        Dialog dialog = latestDialog();
        assertEquals("Cancel", ((TextView) dialog.findViewById(R.id.dag_back)).getText().toString());
        assertEquals("Send", ((TextView) dialog.findViewById(R.id.dag_apply)).getText().toString());
        ((TextView) dialog.findViewById(R.id.dag_input)).setText("hi Bea, want to team up tonight?");
        // The counter reads typed characters over the note's limit: the note above is 32
        // characters long, so "32/100".
        assertEquals("32/100", ((TextView) dialog.findViewById(R.id.input_count)).getText().toString());
        assertTrue(dialog.findViewById(R.id.dag_apply).performClick());
        // The apply travels to the server asynchronously, so it is polled for before its remark is
        // read.
        waitUntil("the apply reaches her", () -> !server.contacts.appliesOf(bea.uid).isEmpty());
        assertEquals("hi Bea, want to team up tonight?", server.contacts.appliesOf(bea.uid).get(0).remark);

        // She accepts: the profile turns to a friend's, with chat.
        server.contacts.addFriends(me.uid, bea.uid);
        // Both conditions must hold together: chat appears and apply goes once the friendship
        // reaches the open profile.
        waitUntil("the chat button shows", () -> profile.findViewById(R.id.anui_chat_btn).getVisibility() == View.VISIBLE
                && profile.findViewById(R.id.anui_apply_btn).getVisibility() == View.GONE);
        tap(profile, R.id.anui_chat_btn);
        // The default of 0 never equals a real uid, so a missing "user_id" extra fails here.
        assertEquals(bea.uid, started(UserChatActivity.class).getLongExtra("user_id", 0));

        // The contact list starts with the new-friends row, labelled.
        ContactListActivity contacts = app.openScreen(ContactListActivity.class);
        assertEquals("New friends", texts(((MainTopicListView) contacts.findViewById(R.id.acl_listview)).getRefreshableView()).get(0));
    }
}
