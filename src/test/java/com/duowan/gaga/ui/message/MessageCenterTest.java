package com.duowan.gaga.ui.message;

import static com.duowan.gaga.ui.login.LoginFlows.started;
import static com.duowan.gaga.ui.login.LoginFlows.tap;
import static com.duowan.gaga.ui.login.LoginFlows.toast;
import static com.duowan.gaga.ui.login.LoginFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.GagaApp;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.contact.ContactListActivity;
import com.duowan.gaga.ui.guild.GuildSettingActivity;
import com.duowan.gaga.ui.im.PublicAccountChatActivity;
import com.duowan.gaga.ui.im.UserChatActivity;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.message.view.ApplyMessageFolderItem;
import com.duowan.gaga.ui.message.view.MainMessageApplyFolderItem;
import com.duowan.gaga.ui.message.view.MainMessageGuildItem;
import com.duowan.gaga.ui.message.view.MainMessageListView;
import com.duowan.gaga.ui.message.view.MainMessageSystemFolderItem;
import com.duowan.gaga.ui.message.view.MainMessageUserItem;
import com.duowan.gaga.ui.notification.NotificationActivity;
import com.duowan.gaga.ui.notification.NotificationID;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import protocol.GroupApplyResult;
import protocol.GroupInfo;
import protocol.GroupListIncrement;
import protocol.GroupMember;
import protocol.GroupMsg;
import protocol.GroupMsgType;
import protocol.MsgPush;
import protocol.MsgPushType;
import protocol.PType;
import protocol.ProtoBody;
import protocol.RoleType;
import protocol.UserInfo;
import protocol.UserMsg;
import server.Accounts;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.SettingsStore;

