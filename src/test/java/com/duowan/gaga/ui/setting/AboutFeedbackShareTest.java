package com.duowan.gaga.ui.setting;

import static com.duowan.gaga.ui.setting.SettingFlows.addActivity;
import static com.duowan.gaga.ui.setting.SettingFlows.child;
import static com.duowan.gaga.ui.setting.SettingFlows.find;
import static com.duowan.gaga.ui.setting.SettingFlows.intent;
import static com.duowan.gaga.ui.setting.SettingFlows.latestDialog;
import static com.duowan.gaga.ui.setting.SettingFlows.started;
import static com.duowan.gaga.ui.setting.SettingFlows.tap;
import static com.duowan.gaga.ui.setting.SettingFlows.tapButton;
import static com.duowan.gaga.ui.setting.SettingFlows.toast;
import static com.duowan.gaga.ui.setting.SettingFlows.type;
import static com.duowan.gaga.ui.setting.SettingFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.setting.about.AboutGagaActivity;
import com.duowan.gaga.ui.setting.feedback.FeedbackActivity;
import com.duowan.gaga.ui.setting.feedback.MainFeedbackActivity;
import com.duowan.gaga.ui.setting.share.ShareActivity;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Accounts;
import server.Feedback;
import server.UploadServer;

import unnamed.ShareUtils;

/**
 * About (from the settings screen), the feedback menu and a typed report that reaches the
 * feedback endpoint, sharing the app through the share screen and the share dialog, and quitting
 * from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackShareTest {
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
    public void aboutFeedbackShareAndQuit() throws Exception {
        accounts.addPhoneUser("13800037001", "talker", "secret88");
        app.logIn("13800037001", "secret88");

        SystemSettingActivity settings = app.openSettingsFromMenu();
        tapButton(settings, "About");
        AboutGagaActivity about = app.open(AboutGagaActivity.class, started(AboutGagaActivity.class));
        // With no store app on the phone, rating opens nothing; with one, it opens the app's page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(child(about, Button.class).performClick());
        // Checking is turned off again so later starts in this test are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // A store activity that handles "market" links, so the next rating opens the app's page.
        addActivity("com.android.vending", "com.android.vending.Details", Intent.ACTION_VIEW, "market");
        assertTrue(child(about, Button.class).performClick());
        assertEquals("market://details?id=" + about.getPackageName(), shadowOf(about).getNextStartedActivity().getDataString());

        // The feedback menu leads to the typed report, which reaches the feedback endpoint.
        UploadServer web = new UploadServer(18688).start();
        try {
            MainFeedbackActivity menu = app.openScreen(MainFeedbackActivity.class);
            tap(menu, R.id.feedback_other);
            FeedbackActivity feedback = app.open(FeedbackActivity.class, started(FeedbackActivity.class));
            View send = ((TitleBar) feedback.findViewById(R.id.title_bar)).findViewById(R.id.title_right_btn);
            assertTrue(send.performClick());
            // An empty report is refused with a toast and nothing is sent.
            assertEquals(feedback.getString(R.string.empty_message_error), toast());
            type(feedback, R.id.feedback_content_input, "the gift page is slow");
            assertTrue(send.performClick());
            assertEquals(feedback.getString(R.string.feedback_send_suc), toast());
            // The upload is asynchronous, so the typed report is waited for.
            waitUntil("the report arrives", () -> feedbackReport(web) != null);
            assertTrue(feedbackReport(web).fields.get("feedback").contains("the gift page is slow"));
            assertEquals(String.valueOf(Ln.getLoginUid()), feedbackReport(web).fields.get("yynumber"));
            // The missing-game report sends the list of installed apps along.
            tap(menu, R.id.feedback_no_game);
            // The typed report came first, so the missing-game report is the second one, at index
            // 1.
            waitUntil("the game report arrives", () -> web.feedback.reports().size() == 2);
            byte[] apps = web.feedback.reports().get(1).files.get("log1");
            // The store activity registered earlier is what puts this package in the list of
            // installed apps.
            assertTrue("the installed apps are listed", apps != null
                    && new String(apps, StandardCharsets.UTF_8).contains("com.android.vending"));
        } finally {
            web.close();
        }

        // The share screen sends the text to an installed app and sends to the market for the rest.
        addActivity("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", Intent.ACTION_SEND, null);
        ShareActivity share = app.open(ShareActivity.class, intent(ShareActivity.class)
                .putExtra("share_content", "come and play").putExtra("share_http_url", "http://gaga.example/app"));
        ListAdapter rows = ((MainTopicListView) share.findViewById(R.id.share_listview)).getRefreshableView().getAdapter();
        // The share screen lists three rows: the WeChat row is at index 1 and the QQ row at index
        // 2.
        assertEquals(3, rows.getCount());
        rows.getView(1, null, (ViewGroup) share.findViewById(R.id.share_listview)).performClick();
        Intent wechat = shadowOf(share).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), wechat.getComponent());
        // The shared text is the content, then the appended string, then the link.
        assertEquals("come and play" + share.getString(R.string.share_string_append) + "http://gaga.example/app",
                wechat.getStringExtra(Intent.EXTRA_TEXT));
        rows.getView(2, null, (ViewGroup) share.findViewById(R.id.share_listview)).performClick();
        assertEquals("market://details?id=com.tencent.mobileqq", shadowOf(share).getNextStartedActivity().getDataString());

        // The share dialog hands a link to the WeChat and QQ stand-ins.
        ShareUtils.showShareDialogWithContent(share, "Share", "Gaga", "http://gaga.example/app", "come", null, null, null);
        Dialog dialog = latestDialog();
        assertTrue(dialog.findViewById(3001).performClick());
        // This start is read from the application, while the QQ start below is read from the share
        // screen.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getPackage());
        assertTrue(toWeChat.getStringExtra(Intent.EXTRA_TEXT).contains("http://gaga.example/app"));
        // The dialog is shown a second time for the second target.
        ShareUtils.showShareDialogWithContent(share, "Share", "Gaga", "http://gaga.example/app", "come", null, null, null);
        assertTrue(latestDialog().findViewById(3004).performClick());
        Intent toQq = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        assertTrue(toQq.getStringExtra(Intent.EXTRA_TEXT).contains("http://gaga.example/app"));

        // Quitting from the settings screen closes every screen.
        tapButton(settings, "Quit");
        Dialog quit = latestDialog();
        assertTrue(find(quit.getWindow().getDecorView(), Button.class).performClick());
        // Quitting goes through the main screen with the exit flag set.
        assertTrue(started(MainActivity.class).getBooleanExtra("data_exit", false));
        assertFalse(quit.isShowing());
    }

    /** The typed feedback the endpoint got, or null. */
    private static Feedback.Report feedbackReport(UploadServer web) {
        for (Feedback.Report report : web.feedback.reports()) {
            // The typed report is the one whose feedback field holds "[feedback]". Other reports
            // are skipped.
            if (report.fields.get("feedback").contains("[feedback]")) {
                return report;
            }
        }
        // Null until the report arrives, which the wait above uses as its condition.
        return null;
    }
}
