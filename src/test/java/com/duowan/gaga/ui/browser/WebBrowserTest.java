package com.duowan.gaga.ui.browser;

import static com.duowan.gaga.ui.game.GameAreaHarness.find;
import static com.duowan.gaga.ui.game.GameAreaHarness.opens;
import static com.duowan.gaga.ui.game.GameAreaHarness.startedActivity;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitFor;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.dialog.BrowserActionDialog;
import com.duowan.gaga.ui.game.GameAreaHarness;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import protocol.AdInPage;
import server.Games;
import unnamed.JsBridge;

/**
 * The in-app browser against the server stand-in. A banner of the game tab opens the game's page,
 * which the stand-in serves, in the browser's tab; the action dialog copies its address; its link
 * to the package downloads it; following a link enables back, and back and forward walk the
 * history until back leaves the browser. Only pages of the app's own sites may call into the app:
 * those get the bridge their JavaScript calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameAreaHarness.PhoneStorage.class)
public class WebBrowserTest {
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
    public void browsesPagesWithHistoryActionsDownloadsAndJavaScript() throws Exception {
        Games games = h.server.games;
        Games.Game tanks = games.addGame("Tank Wars", "com.example.tanks", new byte[]{7, 7, 7});
        Games.Game racer = games.addGame("Sky Racer", "com.example.racer", new byte[]{8});
        String page = games.pageUrl(tanks);
        games.addBanner(AdInPage.AdInPage_Game, "Tank Wars Cup", "banner-tanks", page);
        // Only the tanks package is installed, so haveInstalled later answers "true" for it and
        // "false" for the racer.
        GameAreaHarness.installApp("com.example.tanks", "Tank Wars");
        MainActivity main = h.loggedInMain(5);

        View decor = main.getWindow().getDecorView();
        waitForView("the banner's title", () -> GameAreaHarness.shown(decor, "Tank Wars Cup"));
        // Several image views share this id. Only the banner's image has a click listener.
        find(decor, AsyncImageView.class, v -> v.getId() == R.id.image_display && v.hasOnClickListeners()).performClick();
        Intent open = startedActivity("the browser", opens(WebBrowserActivity.class));
        assertEquals(page, open.getStringExtra("web_browser_url"));
        try (InputStream in = new URL(page).openStream()) {
            assertTrue("the stand-in serves the page", new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Tank Wars"));
        }

        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, open).setup().get();
        ViewGroup tabs = browser.findViewById(R.id.web_browser_tabcontainer);
        WebView web = waitForView("the page's tab", () -> find(tabs, WebView.class, v -> true));
        assertEquals(1, tabs.getChildCount());
        ShadowWebView engine = shadowOf(web);
        assertEquals(page, engine.getLastLoadedUrl());
        // The game's page is not on one of the app's own sites, so no bridge is attached.
        assertNull("a page of another site gets no bridge", engine.getJavascriptInterface("gaga"));
        // ShadowWebView keeps no history and fires no callbacks by itself. The entry is pushed and
        // the load callbacks are fired so that the browser sees a finished page.
        engine.pushEntryToHistory(page);
        engine.performSuccessfulPageLoadClientCallbacks();

        browser.findViewById(R.id.title_right_btn).performClick();
        BrowserActionDialog actions = (BrowserActionDialog) ShadowDialog.getLatestDialog();
        View copy = actions.findViewById(R.id.browser_action_copy_url);
        // The dialog's buttons get their listeners later, so the test waits before clicking.
        waitFor("the actions ready", copy::hasOnClickListeners);
        copy.performClick();
        assertEquals(page, clipboard());
        assertFalse(actions.isShowing());

        // The length of 3 matches the three bytes of the tanks package.
        engine.getDownloadListener().onDownloadStart(games.apkUrl(tanks), "WebView", null,
                "application/vnd.android.package-archive", 3);
        ShadowDownloadManager downloads = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        // Exactly one request is expected, for the one package link.
        waitFor("the package's download", () -> downloads.getRequestCount() == 1);

        String next = games.pageUrl(racer);
        // The entry is pushed before loading, so the history holds two pages and back can become
        // enabled.
        engine.pushEntryToHistory(next);
        web.loadUrl(next);
        View back = browser.findViewById(R.id.browser_toolbar_backward);
        View forward = browser.findViewById(R.id.browser_toolbar_forward);
        waitFor("back enabled", back::isEnabled);
        back.performClick();
        assertEquals(1, engine.getGoBackInvocations());
        // The shadow's goBack fires no callback. Reporting the finished page is what lets forward
        // become enabled.
        engine.getWebViewClient().onPageFinished(web, page);
        assertTrue(forward.isEnabled());
        forward.performClick();
        assertEquals(1, engine.getGoForwardInvocations());
        // With two entries in the history, the first back steps through the history and the second
        // finishes the activity.
        browser.onBackPressed();
        assertEquals("back walks the history first", 2, engine.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue("back leaves the browser at the first page", browser.isFinishing());

        Bundle own = new Bundle();
        own.putString("web_browser_url", "http://www.mainsite.example/events");
        WebBrowserActivity site = Robolectric.buildActivity(WebBrowserActivity.class,
                new Intent(main, WebBrowserActivity.class).putExtras(own)).setup().get();
        WebView siteWeb = waitForView("the site's tab", () -> find(site.findViewById(R.id.web_browser_tabcontainer), WebView.class, v -> true));
        // The bridge is attached when one of the app's own pages starts loading.
        shadowOf(siteWeb).getWebViewClient().onPageStarted(siteWeb, "http://www.mainsite.example/events", null);
        JsBridge bridge = (JsBridge) shadowOf(siteWeb).getJavascriptInterface("gaga");
        assertEquals("true", bridge.invoke("haveInstalled", "com.example.tanks", null));
        assertEquals("false", bridge.invoke("haveInstalled", "com.example.racer", null));
        bridge.invoke("copyToClipboard", "invite-code-42", null);
        assertEquals("invite-code-42", clipboard());
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // This reads the first item of the primary clip and throws if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
