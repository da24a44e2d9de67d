package com.duowan.gaga.ui.setting.userinfo;

import static com.duowan.gaga.ui.setting.SettingFlows.started;
import static com.duowan.gaga.ui.setting.SettingFlows.tap;
import static com.duowan.gaga.ui.setting.SettingFlows.text;
import static com.duowan.gaga.ui.setting.SettingFlows.texts;
import static com.duowan.gaga.ui.setting.SettingFlows.waitUntil;
import static org.junit.Assert.assertEquals;

import com.duowan.gaga.ui.setting.SettingFlows;
import com.duowan.gagax.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.Guilds;
import server.Profiles;
import server.StandInServer;

import unnamed.GroupManager;
import unnamed.LogTags;
import unnamed.RequestManager;
import unnamed.UserModule;

/**
 * One's level and scores, and the gold coins earned and spent.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLevelFortuneTest {
    private SettingFlows app;
    private StandInServer server;
    private Accounts accounts;

    @Before
    public void setUp() throws Exception {
        app = new SettingFlows();
        server = app.server;
        accounts = app.accounts;
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void levelAndFortuneShowScoresIncomeAndExpenditure() {
        Accounts.User me = accounts.addPhoneUser("13800034001", "rich", "secret88");
        // 70 talk points give LV3, shown below as "70.0" of "/120".
        server.profiles.award(me.uid, Profiles.Score.UserTalk, 70);
        // The user owns the guild, where the check-in and the donation below are made.
        Guilds.Guild guild = server.guilds.create(me.uid, "Bank");
        app.logIn("13800034001", "secret88");
        // A check-in earns coins, a donation spends some.
        LogTags.guildTag.getHandlerAs(GroupManager.class).rewardCheckIn(guild.gid, RequestManager.NO_OP_CALLBACK);
        // The check-in amount is not fixed here, so it is read back from the server.
        waitUntil("the check-in pays", () -> server.guilds.coinsOf(me.uid) > 0);
        int earned = server.guilds.coinsOf(me.uid);
        LogTags.usrTag.getHandlerAs(UserModule.class).donateGroupCoin(guild.gid, 2, RequestManager.NO_OP_CALLBACK);
        // The donation takes exactly 2 coins from the balance.
        waitUntil("the donation is made", () -> server.guilds.coinsOf(me.uid) == earned - 2);

        UserInfoActivity mine = app.openProfile(me.uid);
        // The profile shows the balance after the donation.
        waitUntil("my coins show", () -> String.valueOf(earned - 2).equals(text(mine, R.id.anui_goldcoin)));
        tap(mine, R.id.anui_level_layout);
        UserLevelActivity level = app.open(UserLevelActivity.class, started(UserLevelActivity.class));
        waitUntil("my level shows", () -> "LV3".equals(text(level, R.id.aul_level)));
        assertEquals("70.0", text(level, R.id.aul_score));
        assertEquals("/120", text(level, R.id.aul_upgrade_score));

        tap(mine, R.id.anui_goldcoin_layout);
        UserFortuneActivity fortune = app.open(UserFortuneActivity.class, started(UserFortuneActivity.class));
        // The whole window is searched, including rows of lists on the pager's pages; income
        // entries carry a "+" sign.
        waitUntil("the income page lists the check-in", () -> texts(fortune.getWindow().getDecorView()).contains("+" + earned));
        ((android.support.v4.view.ViewPager) fortune.findViewById(R.id.user_fortune_pager)).setCurrentItem(1);
        // Page 1 of the pager lists the spending, with a "-" sign.
        waitUntil("the expenditure page lists the donation", () -> texts(fortune.getWindow().getDecorView()).contains("-2"));
    }
}
