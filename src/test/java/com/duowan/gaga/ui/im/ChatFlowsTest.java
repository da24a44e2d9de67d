/*
 * Drives the app's chat screens end to end under Robolectric against an in-process server and a
 * local file store. Each test makes accounts through user, logs the app in with LoginFlows, and
 * opens a chat through openChat or openGuildChat. It then acts on views with tap, touch and the
 * long-press helpers. A Peer is a second account that speaks the binary frame protocol over a
 * socket, and its reader thread sorts incoming frames into replies and pushed user messages. setUp
 * points the upload host system property at the UploadServer and tearDown clears it, while rowOf
 * and scrolledTo lay the message list out at fixed sizes so rows can be read as they would appear
 * on screen.
 */
package com.duowan.gaga.ui.im;

import static com.duowan.gaga.ui.game.GameAreaHarness.find;
import static com.duowan.gaga.ui.game.GameAreaHarness.row;
import static com.duowan.gaga.ui.login.LoginFlows.started;
import static com.duowan.gaga.ui.login.LoginFlows.tap;
import static com.duowan.gaga.ui.login.LoginFlows.toast;
import static com.duowan.gaga.ui.login.LoginFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.audio.AudioPlayModuleData;
import com.duowan.gaga.module.audio.AudioRecordModuleData;
import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.common.EmojiBoard;
import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gaga.ui.forum.ForumShareToGuildActivity;
import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gaga.ui.forum.view.ForumListItem;
import com.duowan.gaga.ui.forum.view.ForumShareToGuildListItem;
import com.duowan.gaga.ui.game.GameAreaHarness;
import com.duowan.gaga.ui.guild.GuildDetailActivity;
import com.duowan.gaga.ui.im.view.ChatItemDelete;
import com.duowan.gaga.ui.im.view.ChatPullDownListView;
import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.images.ImageCatalogListActivity;
import com.duowan.gaga.ui.images.ImageGridView;
import com.duowan.gaga.ui.images.ImageSingleSelector;
import com.duowan.gaga.ui.images.view.ScaledImageView;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.video.VideoBrowserActivity;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.Wire;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import protocol.AccountType;
import protocol.GroupApp;
import protocol.GroupAppSendReq;
import protocol.GroupAppType;
import protocol.GroupMsg;
import protocol.GroupMsgSendReq;
import protocol.PType;
import protocol.ProtoBody;
import protocol.SPGroupApp;
import protocol.SPGroupMsg;
import protocol.SPLogin;
import protocol.SPUserMsg;
import protocol.UserInfo;
import protocol.UserLoginReq;
import protocol.UserMsg;
import server.Accounts;
import server.Guilds;
import server.Topics;
import server.UploadServer;
import server.UserMessages;
import unnamed.ChatMessage;
import unnamed.ChatMsgListAdapter;
import unnamed.FileManager;
import unnamed.LogTags;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;

