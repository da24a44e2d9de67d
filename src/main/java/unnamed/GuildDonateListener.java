/*
 * After a donation, plays the gold coin donation sound and asks the group manager to refetch the
 * guild's three gold coin history lists.
 */
package unnamed;

import com.duowan.gaga.ui.guild.GuildFortuneActivity;
import com.duowan.gaga.ui.notification.SoundNotification;

class GuildDonateListener implements GuildFortuneActivity.DonateListener {
    final DonateClickListener owner;

    GuildDonateListener(DonateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDonate() {
        SoundNotification.play(owner.activity, SoundNotification.SoundNotifyStyle.DONATE_GOLDCOINS);
        // Recent income, weekly and monthly contribution are each refetched with a no-op callback,
        // so nothing here reads the results; the fragments in this package observe these same
        // named lists.
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchGoldCoinHistory(GuildFortuneActivity.getGid(owner.activity),
                "recentlyIncome", RequestManager.NO_OP_CALLBACK);
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchGoldCoinHistory(GuildFortuneActivity.getGid(owner.activity),
                "weekContribution", RequestManager.NO_OP_CALLBACK);
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchGoldCoinHistory(GuildFortuneActivity.getGid(owner.activity),
                "monthContribution", RequestManager.NO_OP_CALLBACK);
    }
}
