package com.duowan.gaga.ui.discovery;

import static com.duowan.gaga.ui.game.GameAreaHarness.opens;
import static com.duowan.gaga.ui.game.GameAreaHarness.shown;
import static com.duowan.gaga.ui.game.GameAreaHarness.startedActivity;
import static com.duowan.gaga.ui.game.GameAreaHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.discovery.view.DiscoveryListItemNoImage;
import com.duowan.gaga.ui.discovery.view.DiscoveryListItemWithImage;
import com.duowan.gaga.ui.game.GameAreaHarness;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;
import com.duowan.gaga.ui.topic.TopicDetailActivity;
import com.duowan.gagax.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocol.GroupInfo;
import unnamed.MessageBody;

/**
 * The discovery list's rows, a topic with pictures and one without, as the logged-in user sees
 * them: each shows its topic; a tap on the topic or its title opens the topic, a tap on the
 * author's name opens the author's profile; the picture row counts its pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryListTest {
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
    public void rowsOpenTheirTopicsAndAuthors() {
        // The rows are built on this activity, so their taps start activities from it.
        MainActivity main = h.loggedInMain(4);
        // createtime takes seconds since the epoch, hence the division of the millisecond clock by
        // 1000.
        long now = System.currentTimeMillis() / 1000;
        // The extra holds two picture names joined by a dot; the picture row is expected to count
        // them as 2.
        JDb.JGroupInfo pictures = JDb.JGroupInfo.create(new GroupInfo.Builder().gid(8001L).name("Tank tactics")
                .intro(MessageBody.encode("topic", "image", "shot-a.shot-b", "")).ownerid(h.uid).createtime(now).build());
        // A plain intro with no subtype, for the row without pictures.
        JDb.JGroupInfo words = JDb.JGroupInfo.create(new GroupInfo.Builder().gid(8002L).name("Looking for a team")
                .intro("any evening").ownerid(h.uid).createtime(now).build());

        DiscoveryListItemWithImage pictureRow = new DiscoveryListItemWithImage(main);
        pictureRow.update(pictures);
        DiscoveryListItemNoImage wordRow = new DiscoveryListItemNoImage(main);
        wordRow.update(words);
        assertNotNull(shown(pictureRow, "Tank tactics"));
        assertNotNull(shown(wordRow, "Looking for a team"));
        TextView gallery = pictureRow.findViewById(R.id.dliwi_gallery_btn);
        // Polled rather than read once, so a count the row sets after update returns still passes.
        waitFor("the picture count", () -> "2".contentEquals(gallery.getText()));

        pictureRow.findViewById(R.id.dliwi_main_layout).performClick();
        // A default of 0 makes a missing extra fail against the gid instead of throwing.
        assertEquals(8001L, startedActivity("the picture topic", opens(TopicDetailActivity.class)).getLongExtra("guild_id", 0));
        wordRow.findViewById(R.id.dlioi_topic_name).performClick();
        assertEquals(8002L, startedActivity("the word topic", opens(TopicDetailActivity.class)).getLongExtra("guild_id", 0));

        View author = wordRow.findViewById(R.id.dlioi_username);
        author.performClick();
        // The author is h.uid because both topics were built with ownerid(h.uid).
        assertEquals(h.uid, startedActivity("the author", opens(UserInfoActivity.class)).getLongExtra("user_id", 0));
    }
}
