package com.duowan.gaga.ui.gift;

import static com.duowan.gaga.ui.game.GameAreaHarness.find;
import static com.duowan.gaga.ui.game.GameAreaHarness.opens;
import static com.duowan.gaga.ui.game.GameAreaHarness.shown;
import static com.duowan.gaga.ui.game.GameAreaHarness.startedActivity;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitFor;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.ViewPager.BaseTabPagerIndicator;
import com.duowan.gaga.ui.dialog.BookGiftSuccessDialog;
import com.duowan.gaga.ui.dialog.GetGuildGiftDialog;
import com.duowan.gaga.ui.dialog.TaoGiftCodeDialog;
import com.duowan.gaga.ui.dialog.UserTreasureBoxDialog;
import com.duowan.gaga.ui.game.GameAreaHarness;
import com.duowan.gaga.ui.guild.GuildGiftListActivity;
import com.duowan.gaga.ui.login.LoginSignDialog;
import com.duowan.gaga.ui.gift.view.GameGiftActivity;
import com.duowan.gaga.ui.gift.view.GameGiftBookListItem;
import com.duowan.gaga.ui.gift.view.GiftGuildListItem;
import com.duowan.gaga.ui.gift.view.GiftInfoView;
import com.duowan.gaga.ui.gift.view.GiftLotteryListItem;
import com.duowan.gaga.ui.gift.view.GuildGiftListItem;
import com.duowan.gaga.ui.gift.view.MainGiftListItem;
import com.duowan.gaga.ui.gift.view.MainGiftPagerIndicator;
import com.duowan.gaga.ui.prop.PropMallActivity;
import com.duowan.gaga.ui.prop.view.PropMallListItem;
import com.duowan.gaga.ui.prop.view.UserTreasureBoxItem;
import com.duowan.gaga.ui.setting.userinfo.UserPropsAndGiftActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserGiftListItem;
import com.duowan.gaga.ui.setting.userinfo.view.UserPropListItem;
import com.duowan.gaga.ui.share.ShareDialog;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

import protocol.GiftType;
import protocol.GiftUserInfo;
import protocol.GroupMemberRoler;
import protocol.LotteryGiftExt;
import protocol.UserInfo;
import protocol.VirtualItem;
import server.Games;
import server.Gifts;
import server.Guilds;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.RequestManager;
import unnamed.Response;
import unnamed.ModuleHolders;
import unnamed.UserProfile;

