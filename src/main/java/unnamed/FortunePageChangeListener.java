/*
 * Keeps the fortune activity's slider in step with the pager. After any page other than the first
 * is selected, it hides the soft keyboard one second later on the main thread.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.GuildFortuneActivity;

public class FortunePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuildFortuneActivity activity;

    public FortunePageChangeListener(GuildFortuneActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll state and offset events are ignored; only page selection matters here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        GuildFortuneActivity.getSlider(activity).setCurrentItem(arg0);
        if (arg0 != 0) {
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ShowFortuneTabTask(this), 1000L);
        }
    }
}
