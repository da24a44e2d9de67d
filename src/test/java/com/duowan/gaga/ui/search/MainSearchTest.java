package com.duowan.gaga.ui.search;

import static com.duowan.gaga.ui.game.GameAreaHarness.find;
import static com.duowan.gaga.ui.game.GameAreaHarness.opens;
import static com.duowan.gaga.ui.game.GameAreaHarness.shown;
import static com.duowan.gaga.ui.game.GameAreaHarness.startedActivity;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitFor;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitForView;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.game.GameAreaHarness;
import com.duowan.gaga.ui.game.GameDetailActivity;
import com.duowan.gaga.ui.guild.view.MainGuildHotListItem;
import com.duowan.gaga.ui.search.view.MainSearchGameItem;
import com.duowan.gaga.ui.search.view.MainSearchUserItem;
import com.duowan.gagax.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import protocol.GiftType;
import server.Games;

/**
 * The main search against the server stand-in: the search kinds show only while there is text (a
 * number also offers the user search), a game search lists the games and gifts named so and opens
 * a game's page, a guild search lists the guilds named so, and a number finds that user.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSearchTest {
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
    public void searchesGamesGuildsAndUsers() {
        Games.Game tanks = h.server.games.addGame("Tank Wars", "com.example.tanks", new byte[]{1});
        h.server.games.addGame("Sky Racer", "com.example.racer", new byte[]{2});
        h.server.gifts.addGift(tanks.id, "Tank Wars Pack", GiftType.User, 20, 0);
        MainActivity main = h.loggedInMain(3);
        // The guild is created after login; its name holds the word "legion" searched below.
        h.server.guilds.create(h.uid, "Tank Legion");
        long friend = h.server.accounts.addPhoneUser("13700000003", "Finder", GameAreaHarness.PASSWORD).uid;

        main.onSearchBtnClick(null);
        MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class,
                startedActivity("the search screen", opens(MainSearchActivity.class))).setup().get();
        AutoCompleteTextView input = search.findViewById(R.id.dms_search_input);
        View kinds = search.findViewById(R.id.dms_search_type_layout);
        View userKind = search.findViewById(R.id.dms_search_user_layout);
        // The input's adapter is set at the end of setup, so the typing below waits for it.
        waitFor("the search screen set up", () -> input.getAdapter() != null);

        input.setText("tank");
        assertEquals(View.VISIBLE, kinds.getVisibility());
        // The user search is offered only for a number, which "tank" is not.
        assertEquals("a word offers no user search", View.GONE, userKind.getVisibility());
        search.findViewById(R.id.dms_cancel_btn).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("an empty query offers no search", View.GONE, kinds.getVisibility());

        input.setText("tank");
        search.findViewById(R.id.dms_search_game_layout).performClick();
        View games = results(SearchResultActivity.SearchType.SearchTypeGame);
        // The results load from the server, so the gift row is waited for first. The game row is
        // assumed to be there by then.
        waitForView("the gift found", () -> find(games, MainSearchGameItem.class, r -> shown(r, "Tank Wars Pack") != null));
        find(games, MainSearchGameItem.class, r -> shown(r, "Tank Wars") != null).performClick();
        assertEquals(tanks.id, startedActivity("the game page", opens(GameDetailActivity.class)).getLongExtra("game_id", 0));

        input.setText("legion");
        search.findViewById(R.id.dms_search_guild_layout).performClick();
        View guilds = results(SearchResultActivity.SearchType.SearchTypeGuild);
        waitForView("the guild found", () -> find(guilds, MainGuildHotListItem.class, r -> shown(r, "Tank Legion") != null));

        // The friend's uid typed as digits makes the user search appear.
        input.setText(String.valueOf(friend));
        assertEquals(View.VISIBLE, userKind.getVisibility());
        userKind.performClick();
        View users = results(SearchResultActivity.SearchType.SearchTypeUser);
        waitForView("the user found", () -> find(users, MainSearchUserItem.class, r -> shown(r, "Finder") != null));
    }

    private static View results(SearchResultActivity.SearchType type) {
        // The search kind travels in the intent extra; the results screen is built from that
        // intent.
        Intent intent = startedActivity("the results of a " + type, opens(SearchResultActivity.class));
        assertEquals(type, intent.getSerializableExtra("search_result_type"));
        Activity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The whole window is returned so the rows can be searched wherever they sit.
        return results.getWindow().getDecorView();
    }
}
