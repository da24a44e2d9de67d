package com.duowan.gaga.ui.contact;

import static com.duowan.gaga.ui.login.LoginFlows.started;
import static com.duowan.gaga.ui.login.LoginFlows.tap;
import static com.duowan.gaga.ui.login.LoginFlows.toast;
import static com.duowan.gaga.ui.login.LoginFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.ui.contact.view.ContactListNewFriendHead;
import com.duowan.gaga.ui.contact.view.ContactListSideBar;
import com.duowan.gaga.ui.login.LoginFlows;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import protocol.ContactApplyResult;
import server.Accounts;
import server.Contacts;

/**
 * Contacts against the server stand-in: the friend list with its letters, side bar, new-friend
 * head and count; an apply with and without a message, accepted and rejected on the other
 * accounts; and deleting a friend after the confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactFlowsTest {
    private LoginFlows app;
    private Accounts accounts;
    private Contacts contacts;

    @Before
    public void setUp() throws Exception {
        app = new LoginFlows();
        accounts = app.server.accounts;
        contacts = app.server.contacts;
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void listsFriendsByLetterWithSideBarHeadAndCount() {
        Accounts.User me = accounts.addPhoneUser("13800011001", "me", "secret88");
        // The nicks mix upper and lower case, and the list orders them alice, Bob, Zed regardless
        // of case.
        String[] nicks = {"Zed", "alice", "Bob"};
        for (int i = 0; i < nicks.length; i++) {
            // The friends get the phone numbers 13800011002 to 13800011004.
            contacts.addFriends(me.uid, accounts.addPhoneUser("1380001100" + (i + 2), nicks[i], "secret88").uid);
        }
        app.logIn("13800011001", "secret88");
        ContactListActivity screen = openContacts();
        ListView rows = rows(screen, R.id.acl_listview);
        waitUntil("three friends are listed", () -> items(rows).getCount() == 3);
        // The ListView builds child rows only after layout. 2000 px is tall enough for the head,
        // the three friends and the foot.
        layOut(rows);

        // Child 0 is the new-friend head, so the friends are children 1 to 3 and the count foot is
        // child 4.
        assertEquals("alice", text(rows.getChildAt(1), R.id.cli_name));
        assertEquals("A", text(rows.getChildAt(1), R.id.cli_title_text));
        assertEquals("Bob", text(rows.getChildAt(2), R.id.cli_name));
        assertEquals("Zed", text(rows.getChildAt(3), R.id.cli_name));
        assertEquals("Z", text(rows.getChildAt(3), R.id.cli_title_text));
        assertEquals(String.format(screen.getString(R.string.i_have_friends), 3), text(rows.getChildAt(4), R.id.clf_friend_count));

        // Touching "Z" on the side bar shows the letter and jumps to Zed's row; lifting hides it.
        ContactListSideBar bar = (ContactListSideBar) screen.findViewById(R.id.acl_sidebar);
        TextView tip = (TextView) screen.findViewById(R.id.acl_letter_tip);
        // 26.5/28 of the bar's length is where the test expects the letter Z.
        touch(bar, MotionEvent.ACTION_DOWN, 26.5f / 28);
        assertEquals("Z", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Zed is at position 2 among the friends: alice 0, Bob 1, Zed 2.
        assertEquals(Integer.valueOf(2), ContactListActivity.getKeyTitleMap(screen).get("Z"));
        touch(bar, MotionEvent.ACTION_UP, 26.5f / 28);
        assertEquals(View.GONE, tip.getVisibility());

        // The new-friend head opens the apply list.
        assertTrue(rows.getChildAt(0) instanceof ContactListNewFriendHead);
        assertTrue(rows.getChildAt(0).performClick());
        started(ContactApplyListActivity.class);
    }

    @Test
    public void appliesWithAndWithoutMessageThenOthersAcceptAndReject() {
        Accounts.User asker = accounts.addPhoneUser("13800012001", "asker", "secret88");
        Accounts.User bea = accounts.addPhoneUser("13800012002", "Bea", "secret88");
        Accounts.User cid = accounts.addPhoneUser("13800012003", "Cid", "secret88");
        app.logIn("13800012001", "secret88");
        apply(bea.uid, "hi Bea, it is asker");
        apply(cid.uid, "");
        assertEquals("hi Bea, it is asker", contacts.appliesOf(bea.uid).get(0).remark);
        // An apply sent without a message keeps an empty remark rather than none.
        assertEquals("", contacts.appliesOf(cid.uid).get(0).remark);
        // The first account logs out before the next one logs in on the same app.
        LoginFlows.logout();

        // Bea accepts in her apply list.
        app.logIn("13800012002", "secret88");
        ContactApplyListActivity beaList = app.open(ContactApplyListActivity.class, intent(ContactApplyListActivity.class));
        ListView beaRows = rows(beaList, R.id.acal_listview);
        // The wait asks for a loaded first item as well as a count.
        waitUntil("the apply is listed", () -> beaRows.getAdapter().getCount() >= 1 && beaRows.getAdapter().getItem(0) != null);
        layOut(beaRows);
        View row = beaRows.getChildAt(0);
        assertEquals("hi Bea, it is asker", text(row, R.id.cali_apply_message));
        assertEquals(beaList.getString(R.string.pass), text(row, R.id.cali_pass));
        assertTrue(row.findViewById(R.id.cali_pass).performClick());
        // Both the friendship on the server and the success toast have to show.
        waitUntil("accepted", () -> contacts.areFriends(asker.uid, bea.uid) && beaList.getString(R.string.approve_suc).equals(toast()));
        ListView friends = rows(openContacts(), R.id.acl_listview);
        waitUntil("the asker is Bea's friend now", () -> items(friends).getCount() == 1);
        LoginFlows.logout();

        // Cid sees an apply without a message and rejects it on the asker's profile.
        app.logIn("13800012003", "secret88");
        ContactApplyListActivity cidList = app.open(ContactApplyListActivity.class, intent(ContactApplyListActivity.class));
        ListView cidRows = rows(cidList, R.id.acal_listview);
        waitUntil("the apply is listed", () -> cidRows.getAdapter().getCount() >= 1 && cidRows.getAdapter().getItem(0) != null);
        layOut(cidRows);
        // An apply without a message hides its message line.
        assertEquals(View.GONE, cidRows.getChildAt(0).findViewById(R.id.cali_apply_message).getVisibility());
        assertTrue(cidRows.getChildAt(0).findViewById(R.id.cali_main_layout).performClick());
        UserInfoActivity profile = app.open(UserInfoActivity.class, started(UserInfoActivity.class));
        tap(profile, R.id.anui_reject_btn);
        waitUntil("rejected", () -> profile.getString(R.string.handle_success).equals(toast()));
        assertFalse(contacts.areFriends(asker.uid, cid.uid));
        // The asker hears both answers.
        assertEquals(ContactApplyResult.ContactApplyPassed, contacts.appliesOf(asker.uid).get(0).result);
        assertEquals(ContactApplyResult.ContactApplyReject, contacts.appliesOf(asker.uid).get(1).result);
    }

    @Test
    public void deletesAFriendAfterTheConfirmDialog() {
        Accounts.User me = accounts.addPhoneUser("13800013001", "me", "secret88");
        Accounts.User pal = accounts.addPhoneUser("13800013002", "pal", "secret88");
        contacts.addFriends(me.uid, pal.uid);
        // Seven more friends make the list longer than the screen, so it has to scroll. They get
        // the phone numbers 13800013100 to 13800013106.
        for (int i = 0; i < 7; i++) {
            contacts.addFriends(me.uid, accounts.addPhoneUser("1380001310" + i, "amy" + i, "secret88").uid);
        }
        app.logIn("13800013001", "secret88");
        ContactListActivity screen = openContacts();
        ListView rows = rows(screen, R.id.acl_listview);
        // 8 is pal plus the seven others.
        waitUntil("pal is listed", () -> items(rows).getCount() == 8);
        // A finger drags the list to its end and back: the new-friend head leaves the screen and comes back.
        dragTo(rows, false);
        dragTo(rows, true);
        Accounts.User bea = accounts.addPhoneUser("13800013003", "Bea", "secret88");
        contacts.apply(bea.uid, me.uid, "hi");
        // The list has just been dragged back to its top, so child 0 is the new-friend head again.
        View unread = rows.getChildAt(0).findViewById(R.id.clnfh_unread);
        waitUntil("the new-friend head marks Bea's apply", () -> unread.getVisibility() == View.VISIBLE);
        // And to its end again: the friend count at its foot has left the screen and come back.
        dragTo(rows, false);
        // At the end of the list the last child is the count foot, and the row before it is pal,
        // who sorts after amy0 to amy6.
        View foot = rows.getChildAt(rows.getChildCount() - 1);
        View palRow = rows.getChildAt(rows.getChildCount() - 2);
        assertEquals("pal", text(palRow, R.id.cli_name));
        assertTrue(palRow.findViewById(R.id.cli_main_layout).performClick());

        UserInfoActivity profile = app.open(UserInfoActivity.class, started(UserInfoActivity.class));
        tap(profile, R.id.title_right_btn);
        // The sheet binds its buttons once the main thread runs, before a finger can reach them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.chat_more_delete_contact).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dag_apply).performClick());
        waitUntil("deleted", () -> profile.getString(R.string.delete_contact_success).equals(toast()));
        assertFalse(contacts.areFriends(me.uid, pal.uid));
        waitUntil("pal left the list", () -> items(rows).getCount() == 7);
        // The count is read now and compared later in one assertion, so a failure shows both
        // values.
        String afterDelete = text(foot, R.id.clf_friend_count);
        contacts.addFriends(me.uid, bea.uid);
        waitUntil("Bea is listed", () -> items(rows).getCount() == 8);
        dragTo(rows, false);
        // The foot shows 7 friends after the delete and 8 once Bea is added.
        assertEquals(friends(screen, 7) + ", " + friends(screen, 8), afterDelete + ", " + text(foot, R.id.clf_friend_count));
    }

    /** Opens the user's profile and sends an apply with the message typed. */
    private void apply(long uid, String message) {
        UserInfoActivity profile = app.open(UserInfoActivity.class, intent(UserInfoActivity.class).putExtra("user_id", uid));
        tap(profile, R.id.anui_apply_btn);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dag_input)).setText(message);
        assertTrue(dialog.findViewById(R.id.dag_apply).performClick());
        waitUntil("the apply is sent", () -> profile.getString(R.string.apply_send_suc).equals(toast()) && !dialog.isShowing());
        // Clearing the toasts makes the next apply's wait see only its own toast.
        ShadowToast.reset();
    }

    private ContactListActivity openContacts() {
        return app.open(ContactListActivity.class, intent(ContactListActivity.class));
    }

    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static ListView rows(Activity screen, int id) {
        // MainTopicListView wraps the ListView that holds the rows.
        return (ListView) ((MainTopicListView) screen.findViewById(id)).getRefreshableView();
    }

    private static ListAdapter items(ListView rows) {
        ListAdapter adapter = rows.getAdapter();
        // The head and the foot wrap the adapter. Unwrapping it counts friends only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static String friends(Activity screen, int count) {
        return String.format(screen.getString(R.string.i_have_friends), count);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void touch(View bar, int action, float at) {
        // The bar's shape decides which axis the fraction "at" is measured along. The other axis
        // is touched at its middle.
        boolean vertical = bar.getHeight() >= bar.getWidth();
        float x = vertical ? bar.getWidth() / 2f : bar.getWidth() * at;
        float y = vertical ? bar.getHeight() * at : bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The bar must consume the touch.
        assertTrue(bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0)));
    }

    /** A finger drags the list until its first (toTop) or last row shows, then lifts. */
    private static void dragTo(ListView list, boolean toTop) {
        // The loop stops after at most 20 drags, so a list that cannot scroll further still ends
        // it.
        for (int i = 0; i < 20 && (toTop ? list.getFirstVisiblePosition() > 0 : list.getLastVisiblePosition() < list.getCount() - 1); i++) {
            float x = list.getWidth() / 2f;
            // Each drag starts 1 px inside the edge and moves height - 2 px in ten 50 ms steps.
            // For a height of 800, that is 798 px, or 79.8 px per step.
            float from = toTop ? 1 : list.getHeight() - 1;
            float by = (toTop ? 1 : -1) * (list.getHeight() - 2);
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, x, from + by * step / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, from + by, 0));
            // A second of main-thread time lets the fling settle before the next position check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static void layOut(ListView list) {
        // A fixed 480 x 2000 size makes the number of child rows the same on every run.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }
}
