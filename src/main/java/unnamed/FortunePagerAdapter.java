/*
 * Builds each fortune pager page by instantiating the fragment class the base adapter gives for
 * that position.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.duowan.gaga.ui.guild.GuildFortuneActivity;

public class FortunePagerAdapter extends GuildFortuneActivity.FortunePagerAdapter {
    final GuildFortuneActivity activity;

    public FortunePagerAdapter(GuildFortuneActivity activity, FragmentActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        // The gid is read from the activity's group when each page is created, so the group must
        // already be set.
        args.putLong("guild_id", GuildFortuneActivity.getGroup(activity).gid);
        return Fragment.instantiate(getActivity2(), getPageClass(position).getName(), args);
    }
}
