/*
 * Drives the forum and topic screens end to end under Robolectric against the harness's in-process
 * server. The tests seed boards, topics, replies or gifts on the server, open screens from Intents
 * or by tapping rows, tap views, and then poll with waitFor until the screen or the server shows
 * the expected state. setUp logs a player in, waits until both his profile and the JDb store have
 * switched to him, and then adds a second account that writes most of the topics. The helpers open
 * activities, unwrap pull-list adapters, read topic names and tap menu rows, so the tests share
 * only the harness and the two uids.
 */
package com.duowan.gaga.ui.forum;

import static com.duowan.gaga.ui.game.GameAreaHarness.find;
import static com.duowan.gaga.ui.game.GameAreaHarness.opens;
import static com.duowan.gaga.ui.game.GameAreaHarness.startedActivity;
import static com.duowan.gaga.ui.game.GameAreaHarness.scrollAwayAndBack;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitFor;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.dialog.CommonActionDialog;
import com.duowan.gaga.ui.dialog.TopicPageSelectDialog;
import com.duowan.gaga.ui.dialog.TopicPropDialog;
import com.duowan.gaga.ui.dialog.UserTreasureBoxDialog;
import com.duowan.gaga.ui.forum.view.ForumGiftPopup;
import com.duowan.gaga.ui.forum.view.ForumListItem;
import com.duowan.gaga.ui.forum.view.ForumLoadPageButton;
import com.duowan.gaga.ui.forum.view.ForumTopicMsgListTextItem;
import com.duowan.gaga.ui.game.GameAreaHarness;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.topic.TopicCommentActivity;
import com.duowan.gaga.ui.topic.TopicDetailActivity;
import com.duowan.gaga.ui.topic.TopicSearchActivity;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gaga.ui.topic.view.SearchTopicListItem;
import com.duowan.gaga.ui.topic.view.TopicDetailHeadHoverItem;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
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

import protocol.GroupMsg;
import protocol.VirtualItem;
import protocol.VirtualItemDonateRecord;
import server.Guilds;
import server.Topics;
import server.UploadServer;
import unnamed.ChatMessage;
import unnamed.LogTags;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.NetRequests;
import unnamed.RequestManager;
import unnamed.Response;
import unnamed.UserProfile;

