package com.duowan.gaga.module.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import protocol.GiftInfo;
import protocol.GiftStateType;
import protocol.GroupMsg;
import protocol.GroupMsgType;
import protocol.SexType;
import protocol.UserInfo;
import protocol.UserMsg;

/** The local store on Robolectric's SQLite: records, conversation lists and the message clear. */
@RunWith(RobolectricTestRunner.class)
public class JDbTest {
    private static final String NAME = "jdb_test.db";

    private Context context;
    private JDb db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Deletes the file left by an earlier run, so every test starts from an empty store.
        context.deleteDatabase(NAME);
        db = open();
    }

    @After
    public void tearDown() {
        // Closes db as it stands now, which is the last store that reopen opened.
        db.close();
    }

    private JDb open() {
        JDb jdb = new JDb(context, NAME, JDb.JDbVersion);
        jdb.open();
        return jdb;
    }

    /** Closes the store and opens it again, so reads come from the file, not the object caches. */
    private JDb reopen() {
        db.close();
        db = open();
        return db;
    }

    /** A group message as it comes from the server, stored the way JGroupMessage.create does. */
    private void receiveGroupMessage(long gid, long revision) {
        GroupMsg msg = GroupMsg.newBuilder()
                .revision(revision)
                .message("group " + gid + " #" + revision)
                .timestamp(1000L + revision)
                .msgtype(GroupMsgType.GroupMsgNormal)
                .build();
        // The queried record for (gid, revision) is filled from the message and saved, so a fresh
        // open can read it back.
        db.fromProto(db.queryGroupMessage(gid, revision, 0), msg);
    }

    private void receiveUserMessage(long uid, long revision) {
        UserMsg msg = UserMsg.newBuilder()
                .revision(revision)
                .message("user " + uid + " #" + revision)
                .timestamp(2000L + revision)
                .build();
        db.fromProto(db.queryUserMessage(uid, revision, 0), msg);
    }

    private static List<Long> groupVersions(List<JDb.JGroupMessage> list) {
        List<Long> versions = new ArrayList<Long>();
        for (JDb.JGroupMessage m : list) {
            versions.add(m.version);
        }
        return versions;
    }

    private static List<Long> userVersions(List<JDb.JUserMessage> list) {
        List<Long> versions = new ArrayList<Long>();
        for (JDb.JUserMessage m : list) {
            versions.add(m.version);
        }
        return versions;
    }

    private static List<Long> longs(long... values) {
        List<Long> list = new ArrayList<Long>();
        for (long v : values) {
            list.add(v);
        }
        return list;
    }

    @Test
    public void savedUserComesBackFromAFreshOpen() {
        // Queried before the save to get the record to fill; assertNotSame below proves the fresh
        // store built its own.
        JDb.JUserInfo saved = db.queryUserInfo(1001L);
        db.fromProto(saved, UserInfo.newBuilder()
                .uid(1001L)
                .nick("Mira")
                .signature("gg")
                .sex(SexType.SexType_Female)
                .score(42)
                .build());

        JDb fresh = reopen();
        JDb.JUserInfo user = fresh.queryUserInfo(1001L);
        assertNotSame(saved, user);
        assertEquals(1001L, user.uid);
        assertEquals("Mira", user.nickname);
        assertEquals("gg", user.signature);
        assertEquals(SexType.SexType_Female.getValue(), user.sex);
        assertEquals(42, user.score);

        // An unknown uid still gives a record carrying that uid, with empty fields, not null.
        JDb.JUserInfo unknown = fresh.queryUserInfo(2002L);
        assertEquals(2002L, unknown.uid);
        assertNull(unknown.nickname);
    }

    @Test
    public void pickedGiftComesBackWithItsIdAndState() {
        db.fromProto(db.queryGiftInfo(301L), GiftInfo.newBuilder().id(301L).name("Starter Pack")
                .state(GiftStateType.GiftState_Picked).build());

        JDb fresh = reopen();
        // Loads the gifts before the query, so the check sees what the file held.
        fresh.loadAllGiftInfo();
        JDb.JGiftInfo gift = fresh.queryGiftInfo(301L);
        assertEquals(301L, gift.giftid);
        assertEquals("Starter Pack", gift.name);
        assertEquals(GiftStateType.GiftState_Picked.getValue(), gift.state);
    }

    @Test
    public void conversationMessagesReadBackInOrder() {
        // Stored out of order, so the order read back proves sorting by revision, not by
        // insertion.
        for (long revision : new long[]{3, 1, 5, 2, 4}) {
            receiveGroupMessage(12L, revision);
        }
        // Group 13 holds a message and a reply quoting it; neither must show up in group 12.
        receiveGroupMessage(13L, 6);
        db.fromProto(db.queryGroupMessage(13L, 7, 0), GroupMsg.newBuilder().revision(7L).message("re #6").refmsg(6L)
                .msgtype(GroupMsgType.GroupMsgNormal).build());
        for (long revision : new long[]{2, 3, 1}) {
            receiveUserMessage(77L, revision);
        }

        JDb fresh = reopen();
        List<JDb.JGroupMessage> group = fresh.queryGroupMessageWithLimit(12L, 9);
        // Newest first; the limit 9 exceeds the five stored, so all come back.
        assertEquals(longs(5, 4, 3, 2, 1), groupVersions(group));
        for (JDb.JGroupMessage m : group) {
            assertEquals(12L, m.gid);
            assertEquals("group 12 #" + m.version, m.message);
            assertEquals(1000L + m.version, m.timestamp);
        }
        assertEquals(longs(3, 2, 1), userVersions(fresh.queryUserMessageWithLimit(77L, 9)));
        assertEquals("user 77 #3", fresh.queryUserMessageWithLimit(77L, 9).get(0).message);
        // A limit keeps the newest rows: 2 of 5 gives revisions 5 and 4.
        assertEquals(longs(5, 4), groupVersions(fresh.queryGroupMessageWithLimit(12L, 2)));
        // A reply still quotes its message.
        assertEquals(6L, fresh.queryGroupMessageWithLimit(13L, 9).get(0).refmsg);
    }

    @Test
    public void clearMessagesEmptiesTheMessagesAndKeepsTheRest() {
        receiveGroupMessage(12L, 1);
        receiveGroupMessage(12L, 2);
        receiveGroupMessage(13L, 1);
        receiveUserMessage(77L, 1);
        db.fromProto(db.queryUserInfo(77L), UserInfo.newBuilder().uid(77L).nick("Kai").build());
        JDb.JGroupMessageNotice notice = db.queryGroupMessagrNotice(12L);
        notice.version = 2;
        notice.content = "last words";
        db.save(notice);
        db.saveDataVersion("contacts", 9L);
        // Group and user messages count alike: 3 group + 1 user = 4.
        assertEquals(4L, db.countMessages());

        db.clearMessages();
        assertEquals(0L, db.countMessages());
        // Checked before reopening: the clear also reaches the open store's cached records, not
        // only the file.
        assertNull(db.queryGroupMessage(12L, 2, 0).message);

        JDb fresh = reopen();
        assertTrue(fresh.queryGroupMessageWithLimit(12L, 9).isEmpty());
        assertTrue(fresh.queryGroupMessageWithLimit(13L, 9).isEmpty());
        assertTrue(fresh.queryUserMessageWithLimit(77L, 9).isEmpty());
        // User info, the group notice and the data version all outlive the clear; only messages
        // go.
        assertEquals("Kai", fresh.queryUserInfo(77L).nickname);
        assertEquals("last words", fresh.queryGroupMessagrNotice(12L).content);
        assertEquals(2L, fresh.queryGroupMessagrNotice(12L).version);
        assertEquals(9L, fresh.queryDataVersion("contacts").version);
    }

    @Test
    public void guildClearDropsOnlyThatGuildsMessages() {
        receiveGroupMessage(12L, 1);
        receiveGroupMessage(12L, 2);
        receiveGroupMessage(13L, 1);
        receiveUserMessage(77L, 1);

        // Group 13 and the user chat also have revision 1, so a clear by revision alone would show
        // here.
        db.deleteGroupMessages(12L);

        JDb fresh = reopen();
        assertTrue(fresh.queryGroupMessageWithLimit(12L, 9).isEmpty());
        assertEquals(longs(1), groupVersions(fresh.queryGroupMessageWithLimit(13L, 9)));
        assertEquals(longs(1), userVersions(fresh.queryUserMessageWithLimit(77L, 9)));
    }
}
