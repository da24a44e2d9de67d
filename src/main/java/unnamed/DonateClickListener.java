package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.GuildFortuneActivity;
import com.duowan.gaga.ui.guild.view.GuildDonateDialog;

/**
 * Click handler that opens the donate dialog for the guild id the fortune activity holds, with a
 * listener that reacts after a donation completes.
 */
public class DonateClickListener implements View.OnClickListener {
    final GuildFortuneActivity activity;

    public DonateClickListener(GuildFortuneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new GuildDonateDialog(activity, GuildFortuneActivity.getGid(activity)).show(new GuildDonateListener(this));
    }
}
