package unnamed;

import android.support.v4.view.ViewPager;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.setting.userinfo.UserFortuneActivity;

/**
 * Page change listener for UserFortuneActivity. It keeps the activity's slider on the selected
 * page and schedules the keyboard to be hidden after leaving the first page.
 */
public class UserFortunePageChangeListener implements ViewPager.OnPageChangeListener {

    final UserFortuneActivity activity;

    public UserFortunePageChangeListener(UserFortuneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        UserFortuneActivity.getSlider(activity).setCurrentItem(i);
        // Page 0 skips the hide. For any other page, e.g. i = 1, a UserFortunePageDelayRunnable is
        // passed to Ln.postDelayedOnThread with 1000L.
        if (i != 0) {
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new UserFortunePageDelayRunnable(this), 1000L);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
