/*
 * Pager adapter that creates UserFortuneActivity's page fragments by class name: createFragment(i)
 * looks up the page class for index i and instantiates it with an arguments Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.setting.userinfo.UserFortuneActivity;

public class UserFortunePagerAdapter extends UserFortuneActivity.FortunePagerAdapter {

    final UserFortuneActivity activity;

    public UserFortunePagerAdapter(UserFortuneActivity activity, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int i) {
        Bundle args = new Bundle();
        // Every page gets the same user_id argument, whatever its index.
        args.putLong("user_id", Ln.getLoginUid());
        return Fragment.instantiate(getActivity2(), getPageClass(i).getName(), args);
    }
}
