package com.duowan.gaga.ui.game;

import static com.duowan.gaga.ui.game.GameAreaHarness.find;
import static com.duowan.gaga.ui.game.GameAreaHarness.opens;
import static com.duowan.gaga.ui.game.GameAreaHarness.shown;
import static com.duowan.gaga.ui.game.GameAreaHarness.startedActivity;
import static com.duowan.gaga.ui.game.GameAreaHarness.scrollAwayAndBack;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitFor;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gaga.ui.forum.view.ForumEnterView;
import com.duowan.gaga.ui.game.view.GameDetailFooterView;
import com.duowan.gaga.ui.game.view.GameDetailHeaderView;
import com.duowan.gaga.ui.game.view.GameRecommendGuildListItem;
import com.duowan.gaga.ui.game.view.HotGameListItem;
import com.duowan.gaga.ui.game.view.MainGameHeaderView;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import protocol.AdInPage;
import protocol.GiftType;
import protocol.GroupInfo;
import server.Games;
import server.Topics;

/**
 * The game tab against the server stand-in: after login the installed game the server knows shows
 * among my games, the game page's banner shows its title, and a game of the list opens its detail
 * page with its gifts and the guilds playing it, recommended ones first; the recommended games at
 * its foot open a second and a third detail page while the recommended list syncs. Once the list
 * left its header and came back, the banner turns its pages, a forum entry counts a new topic and a
 * game without gifts shows its reservation. With the
 * stand-in answering late, each page still shows its own gift, also when its header left the screen
 * or the page was left before the gift came, and all its guilds, and a pull up from the end of the
 * list draws the guilds of the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest {
    private GameAreaHarness h;

    @Before
    public void start() throws Exception {
        h = new GameAreaHarness();
    }

    @After
    public void stop() throws Exception {
        h.close();
    }

    @Test
    public void showsMyGamesAndBannersAndOpensGameDetail() {
        Games games = h.server.games;
        Games.Game tanks = games.addGame("Tank Wars", "com.example.tanks", new byte[]{1, 2, 3});
        tanks.icon = games.pageUrl(tanks).replace(".html", "-icon+hd.png");
        games.addGame("Sky Racer", "com.example.racer", new byte[]{4, 5, 6});
        for (int i = 0; i < 8; i++) {
            games.addGame("Puzzle " + i, "com.example.puzzle" + i, new byte[]{7, (byte) i});
        }
        h.server.gifts.addGift(tanks.id, "Starter Pack", GiftType.User, 100, 0);
        games.addGuild(tanks.id, new GroupInfo.Builder().gid(5001L).name("Iron Fist").members(40).recommend(0).build());
        games.addGuild(tanks.id, new GroupInfo.Builder().gid(5002L).name("Steel Rain").members(12).recommend(1).build());
        games.addBanner(AdInPage.AdInPage_Game, "Spring Cup", "banner-spring", games.pageUrl(tanks));
        games.addBanner(AdInPage.AdInPage_Game, null, "banner-plain", games.pageUrl(tanks));
        games.addBanner(AdInPage.AdInPage_Game, "Summer Cup", "banner-summer", games.pageUrl(tanks));
        Topics.Forum board = h.server.topics.addForum("Tank Board", 1L, tanks.id);
        h.server.topics.post(board.gid, 1L, "Tips", "Aim low");
        h.server.topics.post(board.gid, 1L, "Maps", "Which one?");
        GameAreaHarness.installApp("com.example.tanks", "Tank Wars");
        GameAreaHarness.installApp("com.example.notes", "Notes");

        MainActivity main = h.loggedInMain(1);
        View decor = main.getWindow().getDecorView();

        MainGameHeaderView header = waitForView("Tank Wars among my games",
                () -> find(decor, MainGameHeaderView.class, v -> shown(v, "Tank Wars") != null));
        assertTrue("the installed packages were reported",
                games.installed(h.uid).containsAll(Arrays.asList("com.example.tanks", "com.example.notes")));
        assertTrue("only the known game is among my games", shown(header, "Notes") == null);
        TextView bannerTitle = waitForView("the banner title",
                () -> find(header, TextView.class, v -> v.getId() == R.id.img_name && "Spring Cup".contentEquals(v.getText())));
        assertEquals(View.VISIBLE, bannerTitle.getVisibility());
        ForumEnterView entry = waitForView("the forum entry's topic count",
                () -> find(header, ForumEnterView.class, v -> shown(v, "Tank Board") != null && shown(v, "2") != null));

        // After the list left its header and came back, the banner turns its pages and the forum
        // entry counts a topic posted since, once the forum is opened from it.
        scrollAwayAndBack((ListView) header.getParent(), header);
        int page = MainGameHeaderView.getBannerViewPager(header).getCurrentItem();
        waitFor("the banner's next page", () -> MainGameHeaderView.getBannerViewPager(header).getCurrentItem() != page);
        // The second banner has no title, so none shows while it does.
        waitFor("no title on the untitled banner", () -> bannerTitle.getVisibility() == View.GONE);
        h.server.topics.post(board.gid, 1L, "Tanks", "Heavy or light?");
        assertTrue(entry.performClick());
        Robolectric.buildActivity(ForumActivity.class, startedActivity("the forum", opens(ForumActivity.class))).setup();
        waitFor("3 topics on the entry", () -> shown(entry, "3") != null);

        GameAreaHarness.row(decor, HotGameListItem.class, "Tank Wars").performClick();
        Intent detail = startedActivity("the game detail", opens(GameDetailActivity.class));
        assertEquals(tanks.id, detail.getLongExtra("game_id", 0));

        // Turned as a phone is turned: the page is built again from its saved state.
        GameDetailActivity screen = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().recreate().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("Tank Wars", ((TextView) root.findViewById(R.id.detail_appName)).getText().toString());
        assertEquals("the icon is asked for as the server named it",
                tanks.icon, ((AsyncImageView) root.findViewById(R.id.detail_appIcon)).getImageUriString());
        waitForView("the game's gift", () -> shown(root, "    Starter Pack"));
        ListView list = find(root, ListView.class, v -> true);
        waitFor("the guilds playing Tank Wars", () -> {
            list.setSelection(list.getHeaderViewsCount());
            return guildNames(root).size() == 2;
        });
        assertEquals(Arrays.asList("Steel Rain", "Iron Fist"), guildNames(root));

        // Recommended games at the foot of the page open their own pages, one after another.
        GameDetailActivity second = openRecommended(root, "Sky Racer");
        // Sky Racer has no gift: it is reserved after its header left the screen and came back.
        View racer = second.getWindow().getDecorView();
        TextView reserve = waitForView("the reserve button", () -> shown(racer, "Reserve(0 people)"));
        scrollAwayAndBack(find(racer, ListView.class, v -> true), find(racer, GameDetailHeaderView.class, v -> true));
        reserve.performClick();
        waitFor("Reserved(1 people)", () -> "Reserved(1 people)".contentEquals(reserve.getText()));
        openRecommended(second.getWindow().getDecorView(), "Puzzle 3");
    }

    @Test
    public void detailPagesShowTheirGiftsAndAllGuildsWhenAnswersComeLate() {
        Games games = h.server.games;
        Games.Game tanks = games.addGame("Tank Wars", "com.example.tanks", new byte[]{1, 2, 3});
        Games.Game racer = games.addGame("Sky Racer", "com.example.racer", new byte[]{4, 5, 6});
        Games.Game puzzle = games.addGame("Puzzle", "com.example.puzzle", new byte[]{7, 8, 9});
        // A name of its own: a page of this game id left by another test may hold its old gift.
        h.server.gifts.addGift(tanks.id, "Tank Pack", GiftType.User, 100, 0);
        h.server.gifts.addGift(racer.id, "Turbo Pack", GiftType.User, 100, 0);
        h.server.gifts.addGift(puzzle.id, "Hint Pack", GiftType.User, 100, 0);
        List<String> tankGuilds = new ArrayList<>();
        for (int i = 1; i <= 13; i++) {
            tankGuilds.add("Tank Guild " + i);
            games.addGuild(tanks.id, new GroupInfo.Builder().gid(6000L + i).name("Tank Guild " + i).members(100 - i).build());
        }
        games.addGuild(racer.id, new GroupInfo.Builder().gid(6101L).name("Racer One").members(5).build());
        games.addGuild(racer.id, new GroupInfo.Builder().gid(6102L).name("Racer Two").members(4).build());
        games.addGuild(puzzle.id, new GroupInfo.Builder().gid(6201L).name("Puzzlers").members(3).build());
        View decor = h.loggedInMain(2).getWindow().getDecorView();
        h.server.replyDelayMillis = 800;

        GameAreaHarness.row(decor, HotGameListItem.class, "Tank Wars").performClick();
        Intent detail = startedActivity("the game detail", opens(GameDetailActivity.class));
        ActivityController<GameDetailActivity> tankPage = Robolectric.buildActivity(GameDetailActivity.class, detail).setup();
        View root = tankPage.get().getWindow().getDecorView();
        // The list is scrolled to its end, its header leaving the screen, before the gift comes.
        GameDetailHeaderView header = find(root, GameDetailHeaderView.class, v -> true);
        ListView list = find(root, ListView.class, v -> true);
        waitFor("the header to leave the screen", () -> {
            list.setSelection(list.getCount() - 1);
            return !header.isAttachedToWindow();
        });
        assertNull("no gift yet", shown(header, "    Tank Pack"));
        showsGiftAndGuilds(root, "Tank Pack", tankGuilds.subList(0, 10));
        // A pull up from the end of the list loads the last three guilds.
        pullUpFromEnd(find(root, MainTopicListView.class, v -> true));
        showsGiftAndGuilds(root, "Tank Pack", tankGuilds);

        // Each page is left through its recommend row, as soon as that shows, and keeps its gift.
        View racerPage = openRecommended(root, "Sky Racer").getWindow().getDecorView();
        View puzzlePage = openRecommended(racerPage, "Puzzle").getWindow().getDecorView();
        showsGiftAndGuilds(racerPage, "Turbo Pack", Arrays.asList("Racer One", "Racer Two"));
        showsGiftAndGuilds(puzzlePage, "Hint Pack", Arrays.asList("Puzzlers"));
        showsGiftAndGuilds(root, "Tank Pack", tankGuilds);

        // Once left, the page's header no longer follows the game's gifts: one added since shows
        // only on the page opened after.
        tankPage.pause().stop().destroy();
        h.server.gifts.addGift(tanks.id, "Shell Pack", GiftType.User, 100, 0);
        GameAreaHarness.row(decor, HotGameListItem.class, "Tank Wars").performClick();
        View again = Robolectric.buildActivity(GameDetailActivity.class, startedActivity("the game detail again",
                opens(GameDetailActivity.class))).setup().get().getWindow().getDecorView();
        waitForView("the new gift", () -> shown(again, "    Shell Pack"));
        assertNull("the left page's header took the new gift", shown(header, "    Shell Pack"));
    }

    /** Waits until the page shows its gift and, scrolled from its first guild row to its last, those guilds. */
    private static void showsGiftAndGuilds(View root, String gift, List<String> guilds) {
        ListView list = find(root, ListView.class, v -> true);
        waitForView(gift, () -> {
            list.setSelection(0);
            return shown(root, "    " + gift);
        });
        waitFor("the guilds " + guilds, () -> {
            List<String> drawn = new ArrayList<>();
            for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                for (String name : guildNames(list)) {
                    if (!drawn.contains(name)) {
                        drawn.add(name);
                    }
                }
            }
            return drawn.equals(guilds);
        });
    }

    /** Drags the list up from its end, as a finger does, and lets go. */
    private static void pullUpFromEnd(MainTopicListView pull) {
        ListView list = pull.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        long now = SystemClock.uptimeMillis();
        int bottom = pull.getHeight() - 10;
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, bottom, 0));
        for (int y = bottom - 20; y > 10; y -= 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 10, 0));
    }

    /** Taps the recommended game at the foot of a detail page and opens the page it starts. */
    private static GameDetailActivity openRecommended(View root, String name) {
        ListView list = find(root, ListView.class, v -> true);
        TextView game = waitForView(name + " among the recommended games", () -> {
            list.setSelection(list.getCount() - 1);
            GameDetailFooterView footer = find(root, GameDetailFooterView.class, f -> true);
            return footer == null ? null : shown(footer, name);
        });
        ((View) game.getParent()).findViewById(R.id.main_play_game_select_icon).performClick();
        Intent detail = startedActivity(name + "'s page", opens(GameDetailActivity.class));
        GameDetailActivity screen = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();
        assertEquals(name, ((TextView) screen.findViewById(R.id.detail_appName)).getText().toString());
        return screen;
    }

    private static List<String> guildNames(View root) {
        List<String> names = new ArrayList<>();
        collect(root, names);
        return names;
    }

    private static void collect(View view, List<String> names) {
        if (view instanceof GameRecommendGuildListItem) {
            names.add(((TextView) view.findViewById(R.id.gdg_appName)).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
