package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.duowan.gaga.ui.guild.GuildFortuneActivity;

/**
 * Every fortune page gets the activity's guild id under "guild_id".
 */
public class GuildFortuneFragmentAdapter extends GuildFortuneActivity.FortunePagerAdapter {

    final GuildFortuneActivity activity;

    public GuildFortuneFragmentAdapter(GuildFortuneActivity activity, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int i) {
        Bundle args = new Bundle();
        // The id is read again each time a page is made.
        args.putLong("guild_id", GuildFortuneActivity.getGid(activity));
        // instantiate uses the page class's public no-argument constructor, so every page class
        // needs one.
        return Fragment.instantiate(getActivity2(), getPageClass(i).getName(), args);
    }
}
