/*
 * On each page selection in the guild detail pager, it moves the slider to the same index and
 * tells that page's fragment it got focus, when the adapter returns one. For any page other than
 * index 0, it also posts a ReloadPageTask on the main thread with a 1000 ms delay.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.GuildDetailActivity;

public class GuildPageChangeListener implements ViewPager.OnPageChangeListener {
    final GuildDetailActivity activity;

    public GuildPageChangeListener(GuildDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        GuildDetailActivity.getSlider(activity).setCurrentItem(arg0);
        MainPagerFragment fragment = GuildDetailActivity.getAdapter(activity).getFragment(arg0);
        if(fragment != null) {
            fragment.dispatchGetFocus();
        }
        if(arg0 != 0) { // 非首个标签页时延迟隐藏软键盘
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ReloadPageTask(this), 1000L);
        }
    }

}
