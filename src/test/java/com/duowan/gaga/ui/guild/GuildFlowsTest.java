package com.duowan.gaga.ui.guild;

import static com.duowan.gaga.ui.game.GameAreaHarness.find;
import static com.duowan.gaga.ui.game.GameAreaHarness.opens;
import static com.duowan.gaga.ui.game.GameAreaHarness.row;
import static com.duowan.gaga.ui.game.GameAreaHarness.shown;
import static com.duowan.gaga.ui.game.GameAreaHarness.startedActivity;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitFor;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.game.GameAreaHarness;
import com.duowan.gaga.ui.guild.view.GuildDonateDialog;
import com.duowan.gaga.ui.guild.view.GuildFileListActivity;
import com.duowan.gaga.ui.guild.view.GuildRecentlyIncomeListItem;
import com.duowan.gaga.ui.im.view.ChatPullDownListView;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.setting.userinfo.view.UserGameListItem;
import com.duowan.gagax.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import protocol.GroupApplyResult;
import protocol.GroupGoldCoinRecord;
import protocol.GroupInfo;
import protocol.GroupManagerMsg;
import protocol.GroupMember;
import protocol.GroupMemberRoler;
import protocol.GroupMsg;
import protocol.GroupMsgType;
import protocol.GroupSortBy;
import protocol.PType;
import protocol.SPGroupMsg;
import protocol.UserInfo;
import server.Games;
import server.Guilds;
import server.StandInServer;
import unnamed.ChatMessage;
import unnamed.ChatMsgListAdapter;
import unnamed.DataCaches;
import unnamed.GroupManager;
import unnamed.GuildListModel;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.NetRequests;
import unnamed.QrcodeEncoder;
import unnamed.RequestManager;
import unnamed.Response;
import unnamed.UserModule;