/**
 * The forum jobs from the app's start against the server stand-in: a player logged in on the main
 * screen opens boards and guild forums, reads, posts, replies, marks and gives props, and the
 * test checks what the screens show and what the stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumFlowsTest {
    private GameAreaHarness app;
    /**
     * The logged-in player's uid, copied from the harness once loggedInMain has returned.
     */
    private long me;
    /**
     * The second phone account's uid. It writes most topics, and in twoUsersConsentShowOnTheButton
     * it is the one who logs in after the first player logs out.
     */
    private long other;

    /**
     * The order matters: log in, wait for the profile, wait for the store switch, and only then
     * add the second account on the server.
     */
    @Before
    public void setUp() throws Exception {
        app = new GameAreaHarness();
        // app.uid is read only after this call, since the login is what sets it.
        app.loggedInMain(0);
        me = app.uid;
        // The login switches the data store to the player's on the store's own thread; once the
        // profile shows him, a task queued behind that switch tells when it is done.
        waitFor("my profile", () -> ModuleHolders.usrHolder.getAs(UserProfile.class).userInfo.uid == me);
        // A one-element array lets the queued lambda write a flag that the polling lambda then
        // reads; a plain local could not be assigned from inside a lambda.
        boolean[] switched = new boolean[1];
        JDb.post(() -> switched[0] = true);
        waitFor("my data store", () -> switched[0]);
        // The same phone number and the harness password are used again later to log in as this
        // account.
        other = app.server.accounts.addPhoneUser("13700000201", "Writer", GameAreaHarness.PASSWORD).uid;
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    /**
     * setup() runs the activity through create, start and resume and makes it visible. Only the
     * activity is returned, so a test that needs recreate builds its own controller.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass changes and returns the passed Intent itself, so an Intent captured from
        // startedActivity is reused with its extras intact.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Returns a new Intent carrying one long extra; callers chain further putExtra calls onto it,
     * as the edit forms do with topic_gid.
     */
    private static Intent with(String key, long value) {
        return new Intent().putExtra(key, value);
    }

    /** The adapter a pull list shows, without the headers and footers around it. */
    private static Adapter rows(View pullList) {
        // Fails with a ClassCastException if the view is not a PullToRefreshBase whose refreshable
        // view is an AdapterView.
        Adapter a = ((AdapterView<?>) ((PullToRefreshBase<?>) pullList).getRefreshableView()).getAdapter();
        // A list with header or footer views wraps its adapter in a HeaderViewListAdapter.
        // Unwrapping it makes index 0 the first data row rather than a header.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * The list is rebuilt on every call, so the lambdas passed to waitFor always see the current
     * page. Each row item is cast to JDb.JGroupInfo.
     */
    private static List<String> topicNames(ForumActivity forum) {
        List<String> names = new ArrayList<>();
        Adapter a = rows(ForumActivity.getListView(forum));
        // With 17 topics on the board, the first page yields 15 names, from "Topic 17" down to
        // "Topic 3".
        for (int i = 0; i < a.getCount(); i++) {
            names.add(((JDb.JGroupInfo) a.getItem(i)).name);
        }
        return names;
    }

    private static void tapLoadButton(View button) {
        // The tap goes to the inner forum_load_page_btn, not to the ForumLoadPageButton itself.
        // performClick returns false when no listener is set, which fails the assertion.
        assertTrue(button.findViewById(R.id.forum_load_page_btn).performClick());
    }

    /** The topic's info in the app's cache, as the forum list leaves it. */
    private static void cacheTopic(long gid) {
        LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadGroupInfo(gid, true);
        // The cache is re-read on every poll until the entry's gtype field equals 2.
        waitFor("topic info", () -> JDb.JGroupInfo.groupInfoByGid(gid, null).gtype == 2);
    }

    /** Opens the board and taps the topic's row, as a player opens a topic. */
    private static ForumTopicActivity openTopic(long boardGid, String name) {
        ForumActivity forum = open(ForumActivity.class, with("forum_gid", boardGid));
        // Taps the ForumListItem that shows the name; that tap is expected to start the topic
        // screen.
        assertTrue(GameAreaHarness.row(ForumActivity.getListView(forum), ForumListItem.class, name).performClick());
        // The topic screen is built from the very Intent the row started, so it gets the extras
        // the app itself put in.
        return open(ForumTopicActivity.class, startedActivity("the topic " + name, opens(ForumTopicActivity.class)));
    }

    @Test
    public void forumListPagesAndRefreshes() {
        // The board below is tied to this game's id, which is what later lets the header show the
        // gift and guild buttons.
        int game = app.server.games.addGame("Dragon Quest", "com.example.dragon", new byte[]{1}).id;
        Topics.Forum board = app.server.topics.addForum("Dragon Board", other, game);
        // Seventeen topics make one page more than fifteen: page one is "Topic 17" through "Topic
        // 3", and page two holds "Topic 2" and "Topic 1", newest first.
        for (int i = 1; i <= 17; i++) {
            app.server.topics.post(board.gid, other, "Topic " + i, "text " + i);
        }
        ForumActivity forum = open(ForumActivity.class, with("forum_gid", board.gid));
        // Checking both the size and the first name keeps a partly loaded or different page from
        // ending the wait.
        waitFor("the first page", () -> topicNames(forum).size() == 15 && topicNames(forum).get(0).equals("Topic 17"));
        // The board's info comes later with its game, and the header then offers its gifts and
        // guilds.
        View header = ForumActivity.getHeader(forum);
        // The header reference is taken before the load, so the wait polls the same view that the
        // load updates.
        LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadGroupInfo(board.gid, true);
        waitFor("the game's gift and guild buttons", () -> header.findViewById(R.id.forum_main_gift_btn).getVisibility() == View.VISIBLE
                && header.findViewById(R.id.forum_main_guild_button).getVisibility() == View.VISIBLE);

        tapLoadButton(ForumActivity.getLoadNextButton(forum));
        // List equality checks the content and the order together.
        waitFor("the second page", () -> topicNames(forum).equals(Arrays.asList("Topic 2", "Topic 1")));
        // The previous-page button is looked for inside the header; the predicate accepts the
        // first ForumLoadPageButton found.
        View prev = find(ForumActivity.getHeader(forum), ForumLoadPageButton.class, b -> true);
        assertEquals(View.VISIBLE, prev.getVisibility());
        tapLoadButton(prev);
        waitFor("the first page again", () -> topicNames(forum).size() == 15 && topicNames(forum).get(0).equals("Topic 17"));

        // This topic is added on the server only; the loaded page does not show it until the
        // refresh button is tapped.
        app.server.topics.post(board.gid, other, "Fresh news", "just in");
        waitFor("the refresh button to wake", () -> forum.findViewById(R.id.forum_main_fresh_button_view).isClickable());
        assertTrue(forum.findViewById(R.id.forum_main_fresh_button_view).performClick());
        // The refreshed page must start with the new topic, since it is the newest.
        waitFor("the refreshed page", () -> topicNames(forum).get(0).equals("Fresh news"));
    }

    @Test
    public void postWithTextAndImageThenEdit() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through port().
        UploadServer files = new UploadServer(0).start();
        // The upload host property points uploads at the local server. The finally block clears it
        // so later tests do not inherit it.
        System.setProperty("qiniu.upHost", "http://127.0.0.1:" + files.port());
        try {
            Topics.Forum board = app.server.topics.addForum("Build Board", other, 0);
            ForumPostTopicActivity post = open(ForumPostTopicActivity.class, with("forum_gid", board.gid));
            // The wait ends once the submit button has a listener; tapping earlier could do
            // nothing.
            waitFor("the form", () -> post.findViewById(R.id.forum_post_topic_titlebar).findViewById(R.id.title_right_btn).hasOnClickListeners());
            View submit = post.findViewById(R.id.forum_post_topic_titlebar).findViewById(R.id.title_right_btn);
            // This first submit is made with an empty form: the app answers with the content-limit
            // toast, and nothing reaches the server.
            submit.performClick();
            assertEquals(post.getString(R.string.forum_post_topic_content_limit), ShadowToast.getTextOfLatestToast());
            assertTrue(app.server.topics.topicsOf(board.gid).isEmpty());

            // The image goes to a file in the app's cache dir, because showImages takes file
            // paths.
            File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shield.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
            }
            ((TextView) post.findViewById(R.id.forum_post_topic_title)).setText("My build");
            ((TextView) post.findViewById(R.id.forum_post_topic_content)).setText("Use the shield.");
            // The path list is wrapped in an ArrayList, since Arrays.asList returns a fixed-size
            // list.
            ForumPostTopicActivity.accessToolbar(post).showImages(new ArrayList<>(Arrays.asList(png.getAbsolutePath())));
            submit.performClick();
            // The wait needs both the topic on the server and the form finishing, so the form's
            // own flow has run to its end.
            waitFor("the posted topic", () -> app.server.topics.topicsOf(board.gid).size() == 1 && post.isFinishing());
            Topics.Topic topic = app.server.topics.topicsOf(board.gid).get(0);
            // The topic's intro is parsed: the suffix holds the typed text, the subtype is checked
            // for image, and the extra holds the uploaded file's key.
            MessageBody body = new MessageBody(topic.intro);
            assertEquals("My build", topic.name);
            assertEquals("Use the shield.", body.getSuffix());
            assertTrue(body.matchSubType("image"));
            // Fetching /files/ plus the key from the upload server and getting a 200 proves the
            // image actually arrived there.
            HttpURLConnection stored = (HttpURLConnection) new URL("http://127.0.0.1:" + files.port() + "/files/" + body.getExtra()).openConnection();
            assertEquals(200, stored.getResponseCode());

            // The topic_gid extra opens the same form in edit mode for this topic.
            ForumPostTopicActivity edit = open(ForumPostTopicActivity.class, with("forum_gid", board.gid).putExtra("topic_gid", topic.gid));
            // The edit waits until the form's title has been filled in from the stored topic.
            waitFor("the edit form", () -> "My build".equals(((TextView) edit.findViewById(R.id.forum_post_topic_title)).getText().toString()));
            ((TextView) edit.findViewById(R.id.forum_post_topic_content)).setText("Use the sword.");
            edit.findViewById(R.id.forum_post_topic_titlebar).findViewById(R.id.title_right_btn).performClick();
            waitFor("the edit", () -> new MessageBody(app.server.topics.topic(topic.gid).intro).getSuffix().equals("Use the sword."));
            // An unchanged extra shows that the edit neither uploads the image again nor drops it.
            assertEquals(body.getExtra(), new MessageBody(app.server.topics.topic(topic.gid).intro).getExtra());

            // Several images each keep their type, the last (a gif) too, and an edit keeps them.
            File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sword.gif");
            try (FileOutputStream out = new FileOutputStream(gif)) {
                out.write(Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw=="));
            }
            ForumPostTopicActivity two = open(ForumPostTopicActivity.class, with("forum_gid", board.gid));
            ((TextView) two.findViewById(R.id.forum_post_topic_title)).setText("Two shots");
            // Two paths are given, in order: the png first, then the gif.
            ForumPostTopicActivity.accessToolbar(two).showImages(new ArrayList<>(Arrays.asList(png.getAbsolutePath(), gif.getAbsolutePath())));
            two.findViewById(R.id.forum_post_topic_titlebar).findViewById(R.id.title_right_btn).performClick();
            // A size of 2 counts both topics on the board, the first topic and this new one.
            waitFor("the two-image topic", () -> app.server.topics.topicsOf(board.gid).size() == 2 && two.isFinishing());
            // The topic is picked by its name, so the order of topicsOf does not matter.
            Topics.Topic shots = app.server.topics.topicsOf(board.gid).stream().filter(t -> t.name.equals("Two shots")).findFirst().get();
            String extra = new MessageBody(shots.intro).getExtra();
            // get(1) is the second pair parsed from the extra, and [1] is that pair's second
            // field.
            assertEquals("1", MessageBody.splitPairs(extra).get(1)[1]);
            ForumPostTopicActivity editTwo = open(ForumPostTopicActivity.class, with("forum_gid", board.gid).putExtra("topic_gid", shots.gid));
            waitFor("the second edit form", () -> "Two shots".equals(((TextView) editTwo.findViewById(R.id.forum_post_topic_title)).getText().toString()));
            ((TextView) editTwo.findViewById(R.id.forum_post_topic_content)).setText("Both.");
            editTwo.findViewById(R.id.forum_post_topic_titlebar).findViewById(R.id.title_right_btn).performClick();
            waitFor("the second edit", () -> new MessageBody(app.server.topics.topic(shots.gid).intro).getSuffix().equals("Both."));
            // The whole extra is compared as one string, so both images and their order must
            // survive the edit.
            assertEquals(extra, new MessageBody(app.server.topics.topic(shots.gid).intro).getExtra());
        } finally {
            files.close();
            System.clearProperty("qiniu.upHost");
        }
    }

    @Test
    public void detailRepliesAndManagerActions() {
        // Here the player himself is given as the board's owner argument.
        Topics.Forum board = app.server.topics.addForum("My Board", me, 0);
        Topics.Topic topic = app.server.topics.post(board.gid, other, "Patch notes", "What changed?");
        app.server.topics.reply(topic.gid, other, "first!", 0);
        ForumActivity forum = open(ForumActivity.class, with("forum_gid", board.gid));
        // The board is opened first, and the test waits until the topic shows in its list.
        waitFor("the topic in the list", () -> topicNames(forum).contains("Patch notes"));
        // The detail screen is opened only once the member handler holds a non-empty member list
        // for the board.
        waitFor("the board's managers", () -> !LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class)
                .getGroupData(board.gid).mMemberList.isEmpty());

        // The topic is opened directly, with its gid passed under the forum_gid key.
        ForumTopicActivity detail = open(ForumTopicActivity.class, with("forum_gid", topic.gid));
        // The adapter is taken once and polled afterwards. Because it is unwrapped, row 0 is the
        // first reply.
        Adapter replies = rows(ForumTopicActivity.getList(detail));
        waitFor("the reply", () -> replies.getCount() == 1 && "first!".equals(((ChatMessage) replies.getItem(0)).content));

        // The profile carries the player's nick once it has loaded.
        UserProfile profile = ModuleHolders.usrHolder.getAs(UserProfile.class);
        // If the nick is still null or empty, it is set to Player0 on the local profile before the
        // reply is sent.
        if (profile.userInfo.nickname == null || profile.userInfo.nickname.isEmpty()) {
            profile.userInfo.setValue("nickname", "Player0");
        }
        ForumTopicActivity.getToolBar(detail).mChatInput.setText("me too");
        assertTrue(ForumTopicActivity.getToolBar(detail).findViewById(R.id.forum_toolbar_send_btn).performClick());
        waitFor("my reply shown", () -> replies.getCount() == 2 && "me too".equals(((ChatMessage) replies.getItem(1)).content));
        // Index 1 is the reply just sent, since index 0 is "first!".
        GroupMsg mine = app.server.topics.topic(topic.gid).replies.get(1);
        // The uid is cast so that assertEquals compares two long values.
        assertEquals(me, (long) mine.groupmember.user.uid);

        // The title bar's right button opens the action menu that getActionDialog returns.
        assertTrue(detail.findViewById(R.id.forum_topic_titlebar).findViewById(R.id.title_right_btn).performClick());
        CommonActionDialog menu = ForumTopicActivity.getActionDialog(detail);
        pick(menu, R.string.make_top);
        // Pinning shows on the server as sortorder 1.
        waitFor("the topic pinned", () -> app.server.topics.topic(topic.gid).sortorder == 1);
        // Choosing delete opens an AlertDialog, and its positive button confirms the deletion.
        pick(menu, R.string.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion must reach the server and must also close the detail screen.
        waitFor("the topic deleted", () -> app.server.topics.topic(topic.gid).deleted && detail.isFinishing());
    }

    /** Taps the menu row with this label. */
    private static void pick(CommonActionDialog menu, int label) {
        // The item listener is called directly with the matching item, without tapping a view; the
        // loop stops at the first row whose textId matches.
        for (CommonActionDialog.ActionItem item : CommonActionDialog.getActions(menu)) {
            if (item.textId == label) {
                CommonActionDialog.getListener(menu).onClicked(item);
                return;
            }
        }
        // Reached only when no row has that label.
        throw new AssertionError("no menu row " + label);
    }

    @Test
    public void topicPagesByNextAndPicker() {
        Topics.Forum board = app.server.topics.addForum("Long Board", other, 0);
        Topics.Topic topic = app.server.topics.post(board.gid, other, "Long talk", "Many replies");
        // Seventeen replies make two pages of 15 and 2, so the page label reads "1/2".
        for (int i = 1; i <= 17; i++) {
            app.server.topics.reply(topic.gid, other, "reply " + i, 0);
        }
        ForumTopicActivity detail = openTopic(board.gid, "Long talk");
        Adapter replies = rows(ForumTopicActivity.getList(detail));
        View panel = ForumTopicActivity.getToolBar(detail).mPagePanel;
        TextView page = panel.findViewById(R.id.topic_page_selector_page);
        // The wait includes a listener on the next-page button, so the tap below is not lost.
        waitFor("page 1 of 2", () -> replies.getCount() == 15 && "1/2".contentEquals(page.getText())
                && panel.findViewById(R.id.forum_next_page_btn).hasOnClickListeners());

        assertTrue(panel.findViewById(R.id.forum_next_page_btn).performClick());
        // Page two starts at "reply 16", since page one held replies 1 to 15.
        waitFor("page 2", () -> "2/2".contentEquals(page.getText()) && replies.getCount() == 2
                && "reply 16".equals(((ChatMessage) replies.getItem(0)).content));

        // Tapping the page label opens the page picker, which is then the latest dialog.
        assertTrue(page.performClick());
        TopicPageSelectDialog picker = (TopicPageSelectDialog) ShadowDialog.getLatestDialog();
        ((Gallery) picker.findViewById(R.id.topic_page_view_gallery)).setSelection(0);
        View confirm = picker.findViewById(R.id.topic_page_view_confirm);
        waitFor("the picker on page 1", () -> "1".contentEquals(((TextView) picker.findViewById(R.id.topic_page_view_text)).getText())
                && confirm.hasOnClickListeners());
        assertTrue(confirm.performClick());
        // Page one is back when the label reads "1/2" and the first row is "reply 1".
        waitFor("page 1 again", () -> "1/2".contentEquals(page.getText()) && replies.getCount() == 15
                && "reply 1".equals(((ChatMessage) replies.getItem(0)).content));
    }

    /** The player finds the topic by search and opens it from the results. */
    private static TopicDetailActivity searchAndOpen(String keyword, String name) {
        // Opens the search screen, types the keyword, and runs the search from the title bar's
        // right button.
        TopicSearchActivity search = open(TopicSearchActivity.class, new Intent());
        ((TextView) search.findViewById(R.id.keyword)).setText(keyword);
        assertTrue(search.findViewById(R.id.title_bar).findViewById(R.id.title_right_btn).performClick());
        // Taps the result row that shows the topic's name; that tap is expected to start the topic
        // page.
        assertTrue(GameAreaHarness.row(search.findViewById(R.id.result_list_view), SearchTopicListItem.class, name).performClick());
        TopicDetailActivity detail = open(TopicDetailActivity.class, startedActivity("the topic page", opens(TopicDetailActivity.class)));
        // The wait ends once mHoverHead is set, since callers read their buttons from it.
        waitFor("the topic page", () -> detail.mHoverHead != null);
        return detail;
    }

    @Test
    public void commentAndConsent() {
        Topics.Forum board = app.server.topics.addForum("Boss Board", other, 0);
        Topics.Topic topic = app.server.topics.post(board.gid, other, "Boss fight", "How do I win?");
        TopicDetailActivity detail = searchAndOpen("Boss", "Boss fight");

        // The consent button sits on the hover head; the server's consent set must then hold the
        // player's uid.
        assertTrue(detail.mHoverHead.findViewById(R.id.tdhhi_consent).performClick());
        waitFor("my consent", () -> app.server.topics.topic(topic.gid).apps.consents.contains(me));

        assertTrue(detail.mHoverHead.findViewById(R.id.tdhhi_comment).performClick());
        TopicCommentActivity comment = open(TopicCommentActivity.class, startedActivity("the comment page", opens(TopicCommentActivity.class)));
        waitFor("the comment form", () -> comment.findViewById(R.id.title_right_btn).hasOnClickListeners());
        // Submitting an empty comment must only show the empty-message toast.
        comment.findViewById(R.id.title_right_btn).performClick();
        assertEquals(comment.getString(R.string.empty_message_error), ShadowToast.getTextOfLatestToast());
        ((TextView) comment.findViewById(R.id.comment_text)).setText("Use fire arrows");
        comment.findViewById(R.id.title_right_btn).performClick();
        // The comment is stored as the topic's first reply, sent by the player.
        waitFor("my comment", () -> app.server.topics.topic(topic.gid).replies.size() == 1);
        assertEquals("Use fire arrows", app.server.topics.topic(topic.gid).replies.get(0).message);
        assertEquals(me, (long) app.server.topics.topic(topic.gid).replies.get(0).groupmember.user.uid);
    }

    @Test
    public void twoUsersConsentShowOnTheButton() {
        Topics.Forum board = app.server.topics.addForum("Raid Board", other, 0);
        // The board's second topic: the phone's store keeps app revisions by topic id through this
        // class's tests, whose stand-ins each number their first topic alike.
        app.server.topics.post(board.gid, other, "Raid rules", "Be on time");
        // Fifteen replies give the list enough rows to scroll its own consent button off the
        // screen.
        Topics.Topic night = app.server.topics.post(board.gid, other, "Raid night", "Who joins?");
        for (int i = 1; i <= 15; i++) {
            app.server.topics.reply(night.gid, other, "reply " + i, 0);
        }
        TopicDetailActivity detail = searchAndOpen("Raid", "Raid night");
        // This is the hover head's consent button, separate from the one inside the list.
        TextView mine = detail.mHoverHead.findViewById(R.id.tdhhi_consent);
        // The replies are scrolled through until the list's own consent button leaves the screen,
        // and back.
        ListView list = find(detail.findViewById(R.id.atd_list), ListView.class, v -> true);
        // waitForView keeps polling until find returns the TopicDetailHeadHoverItem inside the
        // list.
        TextView listed = waitForView("the list's consent button",
                () -> find(list, TopicDetailHeadHoverItem.class, v -> true)).findViewById(R.id.tdhhi_consent);
        scrollAwayAndBack(list, listed);
        assertTrue(mine.performClick());
        // Both buttons must show the count 1 after the single tap.
        waitFor("my consent on the button", () -> "1".contentEquals(mine.getText()));
        waitFor("my consent on the list's button", () -> "1".contentEquals(listed.getText()));

        // The writer logs in on the same phone and consents too.
        LoginFlows.logout();
        NetRequests.loginWithPhone("13700000201", GameAreaHarness.PASSWORD);
        // The wait needs the client online and its login uid equal to the second account's.
        waitFor("the writer's login", () -> Ln.isLoggedOnline() && Ln.getLoginUid() == other);
        // A new search opens a new topic page, this time as the second account.
        TextView theirs = searchAndOpen("Raid", "Raid night").mHoverHead.findViewById(R.id.tdhhi_consent);
        assertTrue(theirs.performClick());
        // Both consents, the player's and the second account's, must show as 2.
        waitFor("both consents on the button", () -> "2".contentEquals(theirs.getText()));
    }

    @Test
    public void givePropAndSeeRecord() {
        Topics.Forum board = app.server.topics.addForum("Gift Board", other, 0);
        Topics.Topic topic = app.server.topics.post(board.gid, other, "Nice art", "I drew this");
        app.server.topics.reply(topic.gid, other, "More art", 0);
        VirtualItem rose = app.server.gifts.addItem("Rose", 0);
        // The response is kept in an array, but the test waits on the server's count instead; the
        // timeout callback ignores its response.
        Response[] bought = new Response[1];
        LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).purchaseVirtualItem(rose.itemId, 2, new RequestManager.RequestCallback() {
            @Override public void onRespond(Response r) { bought[0] = r; }
            @Override public void onTimeOut(Response r) { }
        });
        // Two roses bought must show on the server before any are given.
        waitFor("two roses bought", () -> app.server.gifts.itemsOf(me, rose.itemId) == 2);

        ForumTopicActivity detail = openTopic(board.gid, "Nice art");
        // A reply's own gift button opens the popup: the pocket, a gift for the reply and its list.
        View replyGift = GameAreaHarness.row(ForumTopicActivity.getList(detail), ForumTopicMsgListTextItem.class, "More art")
                .findViewById(R.id.forum_topic_list_item_send_prop_btn);
        waitFor("the reply's gift button", replyGift::hasOnClickListeners);
        assertTrue(replyGift.performClick());
        ForumGiftPopup popup = ForumTopicActivity.getGiftPopup(detail);
        // The popup must be showing and its first item must count the two roses.
        waitFor("my roses in the popup", () -> popup.isShowing() && ForumGiftPopup.getInfos(popup) != null
                && ForumGiftPopup.getInfos(popup)[0].count == 2);
        // The pocket button opens the UserTreasureBoxDialog, which must be showing.
        assertTrue(popup.getContentView().findViewById(R.id.forum_popup_my_pocket).performClick());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserTreasureBoxDialog && ShadowDialog.getLatestDialog().isShowing());

        // The reply's gift button is tapped again to bring the popup back before giving.
        assertTrue(replyGift.performClick());
        assertTrue(popup.getContentView().findViewById(R.id.forum_gift_popup_icon_1).performClick());
        // Giving one rose leaves one on the server, and the wait also lets the popup's animation
        // finish.
        waitFor("the rose given to the reply", () -> app.server.gifts.itemsOf(me, rose.itemId) == 1 && !ForumGiftPopup.isAnimPlaying(popup));
        // The send-gift list button starts the screen that lists this reply's gifts.
        assertTrue(popup.getContentView().findViewById(R.id.forum_popup_send_gift_list).performClick());
        // The controller is kept so that the screen can be recreated below.
        ActivityController<ForumPropListActivity> recordScreen = Robolectric.buildActivity(ForumPropListActivity.class,
                startedActivity("the reply's gifts", opens(ForumPropListActivity.class))).setup();
        Adapter shown = rows(recordScreen.get().mList);
        waitFor("the gift record", () -> shown.getCount() == 1);
        VirtualItemDonateRecord record = (VirtualItemDonateRecord) shown.getItem(0);
        assertEquals(me, (long) record.donateUser.uid);
        assertEquals("Rose", record.item.name);
        assertEquals(topic.gid, (long) record.groupId);
        // msgId 1 is the reply that was given to; the same value is checked again after
        // recreation.
        assertEquals(1L, (long) record.msgId);
        // Turning the phone builds the screen anew, on the same reply's record.
        Adapter turned = rows(recordScreen.recreate().get().mList);
        waitFor("the gift record after turning", () -> turned.getCount() == 1 && ((VirtualItemDonateRecord) turned.getItem(0)).msgId == 1L);

        // The topic's prop button is on the page panel, unlike the reply's gift button.
        View propButton = ForumTopicActivity.getToolBar(detail).mPagePanel.findViewById(R.id.topic_page_selector_page_prop_btn);
        waitFor("the prop button", propButton::hasOnClickListeners);
        assertTrue(propButton.performClick());
        waitFor("the prop dialog", () -> ShadowDialog.getLatestDialog() instanceof TopicPropDialog);
        TopicPropDialog props = (TopicPropDialog) ShadowDialog.getLatestDialog();
        // The dialog must count the one rose left before it is given.
        waitFor("my last rose in the dialog", () -> TopicPropDialog.infosOf(props)[0].count == 1);
        assertTrue(props.findViewById(R.id.forum_gift_popup_icon_1).performClick());
        // Giving the last rose to the topic brings the server's count to 0.
        waitFor("the rose given to the topic", () -> app.server.gifts.itemsOf(me, rose.itemId) == 0);
    }

    @Test
    public void searchMembersShareAndUserPosts() {
        Topics.Forum board = app.server.topics.addForum("Quest Board", other, 0);
        // The player is added to the board as a manager.
        app.server.topics.addManager(board.gid, me);
        Topics.Topic topic = app.server.topics.post(board.gid, other, "Hidden quest", "Behind the waterfall");
        app.server.topics.post(board.gid, other, "Trading", "Selling swords");

        TopicSearchActivity search = open(TopicSearchActivity.class, new Intent());
        ((TextView) search.findViewById(R.id.keyword)).setText("waterfall");
        // onSearch is called directly, without a button tap.
        search.onSearch(null);
        Adapter found = ((AdapterView<?>) ((PullToRefreshBase<?>) search.findViewById(R.id.result_list_view)).getRefreshableView()).getAdapter();
        // This adapter is not unwrapped, so the check also needs row 0 to be a JDb.JGroupInfo with
        // the topic's gid.
        waitFor("the found topic", () -> found.getCount() >= 1 && found.getItem(0) instanceof JDb.JGroupInfo
                && ((JDb.JGroupInfo) found.getItem(0)).gid == topic.gid);

        // The members page is opened with the board's gid under the guild_id key.
        ForumMemberActivity members = open(ForumMemberActivity.class, with("guild_id", board.gid));
        View memberList = find(members.getWindow().getDecorView(), MainTopicListView.class, v -> true);
        // The page lists the board's managers; its owner heads the board and is left out.
        waitFor("the board's manager", () -> rows(memberList).getCount() == 1
                && ((JDb.JGroupMember) rows(memberList).getItem(0)).uid == me);

        // A guild is created that belongs to the player.
        Guilds.Guild guild = app.server.guilds.create(me, "Questers");
        // A revision hint of 0 makes the guild list sync, and the wait ends once the new guild is
        // found there.
        LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).onRevisionHint(0L);
        waitFor("my guild", () -> LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).findGroup(guild.gid) != null);
        // The topic's info is cached before the share screen opens.
        cacheTopic(topic.gid);
        ForumShareToGuildActivity share = open(ForumShareToGuildActivity.class, with("forum_gid", topic.gid));
        // The share screen's map of checked guilds must exist and list the guild before it is
        // checked.
        waitFor("my guilds to share to", () -> ForumShareToGuildActivity.accessCheckedMap(share) != null
                && ForumShareToGuildActivity.accessCheckedMap(share).containsKey(guild.gid));
        // The check-change listener is called directly, as if the guild's box had been ticked.
        ForumShareToGuildActivity.accessItemCheckedListener(share).onCheckedChange(guild.gid, true);
        share.findViewById(R.id.share_to_guild_title_bar).findViewById(R.id.title_right_btn).performClick();
        // The guild's newest message must carry a link with "/ft/" and the topic's gid.
        waitFor("the share in the guild", () -> !guild.messages.isEmpty()
                && new MessageBody(guild.messages.get(guild.messages.size() - 1).message).getExtra().contains("/ft/" + topic.gid));

        // The second account's posts page is opened with its uid under user_id.
        UserPostActivity posts = open(UserPostActivity.class, with("user_id", other));
        Adapter postRows = rows(posts.findViewById(R.id.aup_list));
        // At least two rows are required, since this account wrote both topics on this board.
        waitFor("the writer's two topics", () -> postRows.getCount() >= 2);
    }
}