/**
 * The message centre against the server stand-in, with the server pushing what other accounts
 * did: the message tab's conversations and folders, the apply folder with guild applications
 * answered on the dispose screen, the system folder, and a message notification tapped while the
 * app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private LoginFlows app;
    private Accounts accounts;
    private Accounts.User me;
    private Accounts.User bea;
    /** Each test's own guild, since the app's modules outlive a test. */
    private long guild;
    /** Accounts the earlier tests in this process made. */
    private static int accountsBefore;

    @Before
    public void setUp() throws Exception {
        app = new LoginFlows();
        accounts = app.server.accounts;
        // Each test gets a fresh stand-in, which hands out uids from the first again, while the
        // app's process keeps what it cached for the earlier tests' uids. A real server never
        // gives out a uid twice, so this test's accounts come after the earlier tests' ones.
        for (int i = 0; i < accountsBefore; i++) {
            // For example, i = 7 gives "13900190007". Four digits keep up to 10000 padding numbers
            // distinct, and the 1390019 prefix keeps them clear of the tests' own 1380 numbers.
            accounts.addPhoneUser(String.format("1390019%04d", i), "earlier", "secret88");
        }
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void tabListsConversationsNewestFirstOpensAndDismisses() {
        logInWithFriend("13800021001", "13800021002");
        // Each test uses a different guild id (501, 502), since the app keeps state across tests.
        guild = 501;
        // Times are in seconds. The user message at now + 20 is newer than the guild one at now +
        // 10, so the user's row comes first.
        long now = System.currentTimeMillis() / 1000;
        pushJoinedGuild();
        app.server.contacts.requestToJoin(guild, bea.uid, "let me in", Arrays.asList(me.uid));
        pushGuildMessage("hello guild", now + 10);
        pushUserMessage("hello me", now + 20);

        ListView rows = messageTab();
        // The tab's count runs one above its conversations, which start at child 1.
        waitUntil("four conversations are listed", () -> rows.getAdapter().getCount() == 5);
        layOut(rows);
        assertTrue(rows.getChildAt(1) instanceof MainMessageUserItem);
        assertEquals("Bea", text(rows.getChildAt(1), R.id.mmli_name));
        assertEquals("hello me", text(rows.getChildAt(1), R.id.mmli_message));
        assertEquals("1", text(rows.getChildAt(1), R.id.mmli_unread));
        assertTrue(rows.getChildAt(2) instanceof MainMessageGuildItem);
        assertEquals("Raiders", text(rows.getChildAt(2), R.id.mmli_name));
        // The two folders' order is not fixed, only that both are there.
        List<Class<?>> folders = Arrays.asList(rows.getChildAt(3).getClass(), rows.getChildAt(4).getClass());
        assertTrue(folders.contains(MainMessageApplyFolderItem.class));
        assertTrue(folders.contains(MainMessageSystemFolderItem.class));

        // Opening the user's conversation opens the chat with him.
        assertTrue(rows.getChildAt(1).performClick());
        assertEquals(bea.uid, started(UserChatActivity.class).getLongExtra("user_id", 0));
        waitUntil("the chat has read its stored messages", () -> Ln.getUserSession(bea.uid).isLoaded());
        // Dismissing the guild's removes it.
        assertTrue(rows.getChildAt(2).findViewById(R.id.expand_view).performClick());
        waitUntil("the guild conversation is gone", () -> rows.getAdapter().getCount() == 4);
    }

    @Test
    public void foldersListNoticesAndGuildApplicationsAreAnsweredOnTheServer() {
        logInWithFriend("13800022001", "13800022002");
        Accounts.User cid = user("13800022003", "Cid");
        guild = 502;
        pushJoinedGuild();
        // The tab is opened before the applications arrive, so it has to update as they come.
        ListView tab = messageTab();
        app.server.contacts.requestToJoin(guild, bea.uid, "let me in", Arrays.asList(me.uid));
        // As on the tab, the count is one above the rows shown.
        waitUntil("both folders are listed", () -> tab.getAdapter().getCount() == 3);
        app.server.contacts.requestToJoin(guild, cid.uid, "me too", Arrays.asList(me.uid));
        waitUntil("the apply folder holds two", () -> {
            // Rows are rebuilt as data arrives, so the list is laid out again on every check
            // before the badge is read.
            layOut(tab);
            return "2".equals(text(child(tab, MainMessageApplyFolderItem.class), R.id.mmli_unread));
        });

        // The apply folder lists both applications; Bea's is approved, Cid's rejected.
        assertTrue(child(tab, MainMessageApplyFolderItem.class).performClick());
        ApplyMessageFolderActivity folder = app.open(ApplyMessageFolderActivity.class, started(ApplyMessageFolderActivity.class));
        ListView applies = (ListView) ((PullToRefreshListView) folder.findViewById(R.id.apmf_listview)).getRefreshableView();
        waitUntil("both applications are listed", () -> applies.getAdapter().getCount() == 2);
        dispose(applies, "Bea", "let me in", R.id.agd_passed_btn);
        waitUntil("Bea's application is gone", () -> applies.getAdapter().getCount() == 1);
        dispose(applies, "Cid", "me too", R.id.agd_reject_btn);
        // Join requests are numbered in the order they were made: 1 is Bea's and 2 is Cid's.
        assertEquals(GroupApplyResult.ApplyPassed, app.server.contacts.joinRequest(guild, 1).result);
        assertEquals(GroupApplyResult.ApplyReject, app.server.contacts.joinRequest(guild, 2).result);
        // Only the system folder is left, plus the extra count.
        waitUntil("the empty apply folder left the tab", () -> tab.getAdapter().getCount() == 2);

        // The system folder tells of joining the guild; the notice can be dismissed.
        layOut(tab);
        assertTrue(child(tab, MainMessageSystemFolderItem.class).performClick());
        SystemMessageFolderActivity system = app.open(SystemMessageFolderActivity.class, started(SystemMessageFolderActivity.class));
        ListView notices = (ListView) ((PullToRefreshListView) system.findViewById(R.id.asmf_listview)).getRefreshableView();
        // Count 2 for one notice, which sits at child 1.
        waitUntil("the notice is listed", () -> notices.getAdapter().getCount() == 2);
        layOut(notices);
        assertEquals("Raiders", text(notices.getChildAt(1), R.id.mmli_name));
        assertEquals(system.getString(R.string.apply_passed_the_guild), text(notices.getChildAt(1), R.id.mmli_message));
        assertTrue(notices.getChildAt(1).findViewById(R.id.expand_view).performClick());
        waitUntil("the notice is dismissed", () -> notices.getAdapter().getCount() == 1);
    }

    @Test
    public void tappingAMessageNotificationOpensTheChat() {
        logInWithFriend("13800023001", "13800023002");
        Context context = RuntimeEnvironment.getApplication();
        leaveForHome();

        pushUserMessage("are you there?", System.currentTimeMillis() / 1000);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = NotificationID.E_NormalMsg.getOrdinal();
        waitUntil("a notification is posted", () -> shadowOf(manager).getNotification(id) != null);
        Notification notification = shadowOf(manager).getNotification(id);
        // The tap goes to NotificationActivity, which forwards to the chat.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());

        // The pending intent is not fired by Robolectric, so the test opens its saved intent.
        NotificationActivity trampoline = app.open(NotificationActivity.class, tapped);
        assertEquals(bea.uid, started(UserChatActivity.class).getLongExtra("user_id", 0));
        assertTrue(trampoline.isFinishing());
        // The notification is cleared once it has been tapped.
        assertEquals(null, shadowOf(manager).getNotification(id));
    }

    @Test
    public void aGuildMutedOnItsSettingsStaysQuietAfterTheUserComesBack() {
        logInWithFriend("13800023101", "13800023102");
        guild = app.server.guilds.create(me.uid, "Raiders").gid;
        long now = System.currentTimeMillis() / 1000;
        pushJoinedGuild();
        // The first message has revision 1. The later one has 2, so it comes after this one.
        pushGuildMessage("hello guild", now + 10, 1L);
        String key = "MC://G/" + guild;
        ModuleCallbacks.NoticeCenterCallbacks centre = LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class);
        waitUntil("the guild's chat is in the message centre", () -> centre.getNotice(key) != null);
        // The user turns the guild's messages off on its settings screen.
        Context context = RuntimeEnvironment.getApplication();
        GuildSettingActivity settings = app.open(GuildSettingActivity.class, new Intent(context, GuildSettingActivity.class)
                .putExtra("guild_id", guild).putExtra("guild_setting_gname", "Raiders").putExtra("guild_setting_owid", me.uid));
        CompoundButton receive = (CompoundButton) settings.findViewById(R.id.guild_msg_switch_btn);
        receive.performClick();
        // Unchecked means the guild's messages are off.
        assertFalse(receive.isChecked());
        // Bea signs in on the phone and then the user again, so the message centre is read back
        // from the user's database.
        app.logIn("13800023102", "secret88");
        app.logIn("13800023101", "secret88");
        waitUntil("the guild's chat is read back", () -> centre.getNotice(key) != null);
        leaveForHome();

        pushGuildMessage("still there?", now + 20, 2L);
        waitUntil("the guild's chat has the new message", () -> centre.getNotice(key).message.contains("still there?"));
        // Time is let pass so that any notification would already have been posted before checking
        // there is none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(NotificationID.E_NormalMsg.getOrdinal()));
    }

    @Test
    public void aPublicAccountsRowOpensThePublicAccountChat() {
        logInWithFriend("13800024001", "13800024002");
        Accounts.User news = user("13800024003", "News");
        // The broadcast role makes News a public account, so its row opens the public account
        // chat.
        app.server.profiles.profile(news.uid).roletype = RoleType.RoleType_Broadcast.getValue();
        ListView rows = messageTab();
        app.server.userMessages.send(news.uid, me.uid, "today's news", null);
        waitUntil("the public account's conversation is listed", () -> rows.getAdapter().getCount() == 2);
        layOut(rows);
        assertEquals("News", text(rows.getChildAt(1), R.id.mmli_name));
        assertTrue(rows.getChildAt(1).performClick());
        assertEquals(news.uid, started(PublicAccountChatActivity.class).getLongExtra("user_id", 0));
        waitUntil("the chat has read its stored messages", () -> Ln.getUserSession(news.uid).isLoaded());
    }

    private void logInWithFriend(String myPhone, String friendPhone) {
        me = user(myPhone, "me");
        bea = user(friendPhone, "Bea");
        app.server.contacts.addFriends(me.uid, bea.uid);
        app.logIn(myPhone, "secret88");
    }

    /**
     * Leaves no quiet gap from alerts of earlier tests, once the login has set up this user's
     * settings on the working thread; then the user leaves the app for the phone's home screen.
     */
    private static void leaveForHome() {
        AtomicBoolean settingsReady = new AtomicBoolean();
        // A task posted to the working thread runs after what was queued before it. Once it has
        // run, the login's settings setup is done.
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, () -> settingsReady.set(true));
        waitUntil("the user's settings are set up", settingsReady::get);
        // Set after that setup so the setup cannot overwrite it. Zero leaves no minimum gap
        // between alerts.
        SettingsStore.setValue("Key_Setting_Notification_MinInterval", 0L);
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        // IMPORTANCE_CACHED with the launcher as top task is how the app's process and tasks look
        // from the home screen.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(home));
        // Set up before a screen stops, so that whatever the app reads then shows it in the
        // background.
        Robolectric.buildActivity(ContactListActivity.class).setup().pause().stop().destroy();
        waitUntil("the app is in the background", () -> !GagaApp.initialized);
    }

    private Accounts.User user(String phone, String nick) {
        // This counts every account this class's tests add, including this one, so the next test
        // pads past them.
        accountsBefore++;
        return accounts.addPhoneUser(phone, nick, "secret88");
    }

    /** Opens the app's main screen on its message tab. */
    private ListView messageTab() {
        MainActivity main = app.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("data_pager_index", 3));
        List<View> found = new ArrayList<>();
        collect(main.getWindow().getDecorView(), MainMessageListView.class, found);
        // Exactly one message list is expected on the main screen.
        assertEquals(1, found.size());
        return (ListView) ((MainMessageListView) found.get(0)).getRefreshableView();
    }

    /** Opens the application from name on the dispose screen and answers it with the button. */
    private void dispose(ListView applies, String name, String remark, int button) {
        layOut(applies);
        View row = null;
        // There is no break, so with two matching names the last row wins.
        for (int i = 0; i < applies.getChildCount(); i++) {
            if (name.equals(text(applies.getChildAt(i), R.id.amfi_name))) {
                row = applies.getChildAt(i);
            }
        }
        assertTrue(row instanceof ApplyMessageFolderItem);
        assertTrue(row.performClick());
        GuildDisposeActivity screen = app.open(GuildDisposeActivity.class, started(GuildDisposeActivity.class));
        assertEquals(remark, text(screen.getWindow().getDecorView(), R.id.agd_apply_message));
        tap(screen, button);
        waitUntil("answered", () -> screen.getString(R.string.handle_success).equals(toast())
                && screen.findViewById(button).getVisibility() == View.GONE);
        // Reset so the next answer waits for its own success toast, not this one.
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** The server tells the phone it joined the guild "Raiders". */
    private void pushJoinedGuild() {
        GroupListIncrement inc = new GroupListIncrement.Builder().revision(1L).type(GroupListIncrement.GroupListIncrementType.GroupJoined)
                .group(new GroupInfo.Builder().gid(guild).name("Raiders").ownerid(me.uid).build()).build();
        push(new ProtoBody.Builder().msgPush(update(MsgPushType.PPushGroupListUpdate).revision(1L).gid(guild).build())
                .groupListIncrement(inc).build());
    }

    /** The server delivers a message Bea posted in the guild. */
    private void pushGuildMessage(String text, long time) {
        pushGuildMessage(text, time, 1L);
    }

    private void pushGuildMessage(String text, long time, long revision) {
        GroupMsg msg = new GroupMsg.Builder().revision(revision).message(text).timestamp(time).msgtype(GroupMsgType.GroupMsgNormal)
                .groupmember(new GroupMember.Builder().user(beaInfo()).build()).build();
        push(new ProtoBody.Builder().msgPush(update(MsgPushType.PPushGroupMsgUpdate).revision(revision).gid(guild).build())
                .groupMsg(msg).build());
    }

    /** The server delivers a message Bea sent to the phone's user. */
    private void pushUserMessage(String text, long time) {
        UserMsg msg = new UserMsg.Builder().revision(1L).message(text).timestamp(time).userinfo(beaInfo()).build();
        push(new ProtoBody.Builder().msgPush(update(MsgPushType.PPushUserMsgUpdate).revision(1L).uid(me.uid)
                .peeruid(bea.uid).build()).userMsg(msg).build());
    }

    private MsgPush.Builder update(MsgPushType type) {
        return new MsgPush.Builder().pushtype(type);
    }

    private UserInfo beaInfo() {
        return new UserInfo.Builder().uid(bea.uid).nick("Bea").build();
    }

    private void push(ProtoBody body) {
        assertEquals(1, app.server.push(me.uid, PType.PPush.getValue(), 0, body));
    }

    private static View child(ListView rows, Class<? extends View> type) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (type.isInstance(rows.getChildAt(i))) {
                return rows.getChildAt(i);
            }
        }
        // Only rows currently laid out are searched.
        throw new AssertionError("no row of " + type.getSimpleName());
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        // A match is not searched further for nested matches.
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static String text(View view, int id) {
        TextView text = (TextView) view.findViewById(id);
        assertNotNull(text);
        return text.getText().toString();
    }

    private static void layOut(ListView list) {
        // A ListView makes children only for rows that fit, so the frame is 2000 px tall to hold
        // every row these tests list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }
}
