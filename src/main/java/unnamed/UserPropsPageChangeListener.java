/*
 * Keeps the props-and-gifts screen in step with its pager: when a page is selected, the activity's
 * slider moves to the same index and that page's fragment, if present, is told it has focus.
 * Scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.duowan.gaga.ui.setting.userinfo.UserPropsAndGiftActivity;

public class UserPropsPageChangeListener implements ViewPager.OnPageChangeListener
{
	final UserPropsAndGiftActivity activity;
	public UserPropsPageChangeListener(UserPropsAndGiftActivity activity)
	{
		this.activity = activity;
	}
	
	
	
    @Override
    public void onPageScrollStateChanged(int state)
    {
    
    }
    
    @Override
    public void onPageSelected(int position)
    {
    	UserPropsAndGiftActivity.getSlider(activity).setCurrentItem(position);
        MainPagerFragment fragment = UserPropsAndGiftActivity.getAdapter(activity).getFragment(position);
        // A null fragment is skipped; the slider has already moved.
        if (fragment != null)
        {
            fragment.dispatchGetFocus();
        }
    }
    
    @Override
    public void onPageScrolled(int i, float v, int i2)
    {
    
    }

}