/**
 * The gift and prop jobs from the app's start against the server stand-in: a player logged in on
 * the main screen opens the gift tab and the screens it leads to, and the test checks what they
 * show and what the stand-in then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftFlowsTest {
    private GameAreaHarness app;
    private MainActivity main;
    private long me;
    private Games.Game tanks;
    private Gifts.Gift pack;
    /**
     * Every page built through open() is kept here so tearDown can pause, stop and destroy it
     * before the harness closes.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Remembers the answer to one request. */
    static final class Answer implements RequestManager.RequestCallback {
        /**
         * Volatile so a response written on the callback's thread is seen by the waiting loop in
         * answer().
         */
        volatile Response response;
        @Override public void onRespond(Response r) { response = r; }
        /**
         * A timed-out request leaves response null, so the wait in answer() never ends on it.
         */
        @Override public void onTimeOut(Response r) { }
    }

    @Before
    public void setUp() throws Exception {
        app = new GameAreaHarness();
        tanks = app.server.games.addGame("Tank Wars", "com.example.tanks", new byte[]{1});
        pack = app.server.gifts.addGift(tanks.id, "Starter Pack", GiftType.Group, 5, 10);
        main = app.loggedInMain(0);
        me = app.uid;
    }

    @After
    public void tearDown() throws Exception {
        // Torn down in the order opened, before the harness closes.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        app.close();
    }

    @Test
    public void giftTabListsGuildLotteryAndUpcomingGiftsAndAGamesGifts() {
        app.server.gifts.addGift(tanks.id, "Lucky Card", GiftType.Lottery, 3, 0);
        Games.Game racer = app.server.games.addGame("Sky Racer", "com.example.racer", new byte[]{2});
        app.server.gifts.addUpcoming(racer.id);
        View decor = main.getWindow().getDecorView();
        giftTab(0);
        waitForView("the guild gift", () -> find(decor, MainGiftListItem.class, v -> shown(v, "Starter Pack") != null));
        giftTab(1);
        waitForView("the lottery gift", () -> find(decor, GiftLotteryListItem.class, v -> shown(v, "Lucky Card") != null));
        giftTab(2);
        waitForView("the upcoming game", () -> find(decor, GameGiftBookListItem.class, v -> shown(v, "Sky Racer") != null));

        // The cast makes the extra a long whatever type the id has; the detail page reads
        // "game_id" as a long.
        Intent gameGifts = new Intent(RuntimeEnvironment.getApplication(), GameGiftActivity.class).putExtra("game_id", (long) tanks.id);
        View list = open(GameGiftActivity.class, gameGifts).getWindow().getDecorView();
        waitForView("the game's gift", () -> find(list, MainGiftListItem.class, v -> shown(v, "Starter Pack") != null));
    }

    @Test
    public void giftDetailShowsTheGuildsHoldingItAndShares() {
        Guilds.Guild guild = myGuild("Iron Fist", 100);
        // With Oak and Elm below, three guilds hold one code each.
        apply(guild.gid, pack.id, 1);
        // Three guild rows are taller than the list, so the header can leave the screen.
        holdOneCode("Oak");
        holdOneCode("Elm");
        View root = openGiftInfo().getWindow().getDecorView();
        waitForView("the guild holding it", () -> {
            ListView list = find(root, ListView.class, l -> true);
            list.setSelection(list.getCount() - 1);
            return find(root, GiftGuildListItem.class, v -> shown(v, "Iron Fist") != null);
        });
        GiftInfoView header = scrollAwayAndBack(root);
        assertTrue(shown(root, "Starter Pack") != null);
        tap(root.findViewById(R.id.title_right_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A fourth guild takes a code while the page is open; after the apply page, the header
        // must count 1 + 1 + 1 + 1 = 4.
        holdOneCode("Ash");
        tap(header.findViewById(R.id.guild_owner_enter_ly));
        open(ApplyGiftActivity.class, startedActivity("apply", opens(ApplyGiftActivity.class)));
        waitFor("4 codes got", () -> "4".contentEquals(((TextView) header.findViewById(R.id.gift_info_leftnum)).getText()));
    }

    @Test
    public void ownerAppliesForCodesOnBehalfOfHisGuild() {
        // Five guilds in all: Iron Fist, Oak, Elm, Ash and Yew.
        Guilds.Guild guild = myGuild("Iron Fist", 100);
        // Of my five guilds the first four are offered.
        for (String other : Arrays.asList("Oak", "Elm", "Ash")) {
            app.server.guilds.create(me, other);
        }
        // Made through myGuild, which waits for the synced list, so all five are known before the
        // apply page opens; only the first four fill its slots.
        myGuild("Yew", 0);
        tap(openGiftInfo().findViewById(R.id.guild_owner_enter_ly));
        ApplyGiftActivity apply = open(ApplyGiftActivity.class, startedActivity("apply", opens(ApplyGiftActivity.class)));
        waitFor("my guild offered", () -> "Iron Fist".contentEquals(text(apply, R.id.apply_my_guild_1)));
        assertEquals("Ash", text(apply, R.id.apply_my_guild_4).toString());
        waitFor("codes left", () -> "5".contentEquals(text(apply, R.id.apply_gift_rest_num)));
        tap(apply.findViewById(R.id.apply_my_guild_1));
        ((TextView) apply.findViewById(R.id.apply_gift_count)).setText("1");
        tap(apply.findViewById(R.id.apply_good_guild_btn));
        waitFor("the application answered", apply::isFinishing);
        // One code moved from the pack's free codes (5 to 4) into the guild's holding, for 10
        // coins (100 to 90).
        assertEquals(1, app.server.gifts.holding(guild.gid, pack.id).codes.size());
        assertEquals(4, pack.free.size());
        assertEquals(90, guild.goldcoins);
    }

    @Test
    public void memberGetsACodeCopiesItAndTaosOneWhenNoneAreLeft() {
        Guilds.Guild guild = myGuild("Iron Fist", 100);
        apply(guild.gid, pack.id, 1);
        GiftInfoUserListActivity screen = openGuildGift(guild.gid);
        String get = screen.getString(R.string.get_the_gift);
        waitFor("the get button", () -> get.contentEquals(text(screen, R.id.gift_info_btn)));
        tap(screen.findViewById(R.id.gift_info_btn));
        GetGuildGiftDialog got = dialog(GetGuildGiftDialog.class);
        // The server's record of my gift; the dialog must show exactly this code.
        String code = app.server.gifts.giftsOf(me).get(0).code;
        assertEquals(code, ((TextView) got.findViewById(R.id.exchange_code)).getText().toString());
        tap(got.findViewById(R.id.dialog_ok));

        waitFor("my code on the button", () -> text(screen, R.id.gift_info_btn).toString().endsWith(code));
        tap(screen.findViewById(R.id.gift_info_btn));
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        GiftInfoUserListActivity later = openGuildGift(guild.gid);
        waitFor("none left, my code and tao", () -> later.findViewById(R.id.gift_copy_tao_btn_ly).getVisibility() == View.VISIBLE);
        tap(later.findViewById(R.id.gift_tao_btn));
        TaoGiftCodeDialog tao = dialog(TaoGiftCodeDialog.class);
        assertEquals(code, ((TextView) tao.findViewById(R.id.exchange_code)).getText().toString());
        assertEquals(1, pack.taoNum);
    }

    @Test
    public void booksAnUpcomingGameAndListsBookedGames() {
        Games.Game racer = app.server.games.addGame("Sky Racer", "com.example.racer", new byte[]{2});
        app.server.gifts.addUpcoming(racer.id);
        View decor = main.getWindow().getDecorView();
        giftTab(2);
        GameGiftBookListItem row = waitForView("the upcoming game",
                () -> find(decor, GameGiftBookListItem.class, v -> shown(v, "Sky Racer") != null));
        tap(row.findViewById(R.id.game_gift_upcoming_book_btn));
        dialog(BookGiftSuccessDialog.class);
        assertTrue(racer.bookers.contains(me));

        giftTab(3);
        tap(waitForView("my bookings entry", () -> decor.findViewById(R.id.my_card_gift_book_ly)));
        View booked = open(MyGiftBookActivty.class, startedActivity("my bookings", opens(MyGiftBookActivty.class)))
                .getWindow().getDecorView();
        waitForView("the booked game", () -> find(booked, GameGiftBookListItem.class, v -> shown(v, "Sky Racer") != null));
    }

    @Test
    public void scratchesALotteryCardWithCoinsAndIsRefusedWithTooFew() {
        Gifts.Gift card = app.server.gifts.addGift(tanks.id, "Lucky Card", GiftType.Lottery, 3, 0);
        card.lottery = new LotteryGiftExt.Builder(card.lottery).codeRate(100).goldCoinRate(0).build();
        View decor = main.getWindow().getDecorView();
        giftTab(1);
        GiftLotteryListItem row = waitForView("the lottery gift",
                () -> find(decor, GiftLotteryListItem.class, v -> shown(v, "Lucky Card") != null));
        tap(row.findViewById(R.id.gift_lottery_item_btn));
        Intent scratch = startedActivity("the scratch card", opens(GiftScratchActivity.class));
        // No coins have been added yet, so the scratch is refused with a toast.
        GiftScratchActivity poor = open(GiftScratchActivity.class, scratch);
        waitFor("tries shown", () -> "3".contentEquals(text(poor, R.id.gift_scratch_times)));
        tap(poor.findViewById(R.id.gift_scratch_view_outer_btn));
        assertEquals(poor.getString(R.string.no_lottery_goldcoin), ShadowToast.getTextOfLatestToast());

        app.server.guilds.addCoins(me, 12);
        // A second page from the same intent, opened after 12 coins were added; one scratch then
        // leaves 7 coins and 2 tries.
        GiftScratchActivity rich = open(GiftScratchActivity.class, scratch);
        waitFor("coins shown", () -> "12".contentEquals(text(rich, R.id.gift_scratch_rest_coin)));
        tap(rich.findViewById(R.id.gift_scratch_view_outer_btn));
        waitFor("a code won", () -> !app.server.gifts.giftsOf(me).isEmpty());
        String code = app.server.gifts.giftsOf(me).get(0).code;
        waitFor("the code under the card", () -> text(rich, R.id.gift_scratch_view_inner_text).toString().contains(code));
        assertEquals(7, app.server.guilds.coinsOf(me));
        waitFor("tries and coins updated", () -> "2".contentEquals(text(rich, R.id.gift_scratch_times))
                && "7".contentEquals(text(rich, R.id.gift_scratch_rest_coin)));
    }

    @Test
    public void ownerSetsWhoMayPickTheGuildsGift() {
        Guilds.Guild guild = myGuild("Iron Fist", 100);
        apply(guild.gid, pack.id, 1);
        Answer member = new Answer();
        LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).requestGroupMember(guild.gid, me, member);
        // The guild gift page opens only after my owner role is stored in JDb.
        waitFor("my role known", () -> JDb.JGroupMember.create(guild.gid, me).roler == GroupMemberRoler.GroupMemberRoler_Owner.getValue());
        // Six takers' rows are taller than the list, so the header can leave the screen.
        synchronized (app.server.gifts) {
            for (int i = 0; i < 6; i++) {
                // Numbers 13700000000 to 13700000005, one per taker.
                long taker = app.server.accounts.addPhoneUser("1370000000" + i, "Taker " + i, GameAreaHarness.PASSWORD).uid;
                app.server.gifts.holding(guild.gid, pack.id).takers.put(taker, new GiftUserInfo.Builder()
                        .userInfo(new UserInfo.Builder().uid(taker).nick("Taker " + i).build()).obtainTime(1L).build());
            }
        }
        GiftInfoUserListActivity screen = openGuildGift(guild.gid);
        GiftInfoView header = scrollAwayAndBack(screen.getWindow().getDecorView());
        tap(screen.findViewById(R.id.gift_info_setting_btn));
        Dialog setting = ShadowDialog.getLatestDialog();
        tap(setting.findViewById(R.id.allow_sm_fetch));
        waitFor("the setting saved", () -> screen.getString(R.string.set_gift_success).equals(ShadowToast.getTextOfLatestToast()));
        // The tap on allow_sm_fetch must reach the server as the senior member role.
        assertEquals(GroupMemberRoler.GroupMemberRoler_SeniorMember, app.server.gifts.holding(guild.gid, pack.id).roler);
        String senior = screen.getString(R.string.allow_sm_fetch);
        waitFor("senior members shown", () -> senior.contentEquals(((TextView) header.findViewById(R.id.gift_info_right_num_after)).getText()));
    }

    @Test
    public void buysAPropWithCoinsAndSeesPropsGiftsAndTreasureBox() {
        Gifts.Gift card = app.server.gifts.addGift(tanks.id, "Lucky Card", GiftType.Lottery, 3, 0);
        card.lottery = new LotteryGiftExt.Builder(card.lottery).codeRate(100).goldCoinRate(0).build();
        VirtualItem rose = app.server.gifts.addItem("Rose", 10);
        app.server.guilds.addCoins(me, 30);
        ModuleCallbacks.GiftCallbacks gifts = LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class);
        answer(a -> gifts.tryLotteryGift(card.id, a));
        answer(a -> gifts.requestLotteryGiftStat(card.id, a));
        // The client's own profile must show 25 before the screens that show coins open.
        waitFor("my coins known", () -> ModuleHolders.usrHolder.getAs(UserProfile.class).userInfo.goldcoins == 25);

        giftTab(3);
        tap(waitForView("my gifts entry", () -> main.findViewById(R.id.my_card_gift_gift_ly)));
        UserPropsAndGiftActivity mine = open(UserPropsAndGiftActivity.class,
                startedActivity("my props and gifts", opens(UserPropsAndGiftActivity.class)));
        View root = mine.getWindow().getDecorView();
        String code = app.server.gifts.giftsOf(me).get(0).code;
        waitForView("my gift's code", () -> find(root, UserGiftListItem.class, v -> shown(v, code) != null));
        // The indicator's first tab leads to the props page and its way to the mall.
        touch(((ViewGroup) mine.findViewById(R.id.aupg_indicator)).getChildAt(0));
        tap(waitForView("the way to the mall", () -> root.findViewById(R.id.uphv_go)));

        View mall = open(PropMallActivity.class, startedActivity("the mall", opens(PropMallActivity.class))).getWindow().getDecorView();
        PropMallListItem item = waitForView("the rose", () -> find(mall, PropMallListItem.class, v -> shown(v, "Rose") != null));
        tap(item.findViewById(R.id.pmli_buy_btn));
        Dialog buy = ShadowDialog.getLatestDialog();
        ((TextView) buy.findViewById(R.id.dbp_num)).setText("2");
        tap(buy.findViewById(R.id.dbp_buy));
        waitFor("bought", () -> app.server.gifts.itemsOf(me, rose.itemId) == 2);
        assertEquals(5, app.server.guilds.coinsOf(me));
        waitForView("my roses", () -> find(root, UserPropListItem.class, v -> shown(v, "x 2") != null));

        UserTreasureBoxDialog box = new UserTreasureBoxDialog(mine);
        box.show();
        waitForView("roses in my treasure box", () -> find(box.getWindow().getDecorView(), UserTreasureBoxItem.class, v -> shown(v, "x2") != null));
    }

    @Test
    public void dailySignOnTheMainScreenPaysCoinsThatBuyAProp() {
        VirtualItem rose = app.server.gifts.addItem("Rose", Guilds.BONUS[0]);
        // The user comes back to the main screen, which the phone reports on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        // The main screen is reported on top of the task list; the pause and resume that follow
        // bring up the sign dialog.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
        app.main.pause().resume();
        LoginSignDialog sign = dialog(LoginSignDialog.class);
        assertEquals("+" + Guilds.BONUS[0], ((TextView) sign.findViewById(R.id.login_sign_bonus)).getText().toString());
        ViewGroup days = (ViewGroup) sign.findViewById(R.id.login_sign_days);
        // Day one shows signed, day two not yet.
        assertEquals(R.drawable.icon_login_sign, shadowOf(days.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_login_not_sign, shadowOf(days.getChildAt(1).getBackground()).getCreatedFromResId());

        View mall = open(PropMallActivity.class, new Intent(RuntimeEnvironment.getApplication(), PropMallActivity.class)).getWindow().getDecorView();
        tap(waitForView("the rose", () -> find(mall, PropMallListItem.class, v -> shown(v, "Rose") != null)).findViewById(R.id.pmli_buy_btn));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(Guilds.BONUS[0]), ((TextView) buy.findViewById(R.id.dbp_mycoin)).getText().toString());
        ((TextView) buy.findViewById(R.id.dbp_num)).setText("1");
        tap(buy.findViewById(R.id.dbp_buy));
        waitFor("bought", () -> app.server.gifts.itemsOf(me, rose.itemId) == 1);
        assertEquals(0, app.server.guilds.coinsOf(me));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the page through create, start and resume before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The gift tab of the main screen, then one of its pages, tapped as a finger would. */
    private void giftTab(int page) {
        // Child 2 of the main indicator is the gift tab, which has four pages.
        touch(main.mIndicator.getChildAt(2));
        BaseTabPagerIndicator pages = waitForView("the gift pages",
                () -> find(main.getWindow().getDecorView(), MainGiftPagerIndicator.class, v -> v.getChildCount() == 4));
        touch(pages.getChildAt(page));
    }

    /** The gift's detail page, opened from its row on the gift tab. */
    private GiftInfoActivity openGiftInfo() {
        giftTab(0);
        MainGiftListItem row = waitForView("the guild gift",
                () -> find(main.getWindow().getDecorView(), MainGiftListItem.class, v -> shown(v, "Starter Pack") != null));
        tap(row);
        return open(GiftInfoActivity.class, startedActivity("gift detail", opens(GiftInfoActivity.class)));
    }

    /** The guild's gift page, opened from the gift's row in the guild's gift list. */
    private GiftInfoUserListActivity openGuildGift(long gid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuildGiftListActivity.class).putExtra("guild_id", gid);
        View list = open(GuildGiftListActivity.class, intent).getWindow().getDecorView();
        tap(waitForView("the guild's gift", () -> find(list, GuildGiftListItem.class, v -> shown(v, "Starter Pack") != null)));
        return open(GiftInfoUserListActivity.class, startedActivity("the guild's gift page", opens(GiftInfoUserListActivity.class)));
    }

    /** A guild I own on the stand-in with coins, once it is in my synced list. */
    private Guilds.Guild myGuild(String name, int coins) {
        Guilds.Guild g = app.server.guilds.create(me, name);
        g.goldcoins = coins;
        ModuleCallbacks.GroupSortCallbacks list = LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class);
        // The guild is waited for in the client's guild list after this, so later screens that
        // read the list find it.
        list.onRevisionHint(0L);
        waitFor("my guild in my list", () -> list.findGroup(g.gid) != null);
        return g;
    }

    /** Another guild I own on the stand-in, holding one code of the pack. */
    private void holdOneCode(String name) {
        Guilds.Guild g = app.server.guilds.create(me, name);
        g.goldcoins = 100;
        apply(g.gid, pack.id, 1);
    }

    /** From the list's top, scrolls it until the gift's header has left the screen, then back. */
    private static GiftInfoView scrollAwayAndBack(View root) {
        ListView list = find(root, ListView.class, l -> true);
        // From the top, so the header is attached before it is scrolled away.
        list.setSelection(0);
        GiftInfoView header = waitForView("the gift's header", () -> find(root, GiftInfoView.class, v -> true));
        GameAreaHarness.scrollAwayAndBack(list, header);
        return header;
    }

    private void apply(long gid, long giftId, int num) {
        Response r = answer(a -> LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).applyGift(gid, giftId, num, a));
        assertTrue(r.getBody().result.success);
    }

    private static Response answer(java.util.function.Consumer<Answer> request) {
        Answer a = new Answer();
        request.accept(a);
        waitFor("an answer", () -> a.response != null);
        return a.response;
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // Both type and isShowing are checked, so a dismissed dialog of the same type does not
        // pass.
        waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static CharSequence text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText();
    }

    private static void tap(View v) {
        assertTrue(v.performClick());
    }

    private static void touch(View tab) {
        // Only a down event, at the view's origin and with no up; the tabs tapped here switch on
        // it.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }
}