/**
 * The guild jobs from the app's start against the server stand-in: a player logged in on the main
 * screen, his guilds made on the stand-in or through the app, and what the app shows or sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GuildFlowsTest {
    private GameAreaHarness app;
    /**
     * Uid of the logged-in player, read only after login. Guilds made through myGuild are owned by
     * this user.
     */
    private long me;

    /** Remembers the answer to one request. */
    static final class Answer implements RequestManager.RequestCallback {
        /**
         * Volatile so that a write from the callback's thread is seen by the waitFor polling loop
         * without other synchronisation.
         */
        volatile Response response;
        @Override public void onRespond(Response r) { response = r; }
        /**
         * A timeout leaves response null, so waitAnswer treats a timed-out request as never
         * answered.
         */
        @Override public void onTimeOut(Response r) { }
    }

    @Before
    public void setUp() throws Exception {
        app = new GameAreaHarness();
        // Login and the main screen must be in place before the uid is read on the next line.
        app.loggedInMain(0);
        me = app.uid;
    }

    @After
    public void tearDown() throws Exception {
        // Releases the harness so the next test's setUp starts from a new one.
        app.close();
    }

    /**
     * Polls until the callback has stored a response, then returns the same Answer so the caller
     * can read its body. The request must already have been sent with this Answer as its callback.
     */
    private Answer waitAnswer(String what, Answer a) {
        waitFor(what, () -> a.response != null);
        return a;
    }

    /**
     * Looked up on every call rather than cached, so each call sees whatever handler guildTag
     * holds at that moment.
     */
    private static ModuleCallbacks.GroupOperationCallbacks guilds() {
        return LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
    }

    /** A guild I own on the stand-in, in my synced list. */
    private Guilds.Guild myGuild(String name) {
        Guilds.Guild g = app.server.guilds.create(me, name);
        LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).onRevisionHint(0L);
        waitFor("my guild in my list", () -> LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).findGroup(g.gid) != null);
        return g;
    }

    private long otherUser(String phone) {
        // Adds a phone account with the shared harness password and returns only its uid, which
        // the tests use as the other member.
        return app.server.accounts.addPhoneUser(phone, "Other" + phone, GameAreaHarness.PASSWORD).uid;
    }

    @Test
    public void hotListSearchApplyAndOwnerApproves() {
        long other = otherUser("13700000001");
        Guilds.Guild theirs = app.server.guilds.create(other, "Night Owls");
        LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadGroupList(GroupSortBy.GroupSortByNewHot, null);
        GuildListModel model = ModuleHolders.guildListHolder.getAs(GuildListModel.class);
        waitFor("new guilds list", () -> !model.GroupListByNewHot.isEmpty() && model.GroupListByNewHot.get(0).gid == theirs.gid);
        guilds().applyGroup(theirs.gid, "let me in", null);
        waitFor("join request at the owner", () -> app.server.contacts.joinRequest(theirs.gid, 1) != null);
        assertEquals("let me in", app.server.contacts.joinRequest(theirs.gid, 1).remark);

        Guilds.Guild mine = myGuild("Early Birds");
        // The other user asks to join my guild, naming me as the recipient, so the notice should
        // reach my message centre.
        app.server.contacts.requestToJoin(mine.gid, other, "hello", java.util.Collections.singletonList(me));
        // The request reaches my message centre as a notice in the guild's apply folder.
        ModuleCallbacks.NoticeCenterCallbacks center = LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class);
        // Notice key built from the guild id. The lookup below succeeds only once the message
        // centre has stored the notice under exactly this key.
        String key = "MC://G/" + mine.gid + "/M/1";
        waitFor("join request in my message centre", () -> center.getNotice(key) != null);
        GroupManagerMsg apply = center.getNotice(key).messageOf(GroupManagerMsg.class);
        assertEquals("hello", apply.remark);
        assertEquals(other, (long) apply.user.uid);
        Answer a = new Answer();
        LogTags.guildManagerTag.getHandlerAs(ModuleCallbacks.GroupApplyCallbacks.class).disposeGroupApply(mine.gid,
                apply, GroupApplyResult.ApplyPassed, a);
        waitAnswer("dispose answer", a);
        assertTrue(mine.members.containsKey(other));
    }

    @Test
    public void createGuildAndEmptyNameRefused() {
        CreateGuildActivity create = Robolectric.buildActivity(CreateGuildActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.guild_name_text)).setText("   ");
        // Calls the screen's create handler directly, passing the name field as the clicked view,
        // instead of tapping a button.
        create.onCreate(create.findViewById(R.id.guild_name_text));
        assertEquals(create.getString(R.string.guild_name_empty), ShadowToast.getTextOfLatestToast());

        Answer a = new Answer();
        guilds().createGroup("Red Team", "we play", "http://127.0.0.1/logo.png", null, new ArrayList<>(), a);
        waitAnswer("create answer", a);
        assertTrue(a.response.getBody().groupCreateRes.success);
        long gid = a.response.getBody().groupCreateRes.group.gid;
        assertEquals("Red Team", app.server.guilds.guild(gid).name);
        assertEquals(me, app.server.guilds.guild(gid).ownerid);
    }

    @Test
    public void detailChatSendAndReceive() {
        Guilds.Guild g = myGuild("Chatters");
        GuildDetailActivity detail = Robolectric.buildActivity(GuildDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuildDetailActivity.class).putExtra("guild_id", g.gid)).setup().get();
        // Also stops waiting if the screen is closing. The next assertion then fails at once
        // instead of the wait running out.
        waitFor("detail pages", () -> detail.findViewById(R.id.agd_pager) != null || detail.isFinishing());
        assertFalse(detail.isFinishing());
        ChatMessage msg = ChatMessage.createNoticeMessage(com.duowan.gaga.module.msg.MessageTypes.MessageSubType.MessageSubType_Text, null, "hi all", g.gid);
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(msg);
        waitFor("message stored", () -> g.messages.size() == 1);
        assertEquals("hi all", g.messages.get(0).message);
    }

    @Test
    public void editGuildInfo() {
        Guilds.Guild g = myGuild("Old Name");
        Answer a = new Answer();
        guilds().modifyGroupInfo(new GroupInfo.Builder().gid(g.gid).name("New Name").intro("new intro").build(), a);
        waitAnswer("modify answer", a);
        assertEquals("New Name", app.server.guilds.guild(g.gid).name);
        assertEquals("new intro", app.server.guilds.guild(g.gid).intro);
    }

    @Test
    public void membersRolesAndKick() {
        Guilds.Guild g = myGuild("Members");
        long other = otherUser("13700000002");
        app.server.guilds.addMember(g.gid, other);
        Answer a = new Answer();
        LogTags.guildManagerTag.getHandlerAs(ModuleCallbacks.GroupApplyCallbacks.class).modifyGroupMember(g.gid,
                new GroupMember.Builder().user(new UserInfo.Builder().uid(other).build()).roler(GroupMemberRoler.GroupMemberRoler_Manager).build(), a);
        waitAnswer("role answer", a);
        assertEquals(GroupMemberRoler.GroupMemberRoler_Manager, g.roleOf(other));
        LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).kickMember(g.gid, new UserInfo.Builder().uid(other).build());
        waitFor("member kicked", () -> !g.members.containsKey(other));
    }

    @Test
    public void ownerCannotQuit() {
        Guilds.Guild g = myGuild("Stay");
        // One-element array because the lambda can only assign into an effectively final local's
        // contents.
        protocol.Result[] answer = new protocol.Result[1];
        // The cast fixes which listener type the lambda implements.
        guilds().quitGroup(g.gid, (unnamed.GroupState.QuitResultListener) (gid, result) -> answer[0] = result);
        waitFor("quit answer", () -> answer[0] != null);
        assertFalse(answer[0].success);
        // The owner's quit must be refused with the GroupOwner code and must leave the owner in
        // the member map.
        assertEquals(protocol.ErrCode.GroupOwner, answer[0].code);
        assertTrue(g.members.containsKey(me));
    }

    @Test
    public void noticeWrittenAndRead() {
        Guilds.Guild g = myGuild("Notices");
        SendGroupMsgNoticeActivity send = Robolectric.buildActivity(SendGroupMsgNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendGroupMsgNoticeActivity.class).putExtra("guild_id", g.gid)).setup().get();
        ((TextView) send.findViewById(R.id.asgmn_input)).setText("meet at 8");
        // Sends whatever the input field holds, through the screen's static accessor rather than a
        // click.
        SendGroupMsgNoticeActivity.accessSendGroupNotice(send);
        waitFor("notice stored", () -> g.messages.size() == 1);
        assertEquals(GroupMsgType.GroupMsgNotice, g.messages.get(0).msgtype);
        Answer a = new Answer();
        // Searches the latest guild messages. The body is expected to hold just the one notice
        // sent above.
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).searchLatest(g.gid, a);
        waitAnswer("notice history", a);
        assertEquals(1, a.response.getBody().groupMsgSearchRes.msgs.size());

        // The history screen lists the notice; the user writes another from it and comes back to
        // see it, then closes the screen; opening it again lists a third, which the closed one
        // does not take.
        ActivityController<GuildGroupMsgActivity> history = Robolectric.buildActivity(GuildGroupMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuildGroupMsgActivity.class).putExtra("guild_id", g.gid)).setup();
        // Reads the count from the first history screen's list adapter each time it is called. It
        // keeps working after that screen is destroyed, which the last assertion relies on.
        IntSupplier listed = () -> GuildGroupMsgActivity.getListView(history.get()).getRefreshableView().getAdapter().getCount();
        waitFor("the notice in the history", () -> listed.getAsInt() > 0);
        int one = listed.getAsInt();
        // Stops the screen without destroying it, so the notice sent next can only appear after
        // the restart below.
        history.pause().stop();
        ((TextView) send.findViewById(R.id.asgmn_input)).setText("bring potions");
        SendGroupMsgNoticeActivity.accessSendGroupNotice(send);
        waitFor("second notice stored", () -> g.messages.size() == 2);
        // Restarting is expected to refresh the list to exactly one more row than before.
        history.restart().start().resume();
        waitFor("the second notice in the history", () -> listed.getAsInt() == one + 1);
        // Destroying the screen should stop its list from taking further notices.
        history.pause().stop().destroy();
        ((TextView) send.findViewById(R.id.asgmn_input)).setText("raid moved to 9");
        SendGroupMsgNoticeActivity.accessSendGroupNotice(send);
        waitFor("third notice stored", () -> g.messages.size() == 3);
        GuildGroupMsgActivity again = Robolectric.buildActivity(GuildGroupMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuildGroupMsgActivity.class).putExtra("guild_id", g.gid)).setup().get();
        // A newly opened history shows both later notices. The destroyed one must still count one
        // + 1.
        waitFor("the third notice in the history", () -> GuildGroupMsgActivity.getListView(again).getRefreshableView().getAdapter().getCount() == one + 2);
        assertEquals("the closed history took a notice", one + 1, listed.getAsInt());
    }

    @Test
    public void shareFileLinkListAndDelete() {
        Guilds.Guild g = myGuild("Files");
        ChatMessage link = ChatMessage.createShareLinkMessage(g.gid, "map.zip", "http://127.0.0.1/map.zip");
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(link);
        waitFor("link stored", () -> g.messages.size() == 1);
        // Only opening the file list loads the guild's share links into its GroupState cache,
        // which the next wait reads.
        Robolectric.buildActivity(GuildFileListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuildFileListActivity.class).putExtra("guild_id", g.gid)).setup();
        DataCaches.GroupState state = DataCaches.GroupState.ofGid(g.gid);
        waitFor("link listed", () -> state.sharelinks.size() == 1);
        Answer a = new Answer();
        LogTags.guildMsgAppTag.getHandlerAs(ModuleCallbacks.GroupAppCallbacks.class).destroyAppInGroup(g.messages.get(0).revision, g.gid, a);
        waitAnswer("delete answer", a);
        assertTrue(g.destroyedMsgs.contains(g.messages.get(0).revision));
    }

    @Test
    public void qrCardSavedToPng() throws Exception {
        Guilds.Guild g = myGuild("QR");
        // Encodes a text QR code at size 200, which is expected to give a bitmap 200 pixels wide.
        Bitmap qr = new QrcodeEncoder("app.example/g/" + g.gid, null, "TEXT_TYPE", "QR_CODE", 200).encode();
        assertNotNull(qr);
        assertEquals(200, qr.getWidth());
        GuildQrcodeActivity card = Robolectric.buildActivity(GuildQrcodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuildQrcodeActivity.class).putExtra("guild_id", g.gid)).setup().get();
        // Creates the image directory first so the save below has somewhere to write.
        new File(unnamed.FileManager.getImageDir()).mkdirs();
        GuildQrcodeActivity.saveQrcode(card, qr);
        // The toast must begin with the save-to-local text, and the file must be named after the
        // guild id as qrcode_<gid>.png.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(card.getString(R.string.save_to_local_as)));
        assertTrue(new File(unnamed.FileManager.getImagePath("qrcode_" + g.gid + ".png")).exists());
    }

    @Test
    public void levelAndFortuneRankings() {
        Guilds.Guild g = myGuild("Rich");
        Answer c = new Answer();
        // Check-in is the only earning here, so the weekly ranking should hold one record: me with
        // Guilds.BONUS[0] coins.
        LogTags.guildTag.getHandlerAs(GroupManager.class).rewardCheckIn(g.gid, c);
        waitAnswer("check-in", c);
        Answer a = new Answer();
        // Fetching weekContribution fills the same-named list in the guild's GroupState cache,
        // which is then read directly.
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchGoldCoinHistory(g.gid, "weekContribution", a);
        waitAnswer("week ranking", a);
        DataCaches.GroupState state = DataCaches.GroupState.ofGid(g.gid);
        assertEquals(1, state.weekContribution.size());
        GroupGoldCoinRecord top = state.weekContribution.get(0);
        assertEquals(me, (long) top.groupMember.user.uid);
        assertEquals(Guilds.BONUS[0], (int) top.goldcoins);
    }

    @Test
    public void checkInAndDonate() {
        Guilds.Guild g = myGuild("Donors");
        Answer c = new Answer();
        LogTags.guildTag.getHandlerAs(GroupManager.class).rewardCheckIn(g.gid, c);
        waitAnswer("check-in", c);
        assertEquals(Guilds.BONUS[0], app.server.guilds.coinsOf(me));
        Answer again = new Answer();
        // A second check-in in the same guild must come back unsuccessful and must not change my
        // coins.
        LogTags.guildTag.getHandlerAs(GroupManager.class).rewardCheckIn(g.gid, again);
        waitAnswer("second check-in", again);
        assertFalse(again.response.getBody().userGoldCoinIncrRes.result.success);
        Answer d = new Answer();
        // Donating 3 leaves me with BONUS[0] − 3 coins. The guild's total is asserted as the
        // check-in bonus plus the 3 donated.
        LogTags.usrTag.getHandlerAs(UserModule.class).donateGroupCoin(g.gid, 3, d);
        waitAnswer("donation", d);
        assertEquals(Guilds.BONUS[0] - 3, app.server.guilds.coinsOf(me));
        assertEquals(Guilds.BONUS[0] + 3, g.goldcoins);
        assertTrue(Ln.isLoggedOnline());

        // The second and third gift bonus tiers each show their own label in the recent income.
        synchronized (app.server.guilds) {
            for (GroupGoldCoinRecord.Type t : new GroupGoldCoinRecord.Type[]{GroupGoldCoinRecord.Type.GiftBonus2, GroupGoldCoinRecord.Type.GiftBonus3}) {
                // Zero-coin records stamped in seconds. Only their type matters, because each type
                // should be shown with its own label.
                g.income.add(new GroupGoldCoinRecord.Builder().createTime(System.currentTimeMillis() / 1000).goldcoins(0)
                        .groupMember(g.members.get(me)).type(t).build());
            }
        }

        // The rest is given from the fortune screen's dialog, whose field is cleared before the
        // answer comes.
        GuildFortuneActivity fortune = Robolectric.buildActivity(GuildFortuneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuildFortuneActivity.class).putExtra("guild_id", g.gid)).setup().get();
        // Each tier's record must appear as an income row whose text is its label string.
        row(fortune.getWindow().getDecorView(), GuildRecentlyIncomeListItem.class, fortune.getString(R.string.gift_bonus_80));
        row(fortune.getWindow().getDecorView(), GuildRecentlyIncomeListItem.class, fortune.getString(R.string.gift_bonus_100));
        // The donate button sits in the title bar, and the wait returns it once it exists.
        View donate = waitForView("the donate button", () -> fortune.findViewById(R.id.title_right_btn));
        assertTrue(donate.performClick());
        GuildDonateDialog dialog = (GuildDonateDialog) ShadowDialog.getLatestDialog();
        int left = Guilds.BONUS[0] - 3;
        waitFor("my coins in the dialog", () -> String.valueOf(left).contentEquals(dialog.mMyGoldCoins.getText()));
        dialog.mDonateGoldCoins.setText(String.valueOf(left));
        assertTrue(dialog.findViewById(R.id.guild_donate_confirm).performClick());
        // Clears the field right after the click, so the test passes only if the dialog used the
        // amount read when confirm was pressed.
        dialog.mDonateGoldCoins.setText("");
        waitFor("the donation from the dialog", () -> !dialog.isShowing());
        assertEquals(0, app.server.guilds.coinsOf(me));
        assertEquals(0, LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(me, false).goldcoins);
    }

    @Test
    public void guildInfoAndGameListShowTheMainGamesByName() {
        // The guild's owner is another user, and the game added to its list is expected to be
        // shown by its name.
        Games.Game tanks = app.server.games.addGame("Tank Wars", "com.example.tanks", new byte[]{1});
        Guilds.Guild g = app.server.guilds.create(otherUser("13700000003"), "Tankers");
        g.games.add(tanks.id);
        GuildInfoActivity info = Robolectric.buildActivity(GuildInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuildInfoActivity.class).putExtra("guild_id", g.gid)).setup().get();
        waitFor("the main game's name", () -> shown(info.getWindow().getDecorView(), "Tank Wars") != null);
        // Clicking the game area should start the games screen. startedActivity returns that
        // intent, which is then built into a real activity.
        assertTrue(info.findViewById(R.id.agi_game_ly).performClick());
        GuildGameListActivity games = Robolectric.buildActivity(GuildGameListActivity.class,
                startedActivity("the guild's games", opens(GuildGameListActivity.class))).setup().get();
        waitFor("the game's row", () -> find(games.getWindow().getDecorView(), UserGameListItem.class,
                v -> shown(v, "Tank Wars") != null) != null);
    }

    @Test
    public void memberBackFromLogoutSeesAllMessagesAndTheChatStopsAsking() {
        long other = otherUser("13700000004");
        // The stand-in's second guild: the phone's store keeps the first one's messages from this class's other tests.
        app.server.guilds.create(other, "Elsewhere");
        Guilds.Guild g = app.server.guilds.create(other, "Returners");
        app.server.guilds.addMember(g.gid, me);
        waitFor("the guild in my list", () -> LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).findGroup(g.gid) != null);
        LoginFlows.logout();
        for (String text : new String[]{"one", "two", "three"}) {
            // Revisions follow the list size, so the three messages get revisions 1, 2 and 3 in
            // order.
            g.messages.add(new GroupMsg.Builder().revision((long) g.messages.size() + 1).message(text)
                    .msgtype(GroupMsgType.GroupMsgNormal).timestamp(System.currentTimeMillis() / 1000)
                    .groupmember(g.members.get(other)).build());
        }
        AtomicInteger asks = new AtomicInteger();
        StandInServer.Handler list = app.server.handler(PType.PGroupMsg, SPGroupMsg.PGroupMsgListReq);
        app.server.handle(PType.PGroupMsg, SPGroupMsg.PGroupMsgListReq, ex -> { asks.incrementAndGet(); list.handle(ex); });
        // Logs back in with the harness password. The wait below confirms that the uid matches the
        // original one.
        NetRequests.loginWithPhone("13900000000", GameAreaHarness.PASSWORD);
        waitFor("my login again", () -> Ln.isLoggedOnline() && Ln.getLoginUid() == me);

        // Marks the guild chat as entered before its screen opens.
        Ln.enterGroupChat(g.gid);
        GuildDetailActivity chat = Robolectric.buildActivity(GuildDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuildDetailActivity.class).putExtra("guild_id", g.gid)).setup().get();
        waitFor("the guild's chat", () -> find(chat.getWindow().getDecorView(), ChatPullDownListView.class, v -> true) != null);
        ChatMsgListAdapter shown = ChatPullDownListView.getMsgAdapter(find(chat.getWindow().getDecorView(), ChatPullDownListView.class, v -> true));
        waitFor("all three messages", () -> shown.getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(g.messages.get(i).message, shown.getMsg(i).parsedContent.getMessage());
        }
        // Once the chat has settled, it asks no more while it stays open.
        long settled = System.currentTimeMillis() + 1000;
        waitFor("the chat settled", () -> System.currentTimeMillis() > settled);
        int asked = asks.get();
        long later = System.currentTimeMillis() + 2000;
        waitFor("a while with the chat open", () -> System.currentTimeMillis() > later);
        assertEquals(asked, asks.get());
    }
}