/**
 * One-to-one chat against the server stand-in and its file store: text with emoji both ways,
 * earlier history on pull-down, images from the album, the catalog and the camera with the image
 * browser, voice recorded and played, a received video opened, the long-press menu (also in a guild
 * chat), a public account's notices, and a topic shared into a guild chat opened from its card. The
 * other account is a plain protocol client on the same server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFlowsTest {
    /**
     * Every account made here, the filler accounts in setUp and the ones Peer logs in as, share
     * this password, so any phone number can be logged in with it.
     */
    private static final String PASSWORD = "secret88";
    /**
     * Picture bytes written into the media store, into the camera's output file and into the file
     * store; storedType is expected to report "image/png" for an album pick of them.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
    /** The start of an MPEG-4 file, as the microphone and the camera write them. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0};
    /** Accounts the earlier tests in this process made. */
    private static int accountsBefore;

    /**
     * A new LoginFlows per test; its server field supplies the accounts and user message stores
     * read below, and it is closed in tearDown.
     */
    private LoginFlows app;
    private Accounts accounts;
    private UserMessages messages;
    private UploadServer files;

    @Before
    public void setUp() throws Exception {
        app = new LoginFlows();
        accounts = app.server.accounts;
        messages = app.server.userMessages;
        // The file store is started with port 0, and every URL built below reads the real port
        // back from files.port().
        files = new UploadServer(0).start();
        // Each test gets a fresh stand-in, which hands out uids from the first again, while the
        // app's process keeps what it cached for the earlier tests' uids. A real server never
        // gives out a uid twice, so this test's accounts come after the earlier tests' ones.
        for (int i = 0; i < accountsBefore; i++) {
            // Filler phone numbers are "1390009" plus four digits, for example i = 3 gives
            // 13900090003, so they never clash with the 139000200xx numbers the tests register.
            accounts.addPhoneUser(String.format("1390009%04d", i), "earlier", PASSWORD);
        }
        // Points the upHost system property at this test's file store; tearDown clears it, so a
        // later test never sees the port of a store that is already closed.
        System.setProperty("qiniu.upHost", "http://127.0.0.1:" + files.port());
    }

    @After
    public void tearDown() throws Exception {
        // The app is closed before the file store, so nothing the app still has in flight outlives
        // its upload target within the test.
        app.close();
        files.close();
        System.clearProperty("qiniu.upHost");
    }

    /**
     * Blank input must be refused with a toast and never reach the server, while a text with an
     * emoji code goes out unchanged, reaches the peer, and shows both messages in order.
     */
    @Test
    public void textWithEmojiGoesBothWaysAndEmptyTextIsNotSent() throws Exception {
        Accounts.User me = user("13900020001", "me");
        Accounts.User pal = user("13900020002", "pal");
        // The peer logs in before the app does, and try-with-resources closes its socket, which
        // also ends its reader thread.
        try (Peer peer = new Peer(app.server.port(), "13900020002")) {
            app.logIn("13900020001", PASSWORD);
            UserChatActivity chat = openChat(pal.uid);
            EditText input = chat.findViewById(R.id.ctb_input);

            // Only spaces: the send is refused, the empty-message toast appears, and the server's
            // conversation between the two uids stays empty.
            input.setText("   ");
            tap(chat, R.id.ctb_send_btn);
            assertEquals(chat.getString(R.string.empty_message_error), toast());
            assertTrue(messages.conversation(me.uid, pal.uid).isEmpty());

            input.setText("hello ");
            // The cursor goes to the end of "hello " so that the emoji code is inserted after it
            // rather than at the start.
            input.setSelection(input.length());
            tap(chat, R.id.ctb_emoji_btn);
            // What a tap on the smile of the emoji board passes on.
            ((EmojiBoard) chat.findViewById(R.id.cibp_emoji_pager)).sendEmoji("[smile]");
            tap(chat, R.id.ctb_send_btn);
            // The send runs asynchronously, so the test waits until the server has stored exactly
            // one message before reading its text.
            waitUntil("the server has the message", () -> messages.conversation(me.uid, pal.uid).size() == 1);
            assertEquals("hello [smile]", messages.conversation(me.uid, pal.uid).get(0).text);
            UserMsg pushed = peer.nextPushedMessage();
            assertEquals("hello [smile]", pushed.message);
            assertEquals(me.uid, (long) pushed.userinfo.uid);
            // A successful send clears the input box.
            assertEquals("", input.getText().toString());

            peer.sendTo(me.uid, "hi [grin]");
            ChatMsgListAdapter shown = shown(chat);
            // The adapter lists the oldest message first, so position 0 is my message and position
            // 1 is the peer's reply.
            waitUntil("both messages are shown", () -> shown.getCount() == 2);
            assertEquals("hello [smile]", text(rowOf(chat, 0), R.id.cct_text));
            assertEquals("hi [grin]", text(rowOf(chat, 1), R.id.cct_text));
            assertEquals(pal.uid, shown.getMsg(1).userId);
        }
    }

    /**
     * Twelve lines arrive before the chat opens; the chat first shows only the latest nine, and a
     * pull-down refresh adds the three earlier ones at the top.
     */
    @Test
    public void pullDownLoadsEarlierHistory() throws Exception {
        Accounts.User me = user("13900020011", "me");
        Accounts.User pal = user("13900020012", "pal");
        try (Peer peer = new Peer(app.server.port(), "13900020012")) {
            app.logIn("13900020011", PASSWORD);
            for (int i = 1; i <= 12; i++) {
                peer.sendTo(me.uid, "line " + i);
            }
            // The limit of 20 is above 12, so a count of exactly 12 means every pushed line is
            // stored locally.
            waitUntil("the pushed lines are stored",
                    () -> Ln.getLocalDb().queryUserMessageWithLimit(pal.uid, 20).size() == 12);
            UserChatActivity chat = openChat(pal.uid);
            ChatMsgListAdapter shown = shown(chat);
            waitUntil("the latest lines are shown", () -> shown.getCount() == 9);
            assertEquals("line 4", shown.getMsg(0).parsedContent.getMessage());

            ChatPullDownListView list = chat.findViewById(R.id.auc_list);
            // setRefreshing starts the earlier-history load, and the wait below also requires
            // refreshing to end, so the list has settled before it is read.
            list.setRefreshing();
            waitUntil("the earlier lines are loaded", () -> shown.getCount() == 12 && !list.isRefreshing());
            assertEquals("line 1", shown.getMsg(0).parsedContent.getMessage());
            assertEquals("line 12", shown.getMsg(11).parsedContent.getMessage());
        }
    }

    /**
     * Sends one image picked through the album and catalog and one from the camera, then opens the
     * first in the image browser, zooms it and saves it through the browser's menu.
     */
    @Test
    public void imagesFromAlbumCatalogAndCameraAreSentAndBrowsed() throws Exception {
        Accounts.User me = user("13900020021", "me");
        Accounts.User pal = user("13900020022", "pal");
        // One picture is registered in the camera folder before login, so the catalog lists
        // exactly one folder.
        takenWithTheCamera(PNG);
        try (Peer peer = new Peer(app.server.port(), "13900020022")) {
            app.logIn("13900020021", PASSWORD);
            UserChatActivity chat = openChat(pal.uid);

            tap(chat, R.id.ctb_add_btn);
            tap(chat, R.id.cibp_select_pic_albumn);
            // The chat started the album for a result; the shadow hands back its intent and
            // request code, which are used to deliver the answer later.
            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            ImageSingleSelector selector = app.open(ImageSingleSelector.class, pick.intent);
            tap(selector, R.id.image_catalog_btn);
            ImageCatalogListActivity catalog = app.open(ImageCatalogListActivity.class, started(ImageCatalogListActivity.class));
            ImageGridView folders = catalog.findViewById(R.id.catalog_list);
            waitUntil("the camera folder is listed", () -> folders.getAdapter().getCount() == 1);
            ImageGridView grid = selector.findViewById(R.id.grid_view);
            // A click on the first grid cell's image view selects that picture, and finish then
            // ends the selector with a result.
            assertTrue(grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick());
            tap(selector, R.id.finish);
            assertTrue(selector.isFinishing());
            // The selector's result code and intent are handed to the chat as the answer to its
            // own request, which starts the send.
            shadowOf(chat).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
            String album = peer.nextPushedMessage().message;
            assertTrue(album, new MessageBody(album).matchSubType("image"));
            // imageKey takes the first path segment of the message's extra as the key under which
            // the picture was stored in the file store.
            assertEquals("image/png", storedType(imageKey(album)));

            tap(chat, R.id.cibp_select_pic_photo);
            ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // The camera writes its picture where it was told to.
            android.net.Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The picture bytes are written to the path the chat gave in EXTRA_OUTPUT, then
            // RESULT_OK is delivered with no data intent, as a camera does.
            file(new File(output.getPath()), PNG);
            shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
            assertTrue(new MessageBody(peer.nextPushedMessage().message).matchSubType("image"));
            waitUntil("both images are sent", () -> messages.conversation(me.uid, pal.uid).size() == 2);

            ChatMsgListAdapter shown = shown(chat);
            // The wait also requires the second message's version to reach 2 before rows are
            // clicked.
            waitUntil("both images are shown", () -> shown.getCount() == 2 && shown.getMsg(1).version == 2);
            assertTrue(rowOf(chat, 0).findViewById(R.id.cci_image).performClick());
            ImageBrowser browser = app.open(ImageBrowser.class, started(ImageBrowser.class));
            // The browser's counter reads "1/2": the first of the chat's two images is open.
            assertEquals("1/2", text(browser.findViewById(android.R.id.content), R.id.image_browser_count_title));
            ScaledImageView image = ImageBrowser.getAdapter(browser).getCachedView(0);
            waitUntil("the picture is shown", () -> image.getDrawable() != null);
            // zoomTo(2f) must leave a scale of 2 within 0.01.
            image.zoomTo(2f);
            assertEquals(2f, image.getScale(), 0.01f);
            // The image directory is created first so that the save has a folder to write into.
            new File(FileManager.getImageDir()).mkdirs();
            tap(browser, R.id.image_browser_more_btn);
            // The menu's buttons answer once the main thread has shown it.
            shadowOf(Looper.getMainLooper()).idle();
            // The save button is looked up in the latest dialog, which is the more menu just
            // opened.
            View save = ShadowDialog.getLatestDialog().findViewById(R.id.image_browser_save_btn);
            assertTrue(save.performClick());
            waitUntil("the image is saved", () -> browser.getString(R.string.save_to_local_suc).equals(toast()));
        }
    }

    /**
     * The chat is destroyed and rebuilt while the camera is open, and the photo must still be sent
     * when the result comes back to the new instance.
     */
    @Test
    public void photoTakenWhileTheChatIsRecreatedIsSent() throws Exception {
        user("13900020101", "me");
        Accounts.User pal = user("13900020102", "pal");
        try (Peer peer = new Peer(app.server.port(), "13900020102")) {
            app.logIn("13900020101", PASSWORD);
            // Same entry call as openChat, but the activity is built with an ActivityController so
            // the test can recreate it.
            Ln.enterUserChat(pal.uid);
            ActivityController<UserChatActivity> chat = Robolectric.buildActivity(UserChatActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UserChatActivity.class).putExtra("user_id", pal.uid)).setup();
            try {
                tap(chat.get(), R.id.ctb_add_btn);
                tap(chat.get(), R.id.cibp_select_pic_photo);
                ShadowActivity.IntentForResult camera = shadowOf(chat.get()).getNextStartedActivityForResult();
                // The phone closes the chat while the camera is in front and brings it back from its saved state.
                chat.recreate();
                android.net.Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                file(new File(output.getPath()), PNG);
                // The result goes to the recreated instance under the original request code; that
                // instance only has its saved state to know a photo was expected.
                shadowOf(chat.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
                assertTrue(new MessageBody(peer.nextPushedMessage().message).matchSubType("image"));
            } finally {
                // The controller-built activity is not owned by app, so it is paused, stopped and
                // destroyed here even if an assertion fails.
                chat.pause().stop().destroy();
            }
        }
    }

    /**
     * With one picture in the camera folder and one at the storage root, the catalog lists both; a
     * picture chosen inside the camera folder travels back through folder, catalog and selector
     * and is sent.
     */
    @Test
    public void imageFromAFolderOfTheCatalogIsSent() throws Exception {
        Accounts.User me = user("13900020071", "me");
        Accounts.User pal = user("13900020072", "pal");
        takenWithTheCamera(PNG);
        // A later picture lies at the root of the storage, in no folder.
        ContentValues inNoFolder = new ContentValues();
        inNoFolder.putNull(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
        // A second camera picture is inserted and then its bucket name is set to null, which puts
        // it in no folder.
        RuntimeEnvironment.getApplication().getContentResolver().update(takenWithTheCamera(PNG), inNoFolder, null, null);
        try (Peer peer = new Peer(app.server.port(), "13900020072")) {
            app.logIn("13900020071", PASSWORD);
            UserChatActivity chat = openChat(pal.uid);
            tap(chat, R.id.ctb_add_btn);
            tap(chat, R.id.cibp_select_pic_albumn);
            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            ImageSingleSelector selector = app.open(ImageSingleSelector.class, pick.intent);
            tap(selector, R.id.image_catalog_btn);
            ShadowActivity.IntentForResult toCatalog = shadowOf(selector).getNextStartedActivityForResult();
            ImageCatalogListActivity catalog = app.open(ImageCatalogListActivity.class, toCatalog.intent);
            ImageGridView folders = catalog.findViewById(R.id.catalog_list);
            waitUntil("the camera folder and the root's are listed", () -> folders.getAdapter().getCount() == 2);
            // Building the row for the root's folder, which has no bucket name, must succeed and
            // return a view.
            assertNotNull(folders.getAdapter().getView(1, null, folders));
            // Position 0 is the camera folder; clicking it starts a selector for that folder for a
            // result.
            assertTrue(folders.performItemClick(folders.getAdapter().getView(0, null, folders), 0, 0));
            ShadowActivity.IntentForResult toFolder = shadowOf(catalog).getNextStartedActivityForResult();
            ImageSingleSelector folder = app.open(ImageSingleSelector.class, toFolder.intent);
            ImageGridView grid = folder.findViewById(R.id.grid_view);
            assertTrue(grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick());
            tap(folder, R.id.finish);
            // Results are passed back up the chain by hand: the folder's answer to the catalog,
            // then the catalog's answer to the first selector, and each one finishes in turn.
            shadowOf(catalog).receiveResult(toFolder.intent, shadowOf(folder).getResultCode(), shadowOf(folder).getResultIntent());
            assertTrue(catalog.isFinishing());
            shadowOf(selector).receiveResult(toCatalog.intent, shadowOf(catalog).getResultCode(), shadowOf(catalog).getResultIntent());
            assertTrue(selector.isFinishing());
            // Robolectric keys pending results by the intent without its extras, so the catalog's
            // start of the selector took over the chat's; the chat is answered under its own code.
            shadowOf(chat).callOnActivityResult(pick.requestCode, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

            assertTrue(new MessageBody(peer.nextPushedMessage().message).matchSubType("image"));
            waitUntil("the image is sent", () -> messages.conversation(me.uid, pal.uid).size() == 1);
            // The message is shown as sent once the adapter has one row whose version is 1.
            waitUntil("the image is shown as sent", () -> shown(chat).getCount() == 1 && shown(chat).getMsg(0).version == 1);
            assertNotNull(rowOf(chat, 0).findViewById(R.id.cci_image));
        }
    }

    /**
     * A recording slid off the button is deleted, a recording held and released is uploaded and
     * pushed to the peer, and a received voice message starts playing when its row is tapped.
     */
    @Test
    public void voiceIsRecordedAndSentAndAReceivedOneIsPlayed() throws Exception {
        Accounts.User me = user("13900020031", "me");
        Accounts.User pal = user("13900020032", "pal");
        // Every media source reports a duration of 3000 ms and no preparation delay, so playback
        // can start in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        try (Peer peer = new Peer(app.server.port(), "13900020032")) {
            app.logIn("13900020031", PASSWORD);
            UserChatActivity chat = openChat(pal.uid);

            // The voice button switches the input bar to the hold-to-talk button, which must then
            // be visible.
            tap(chat, R.id.ctb_voice_btn);
            View talk = chat.findViewById(R.id.ctb_record);
            assertEquals(View.VISIBLE, talk.getVisibility());
            // Slid up off the button, a recording is dropped; the next one held and let go is sent.
            touch(talk, MotionEvent.ACTION_DOWN);
            // The recorder's current path gets a file so that its deletion after the drop can be
            // observed.
            File dropped = file(new File(AudioRecordModuleData.AudioRecordInfo.getInstance().filePath), MP4);
            // The move to (10, -100) ends above the button, so the release that follows drops the
            // recording.
            touch(talk, MotionEvent.ACTION_MOVE, 10, -100);
            touch(talk, MotionEvent.ACTION_UP);
            waitUntil("the dropped recording is deleted", () -> !dropped.exists());
            touch(talk, MotionEvent.ACTION_DOWN);
            String recording = AudioRecordModuleData.AudioRecordInfo.getInstance().filePath;
            assertNotNull(recording);
            // What the microphone records while the button is held.
            file(new File(recording), MP4);
            // The button is held for 1700 ms before release; the extra is dot-separated, and its
            // second-to-last field is expected to be "2" while its last field is the file store
            // key, stored as video/mp4.
            Thread.sleep(1700);
            touch(talk, MotionEvent.ACTION_UP);
            String voice = peer.nextPushedMessage().message;
            MessageBody body = new MessageBody(voice);
            assertTrue(voice, body.matchSubType("voice"));
            String[] parts = body.getExtra().split("\\.");
            assertEquals("2", parts[parts.length - 2]);
            assertEquals("video/mp4", storedType(parts[parts.length - 1]));

            String hash = upload(MP4);
            // The received voice uses the same dot-separated extra shape, ending in the hash of
            // the uploaded bytes so the app can fetch them.
            peer.sendTo(me.uid, MessageBody.encode("mime", "voice", "7.8.9.3." + hash, ""));
            ChatMsgListAdapter shown = shown(chat);
            waitUntil("the received voice is shown", () -> shown.getCount() == 2);
            assertTrue(rowOf(chat, 1).findViewById(R.id.cifv_voice_view).performClick());
            ChatMessage received = shown.getMsg(1);
            // Playback counts as started only when the player's current item is this very message
            // and its state is AUDIO_PLAY_START.
            waitUntil("the voice plays", () -> received.equals(AudioPlayModuleData.AudioPlayInfo.getInstance().playable)
                    && AudioPlayModuleData.AudioPlayInfo.getInstance().state == AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_START);
        }
    }

    /**
     * Checks which long-press menu entries are visible for a voice message, a received text and my
     * own guild text, and that a guild deletion shows as deleted in several ways: in the open
     * chat, after reopening, after another member logs back in, and when made from another
     * connection.
     */
    @Test
    public void longPressMenusShowOnlyTheirItems() throws Exception {
        Accounts.User me = user("13900020081", "me");
        Accounts.User pal = user("13900020082", "pal");
        try (Peer peer = new Peer(app.server.port(), "13900020082")) {
            app.logIn("13900020081", PASSWORD);
            UserChatActivity chat = openChat(pal.uid);
            peer.sendTo(me.uid, MessageBody.encode("mime", "voice", "7.8.9.3." + upload(MP4), ""));
            peer.sendTo(me.uid, "hi");
            waitUntil("the voice and the text are shown", () -> shown(chat).getCount() == 2);
            // A voice message's menu shows no visible text at all.
            assertEquals(Arrays.asList(), shownTexts(menuOf(rowOf(chat, 0).findViewById(R.id.cifv_voice_view))));
            // A touch outside closes it.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            assertEquals(Arrays.asList("Copy"), shownTexts(menuOf(rowOf(chat, 1).findViewById(R.id.cct_text))));

            // In a guild of mine, my text also offers to delete it.
            long gid = myGuild(me.uid, "Chatters").gid;
            app.server.guilds.addMember(gid, pal.uid);
            GuildDetailActivity guild = openGuildChat(gid);
            ((EditText) guild.findViewById(R.id.ctb_input)).setText("hello guild");
            tap(guild, R.id.ctb_send_btn);
            // The guild screen's first ChatPullDownListView in the view tree is its message list.
            ChatPullDownListView list = find(guild.getWindow().getDecorView(), ChatPullDownListView.class, v -> true);
            waitUntil("the text is sent", () -> ChatPullDownListView.getMsgAdapter(list).getCount() == 1
                    && ChatPullDownListView.getMsgAdapter(list).getMsg(0).version == 1);
            View menu = menuOf(rowOf(list, 0).findViewById(R.id.cct_text));
            assertEquals(Arrays.asList("Copy", "Delete"), shownTexts(menu));

            // Deleted, it shows as deleted, also back in the chat.
            shownItem(menu, R.id.cclv_delete).performClick();
            waitUntil("the text shows as deleted", () -> rowOf(list, 0) instanceof ChatItemDelete);
            guild.onBackPressed();
            // The deleted state must hold in a freshly opened chat and not only in the screen
            // where the delete was made.
            ChatPullDownListView again = find(openGuildChat(gid).getWindow().getDecorView(), ChatPullDownListView.class, v -> true);
            waitUntil("it shows as deleted back in the chat", () -> rowOf(again, 0) instanceof ChatItemDelete);

            // A member back from a log out sees it deleted; one I send and delete from another
            // phone then shows as deleted in his open chat.
            LoginFlows.logout();
            app.logIn("13900020082", PASSWORD);
            ChatPullDownListView theirs = find(openGuildChat(gid).getWindow().getDecorView(), ChatPullDownListView.class, v -> true);
            waitUntil("the member sees it deleted", () -> rowOf(theirs, 0) instanceof ChatItemDelete);
            // A second connection logged in as the owner sends and deletes guild messages while
            // the app is logged in as the pal.
            try (Peer owner = new Peer(app.server.port(), "13900020081")) {
                owner.send(PType.PGroupMsg, SPGroupMsg.PGroupMsgSendReq, new ProtoBody.Builder().groupMsgSendReq(new GroupMsgSendReq.Builder()
                        .gid(gid).msg(new GroupMsg.Builder().revision(0L).message("bye guild").build()).build()).build());
                waitUntil("the text is shown", () -> ChatPullDownListView.getMsgAdapter(theirs).getCount() == 2);
                // refmsg 2 names the guild's second message, "bye guild", which follows "hello
                // guild"; the destroy type asks the server to delete it.
                owner.send(PType.PGroupApp, SPGroupApp.PGroupAppSendReq, new ProtoBody.Builder().groupAppSendReq(new GroupAppSendReq.Builder()
                        .gid(gid).app(new GroupApp.Builder().refmsg(2L).apptype(GroupAppType.GroupAppTypeDestroy).build()).build()).build());
                waitUntil("it shows as deleted", () -> rowOf(theirs, 1) instanceof ChatItemDelete);

                // One he saw that I delete while he is logged out shows as deleted at his next login.
                owner.send(PType.PGroupMsg, SPGroupMsg.PGroupMsgSendReq, new ProtoBody.Builder().groupMsgSendReq(new GroupMsgSendReq.Builder()
                        .gid(gid).msg(new GroupMsg.Builder().revision(0L).message("so long").build()).build()).build());
                waitUntil("the third text is shown", () -> ChatPullDownListView.getMsgAdapter(theirs).getCount() == 3);
                // The app is logged out before the third message is deleted, so it can only learn
                // of the deletion at the next login.
                LoginFlows.logout();
                owner.send(PType.PGroupApp, SPGroupApp.PGroupAppSendReq, new ProtoBody.Builder().groupAppSendReq(new GroupAppSendReq.Builder()
                        .gid(gid).app(new GroupApp.Builder().refmsg(3L).apptype(GroupAppType.GroupAppTypeDestroy).build()).build()).build());
                // Three deletions have been made so far, so the server must list three destroyed
                // messages before the app logs back in.
                waitUntil("the server has it deleted", () -> app.server.guilds.guild(gid).destroyedMsgs.size() == 3);
                app.logIn("13900020082", PASSWORD);
                ChatPullDownListView back = find(openGuildChat(gid).getWindow().getDecorView(), ChatPullDownListView.class, v -> true);
                waitUntil("both show as deleted", () -> rowOf(back, 1) instanceof ChatItemDelete && rowOf(back, 2) instanceof ChatItemDelete);
                // No log line may report a hole in the app list after the deletions are loaded.
                assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("appList has hole")));
            }
        }
    }

    /**
     * Two topics, one plain and one with a picture, are shared into a guild, each followed by four
     * texts; the cards must show their own topic and picture on reused rows, and a tap on a card's
     * text opens its topic.
     */
    @Test
    public void topicSharedIntoAGuildOpensFromItsCard() throws Exception {
        Accounts.User me = user("13900020091", "me");
        Accounts.User writer = user("13900020092", "writer");
        Topics.Forum board = app.server.topics.addForum("Quest Board", writer.uid, 0);
        // The picture bytes are uploaded first so the second topic's body can refer to them by
        // hash.
        String shot = upload(PNG);
        app.logIn("13900020091", PASSWORD);
        // The guild is created after login because myGuild waits for the app's own guild list.
        Guilds.Guild guild = myGuild(me.uid, "Questers");

        // The writer posts a topic (the newest is listed first), I share it from its page, and four
        // texts follow its card; then the same for a topic with a picture.
        List<Topics.Topic> topics = new ArrayList<>();
        GuildDetailActivity chat = null;
        // The first topic's body is plain text; the second is an image body that refers to the
        // uploaded hash with ":0".
        for (String[] posted : new String[][] {{"Hidden quest", "Behind the waterfall"},
                {"Dragon drop rates", MessageBody.encode("mime", "image", shot + ":0", "Scales and fire")}}) {
            Topics.Topic topic = app.server.topics.post(board.gid, writer.uid, posted[0], posted[1]);
            topics.add(topic);
            ForumActivity forum = app.open(ForumActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class).putExtra("forum_gid", board.gid));
            assertTrue(row(forum.getWindow().getDecorView(), ForumListItem.class, topic.name).performClick());
            ForumTopicActivity detail = app.open(ForumTopicActivity.class, started(ForumTopicActivity.class));
            // The topic page's right title button opens a dialog, and its "Share to guild" entry
            // opens the share screen.
            assertTrue(detail.findViewById(R.id.forum_topic_titlebar).findViewById(R.id.title_right_btn).performClick());
            assertTrue(GameAreaHarness.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Share to guild").performClick());
            ForumShareToGuildActivity share = app.open(ForumShareToGuildActivity.class, started(ForumShareToGuildActivity.class));
            row(share.getWindow().getDecorView(), ForumShareToGuildListItem.class, "Questers")
                    .findViewById(R.id.share_to_guild_checkbox).performClick();
            assertTrue(share.findViewById(R.id.share_to_guild_title_bar).findViewById(R.id.title_right_btn).performClick());
            // Each pass adds one share to the four texts already sent: after the first topic 5 × 1
            // - 4 = 1 message, after the second 5 × 2 - 4 = 6, which is share, four lines, share.
            waitUntil("the share reaches the guild", () -> guild.messages.size() == 5 * topics.size() - 4);
            // The guild chat is opened only once, on the first pass, and reused afterwards.
            chat = chat != null ? chat : openGuildChat(guild.gid);
            for (int i = 0; i < 4; i++) {
                ((EditText) chat.findViewById(R.id.ctb_input)).setText("line " + i);
                tap(chat, R.id.ctb_send_btn);
            }
        }
        ChatPullDownListView list = find(chat.getWindow().getDecorView(), ChatPullDownListView.class, v -> true);
        // Ten rows: two cards, each followed by four texts.
        waitUntil("the ten messages are shown", () -> ChatPullDownListView.getMsgAdapter(list).getCount() == 10);

        // Down the chat a row at a time and back up, on a small screen, so its rows are reused: each
        // card shows its own topic and picture, and a tap in the middle of its text opens that topic.
        for (int step = 0; step < 19; step++) {
            // The steps visit positions 0 to 9 going down, then 8 back to 0; for example step 12
            // gives 18 - 12 = 6.
            int position = step < 10 ? step : 18 - step;
            View card = scrolledTo(list, position);
            // Cards sit at positions 0 and 5, so position / 5 picks the topic: 0 for the first, 1
            // for the second.
            if (position % 5 == 0) {
                Topics.Topic topic = topics.get(position / 5);
                assertEquals(topic.name + "(From @me)", text(card, R.id.chat_item_share_text));
                AsyncImageView image = card.findViewById(R.id.chat_item_share_image);
                // Only the second card, at position 5, shows an image, and its URI must contain
                // the uploaded hash.
                assertEquals(position == 5 ? View.VISIBLE : View.GONE, image.getVisibility());
                assertTrue(position == 0 || image.getImageUriString().contains(shot));
                View text = card.findViewById(R.id.chat_item_share_text);
                View container = card.findViewById(R.id.chat_item_share_container);
                // The center of the text view in the card's coordinates adds the container's
                // offset to the text's, which requires the container to be a direct child of the
                // card.
                int x = container.getLeft() + text.getLeft() + text.getWidth() / 2;
                int y = container.getTop() + text.getTop() + text.getHeight() / 2;
                touch(card, MotionEvent.ACTION_DOWN, x, y);
                touch(card, MotionEvent.ACTION_UP, x, y);
                // The tap must start ForumTopicActivity with the gid of that card's own topic.
                assertEquals(topic.gid, started(ForumTopicActivity.class).getLongExtra("forum_gid", 0));
            }
        }
    }

    /**
     * Two reply notices, each followed by four texts, arrive from the writer; each must show its
     * own remark on reused rows, and a tap on it must open its own topic.
     */
    @Test
    public void forumNoticesInAChatShowAndOpenTheirOwnTopics() throws Exception {
        Accounts.User me = user("13900020111", "me");
        Accounts.User writer = user("13900020112", "writer");
        Topics.Forum board = app.server.topics.addForum("Quest Board", writer.uid, 0);
        try (Peer peer = new Peer(app.server.port(), "13900020112")) {
            app.logIn("13900020111", PASSWORD);
            // The chat is opened before the notices arrive, so they reach an open screen.
            UserChatActivity chat = openChat(writer.uid);
            // A notice of a reply on each of two topics of mine, each followed by four texts.
            List<Topics.Topic> topics = new ArrayList<>();
            for (String name : new String[] {"Hidden quest", "Dragon drop rates"}) {
                Topics.Topic topic = app.server.topics.post(board.gid, me.uid, name, "Who knows?");
                topics.add(topic);
                MsgDetails.MsgExtBBS bbs = new MsgDetails.MsgExtBBS();
                bbs.type = MsgDetails.MsgExtBBS.Type_Replier;
                bbs.remark = "writer replied to " + name;
                bbs.uid = writer.uid;
                bbs.gid = topic.gid;
                // The notice's extra is the JSON of the bbs record, with the replier type, the
                // writer's uid and the topic's gid.
                peer.sendTo(me.uid, MessageBody.encode("mime", "bbs", MsgDetails.MsgExtBBS.toJson(bbs), ""));
                for (int i = 0; i < 4; i++) {
                    peer.sendTo(me.uid, "line " + i);
                }
            }
            ChatPullDownListView list = chat.findViewById(R.id.auc_list);
            waitUntil("the ten messages are shown", () -> shown(chat).getCount() == 10);

            // Down the chat and back up on a small screen, so its rows are reused: each notice
            // shows its own remark and a tap on it opens its own topic.
            for (int step = 0; step < 19; step++) {
                // The sweep goes down and back up as in the shared-topic test, with notices at
                // positions 0 and 5.
                int position = step < 10 ? step : 18 - step;
                View notice = scrolledTo(list, position);
                if (position % 5 == 0) {
                    Topics.Topic topic = topics.get(position / 5);
                    assertEquals("writer replied to " + topic.name, text(notice, R.id.bbs_text));
                    assertTrue(notice.findViewById(R.id.bbs_text).performClick());
                    assertEquals(topic.gid, started(ForumTopicActivity.class).getLongExtra("forum_gid", 0));
                }
            }
        }
    }

    /**
     * A received video row, when tapped, opens the video browser on the file store's URL for the
     * hash.
     */
    @Test
    public void receivedVideoOpensInTheVideoBrowser() throws Exception {
        Accounts.User me = user("13900020041", "me");
        Accounts.User pal = user("13900020042", "pal");
        try (Peer peer = new Peer(app.server.port(), "13900020042")) {
            app.logIn("13900020041", PASSWORD);
            UserChatActivity chat = openChat(pal.uid);
            String hash = upload(MP4);
            peer.sendTo(me.uid, MessageBody.encode("mime", "video", hash, ""));
            waitUntil("the video is shown", () -> shown(chat).getCount() == 1);

            assertTrue(rowOf(chat, 0).findViewById(R.id.cifv_image_view).performClick());
            VideoBrowserActivity player = app.open(VideoBrowserActivity.class, started(VideoBrowserActivity.class));
            VideoView video = player.findViewById(R.id.video_browser_videoview);
            // The player's path is expected to be the file store's /files/ URL followed by the
            // hash.
            assertEquals("http://127.0.0.1:" + files.port() + "/files/" + hash, shadowOf(video).getVideoPath());
        }
    }

    /**
     * A text sent to an account that does not exist yet fails; once the account exists, the menu's
     * resend succeeds, and copy and save-to-local act on the text and on a received image.
     */
    @Test
    public void longPressMenuResendsCopiesAndSaves() throws Exception {
        Accounts.User me = user("13900020051", "me");
        // The next account registered on the server gets the uid after mine; the assertion at the
        // user call below checks that it did.
        long palUid = me.uid + 1;
        UserChatActivity chat;
        app.logIn("13900020051", PASSWORD);
        // The account does not exist yet, so the first send fails.
        chat = openChat(palUid);
        ((EditText) chat.findViewById(R.id.ctb_input)).setText("retry me");
        tap(chat, R.id.ctb_send_btn);
        ChatMsgListAdapter shown = shown(chat);
        // The wait is for send state 2 on the only message, and the row's failed marker must be
        // visible.
        waitUntil("the send fails", () -> shown.getCount() == 1 && shown.getMsg(0).getSendState() == 2);
        assertEquals(View.VISIBLE, rowOf(chat, 0).findViewById(R.id.citt_state_failed_view).getVisibility());

        assertEquals(palUid, user("13900020052", "pal").uid);
        try (Peer peer = new Peer(app.server.port(), "13900020052")) {
            shownItem(menuOf(rowOf(chat, 0).findViewById(R.id.cct_text)), R.id.cclv_resend).performClick();
            assertEquals("retry me", peer.nextPushedMessage().message);
            // After the resend the state must return to 0 and the version to 1.
            waitUntil("the resent message is sent", () -> shown.getMsg(0).getSendState() == 0 && shown.getMsg(0).version == 1);

            shownItem(menuOf(rowOf(chat, 0).findViewById(R.id.cct_text)), R.id.cclv_copy).performClick();
            ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("retry me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            String hash = upload(PNG);
            new File(FileManager.getImageDir()).mkdirs();
            peer.sendTo(me.uid, MessageBody.encode("mime", "image", hash + ":0", ""));
            waitUntil("the received image is shown", () -> shown.getCount() == 2);
            shownItem(menuOf(rowOf(chat, 1).findViewById(R.id.cci_image)), R.id.cclv_save_to_local).performClick();
            // The save toast begins with the save_to_local_as text and continues with the saved
            // file's path, which the next line cuts out.
            waitUntil("the image is saved", () -> String.valueOf(toast()).startsWith(chat.getString(R.string.save_to_local_as)));
            File saved = new File(toast().substring(chat.getString(R.string.save_to_local_as).length()));
            // The saved file must be exactly as long as the uploaded picture.
            assertEquals(PNG.length, saved.length());
        }
    }

    /**
     * Two notices from a public account are shown in its own chat screen, each row carrying its
     * summary text.
     */
    @Test
    public void publicAccountNoticesArriveInItsChat() throws Exception {
        Accounts.User me = user("13900020061", "me");
        Accounts.User news = user("13900020062", "Game News");
        try (Peer account = new Peer(app.server.port(), "13900020062")) {
            app.logIn("13900020061", PASSWORD);
            Ln.enterUserChat(news.uid);
            PublicAccountChatActivity chat = app.open(PublicAccountChatActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PublicAccountChatActivity.class).putExtra("user_id", news.uid));
            account.sendTo(me.uid, notice("Season opens", "The new season starts today"));
            account.sendTo(me.uid, notice("Maintenance", "Servers rest at noon"));

            ChatMsgListAdapter shown = ChatPullDownListView.getMsgAdapter((ChatPullDownListView) chat.findViewById(R.id.apac_list));
            waitUntil("both notices are shown", () -> shown.getCount() == 2);
            // Rows are built with getView and no recycled view, so each notice is read from a
            // fresh row.
            ListView rows = ChatPullDownListView.getListView((ChatPullDownListView) chat.findViewById(R.id.apac_list));
            assertEquals("The new season starts today", text(shown.getView(0, null, rows), R.id.cipns_text));
            assertEquals("Servers rest at noon", text(shown.getView(1, null, rows), R.id.cipns_text));
        }
    }

    private Accounts.User user(String phone, String nick) {
        // Every account made by a test raises the count, so each later test's setUp registers that
        // many filler accounts first and its own accounts get uids the app has not cached.
        accountsBefore++;
        return accounts.addPhoneUser(phone, nick, PASSWORD);
    }

    /** A guild the uid owns on the stand-in, once the app's list of his guilds has it. */
    private Guilds.Guild myGuild(long uid, String name) {
        Guilds.Guild guild = app.server.guilds.create(uid, name);
        // The guild list handler is given a revision hint of 0, and the test then waits until
        // findGroup returns the new guild.
        LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).onRevisionHint(0L);
        waitUntil("the guild in my list",
                () -> LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).findGroup(guild.gid) != null);
        return guild;
    }

    /** Opens the guild's chat as Ln.openGuildDetail does from a screen. */
    private GuildDetailActivity openGuildChat(long gid) {
        // The group chat is entered before the activity starts, as openChat does for a user chat.
        Ln.enterGroupChat(gid);
        GuildDetailActivity guild = app.open(GuildDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuildDetailActivity.class).putExtra("guild_id", gid));
        // The screen counts as the guild's chat once it has an input box.
        waitUntil("the guild's chat", () -> guild.findViewById(R.id.ctb_input) != null);
        return guild;
    }

    /** The words the menu shows: its texts that are on screen. */
    private static List<String> shownTexts(View menu) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible adds nothing and neither do its children, so hidden menu
        // items never appear in the list.
        if (menu.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Texts are collected depth first, in child order, so the list follows the menu's layout
        // order.
        if (menu instanceof TextView) {
            texts.add(((TextView) menu).getText().toString());
        }
        if (menu instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) menu).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) menu).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Opens the chat with uid as Ln.openUserChat does from a screen. */
    private UserChatActivity openChat(long uid) {
        Ln.enterUserChat(uid);
        return app.open(UserChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserChatActivity.class).putExtra("user_id", uid));
    }

    private static ChatMsgListAdapter shown(UserChatActivity chat) {
        // The user chat's message list is found by its id and its adapter returned, the same one
        // read by every assertion on shown messages.
        return ChatPullDownListView.getMsgAdapter((ChatPullDownListView) chat.findViewById(R.id.auc_list));
    }

    /** The row of the given message as it stands on the laid out screen. */
    private static View rowOf(UserChatActivity chat, int position) {
        return rowOf((ChatPullDownListView) chat.findViewById(R.id.auc_list), position);
    }

    private static View rowOf(ChatPullDownListView chat, int position) {
        ListView list = ChatPullDownListView.getListView(chat);
        // Laying the list out 480 by 4000 pixels makes room for every row in these tests, so each
        // one has a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The child index adjusts for header rows and the first visible item; for example, with
        // one header and the first visible item at 0, message 2 is child 3.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Scrolls the chat, on a screen 150 pixels high, so that the row at position is on top; returns that row. */
    private static View scrolledTo(ChatPullDownListView chat, int position) {
        ListView list = ChatPullDownListView.getListView(chat);
        // The selection is shifted by the header count so that message position lands on the top
        // row.
        list.setSelection(position + list.getHeaderViewsCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        // At a height of 150 pixels only a few rows exist at once, so moving down and back up
        // reuses row views across messages.
        list.layout(0, 0, 480, 150);
        // The same index formula still finds the row when the list cannot put it on top, as near
        // the end of the list.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Long-presses the view and returns the menu that opens. */
    private static View menuOf(View pressed) {
        // The long click must be handled, and the popup window it opens must be showing before its
        // content is returned.
        assertTrue(pressed.performLongClick());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    /** The menu's item with the given id, as the user finds it: shown. */
    private static View shownItem(View menu, int id) {
        View item = menu.findViewById(id);
        // An item that exists but is hidden fails here, since a user could not tap it.
        assertEquals(View.VISIBLE, item.getVisibility());
        return item;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action) {
        touch(view, action, 10, 10);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and the event carries no meta state.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once it has been dispatched.
        event.recycle();
    }

    private static String notice(String title, String summary) {
        MsgDetails.PubJsonObjectInfo info = new MsgDetails.PubJsonObjectInfo();
        info.title = title;
        info.summary = summary;
        // A public-account notice body is the JSON of a title and a summary, wrapped as a
        // "pubtext" message.
        return MessageBody.encode("mime", "pubtext", info.toJson(), "");
    }

    private static String imageKey(String message) {
        // The first segment of the split extra is the file store key; later segments are not used
        // here.
        return MessageBody.splitPath(new MessageBody(message).getExtra())[0];
    }

    private static File file(File file, byte[] bytes) throws IOException {
        // Parent directories are created first so the write works for paths under new folders.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Puts a picture where the camera keeps its pictures, as the phone's media store lists it. */
    private static android.net.Uri takenWithTheCamera(byte[] bytes) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "shot.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // The picture goes under DCIM/Camera, so the catalog groups it into the camera folder.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera/");
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.net.Uri picture = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The media store decides the file's real path; it is read back from the DATA column, and
        // the bytes are written there.
        try (android.database.Cursor row = resolver.query(picture, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            file(new File(row.getString(0)), bytes);
        }
        return picture;
    }

    /** Stores bytes in the file store under their SHA-1, as the app's uploads are, and returns it. */
    private String upload(byte[] bytes) throws Exception {
        StringBuilder hash = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, for example 0x0a gives "0a", so the
        // key is 40 characters long.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
            hash.append(String.format("%02x", b));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + files.port()
                + "/upload?key=" + hash).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.getOutputStream().write(bytes);
        assertEquals(200, conn.getResponseCode());
        return hash.toString();
    }

    /** The type the file store reports for the file stored under key. */
    private String storedType(String key) throws IOException {
        // A GET of /files/ plus the key must answer 200, and its Content-Type header is returned.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + files.port() + "/files/" + key).openConnection();
        assertEquals(200, conn.getResponseCode());
        return conn.getContentType();
    }

    /**
     * Another account, logged in on the stand-in over the app's own frames: it sends messages and
     * keeps what is pushed to it. Waiting on it lets the app's main thread run meanwhile.
     */
    static final class Peer implements Closeable {
        private final Socket socket;
        private final DataOutputStream out;
        private final BlockingQueue<ProtoBody> replies = new LinkedBlockingQueue<ProtoBody>();
        private final BlockingQueue<UserMsg> pushed = new LinkedBlockingQueue<UserMsg>();
        /**
         * Each frame gets the next number, starting at 1.
         */
        private int seq;

        Peer(int port, String phone) throws IOException {
            socket = new Socket(InetAddress.getLoopbackAddress(), port);
            out = new DataOutputStream(socket.getOutputStream());
            final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            // The reader runs as a daemon so it never keeps the process alive; it starts before
            // the login is sent, so the login reply is read.
            Thread reader = new Thread(() -> read(in), "peer reader");
            reader.setDaemon(true);
            reader.start();
            send(PType.PLogin, SPLogin.PUserLoginReq, new ProtoBody.Builder().userLoginReq(new UserLoginReq.Builder()
                    .macid("peer").accountType(AccountType.AccountType_MobilePhone).name(phone).password(PASSWORD)
                    .build()).build());
            // The first non-push frame is taken as the login reply and must carry a uid.
            assertNotNull(reply().userLoginRes.uid);
        }

        void sendTo(long uid, String text) throws IOException {
            send(PType.PUserMsg, SPUserMsg.PUserMsgSendReq, new ProtoBody.Builder().userMsg(new UserMsg.Builder()
                    .userinfo(new UserInfo.Builder().uid(uid).build()).message(text)
                    .msgtype(UserMsg.UserMsgType.UserMsgContactSend).build()).build());
            // The next non-push frame is taken as this send's reply and must report success.
            assertTrue(reply().result.success);
        }

        UserMsg nextPushedMessage() {
            // The wait lets the app keep working until a push arrives, then the oldest push is
            // taken.
            waitUntil("a message is pushed to the other account", () -> !pushed.isEmpty());
            return pushed.poll();
        }

        private ProtoBody reply() {
            waitUntil("the server answers the other account", () -> !replies.isEmpty());
            return replies.poll();
        }

        /**
         * A frame is an int length, two type bytes, an int 0, an int sequence number and the body;
         * the length counts 10 header bytes plus the body, so a 25-byte body is sent with length
         * 35.
         */
        private void send(ProtoEnum high, ProtoEnum low, ProtoBody body) throws IOException {
            byte[] bytes = body.toByteArray();
            out.writeInt(10 + bytes.length);
            out.writeByte(high.getValue());
            out.writeByte(low.getValue());
            out.writeInt(0);
            out.writeInt(++seq);
            out.write(bytes);
            out.flush();
        }

        private void read(DataInputStream in) {
            Wire wire = new Wire();
            try {
                while (true) {
                    // Frames are read with the same layout send writes; only the high type byte is
                    // kept, and the low byte and the two ints are skipped.
                    int length = in.readInt();
                    int high = in.readUnsignedByte();
                    in.readUnsignedByte();
                    in.readInt();
                    in.readInt();
                    byte[] bytes = new byte[length - 10];
                    in.readFully(bytes);
                    ProtoBody body = wire.parseFrom(bytes, ProtoBody.class);
                    // Frames that are not pushes are replies; pushes that carry a user message are
                    // queued, and other pushes are dropped.
                    if (high != PType.PPush.getValue()) {
                        replies.add(body);
                    } else if (body.userMsg != null) {
                        pushed.add(body.userMsg);
                    }
                }
            } catch (IOException e) {
                // closed
            }
        }

        @Override
        public void close() throws IOException {
            // Closing the socket also ends the reader thread through its IOException.
            socket.close();
        }
    }
}
