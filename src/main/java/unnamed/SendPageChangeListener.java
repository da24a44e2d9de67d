/*
 * Reacts to pager page changes and scroll states on the send screen: after a page change it
 * schedules a reset of the new page's view and records the current browser info, and it keeps the
 * pager-scroll flag that gates tap and scale handling up to date.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.images.view.ImageBrowserSend;
import com.duowan.gaga.ui.images.view.ScaledImageView;
import com.duowan.gaga.ui.images.view.ViewPager;

public class SendPageChangeListener implements ViewPager.OnPageChangeListener {

	final ImageBrowserSend sendActivity;
	
	public SendPageChangeListener(ImageBrowserSend sendActivity) {
		this.sendActivity = sendActivity;
	}
	@Override
	public void onPageSelected(int oldPosition, int newPosition) {
		
		final ScaledImageView scaleView = ImageBrowserSend.getAdapter(sendActivity).getView(newPosition) ;
		// The reset runs on the main thread 200 ms later; the view may be null, and the task
		// checks for that.
		Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ViewResetTask(this,scaleView), 200L) ;
		// The current info is read from the pager's current item rather than from newPosition.
		ImageBrowserSend.setCurrBrowserInfo(ImageBrowserSend.getAdapter(sendActivity).getItem(ImageBrowserSend.getViewPager(sendActivity).getCurrentItem())) ;
	}
	@Override
	public void onPageScrolled(int arg0, float arg1,
			int arg2) {
		// Any scroll callback sets the flag, including calls made while settling after state 2
		// cleared it.
		ImageBrowserSend.setOnPagerScroll(sendActivity,true);
	}
	@Override
	public void onPageScrollStateChanged(int newState) {
		// view pager edge means DRAGGING state,
		// view pager edge and scroll happened means SETTLING state,
		// then IDLE state
		if(newState == 1) { // dragging
			ImageBrowserSend.setOnPagerScroll(sendActivity,true);
		} else if(newState == 2){ // settling
			// Settling and every other state clear the flag; only state 1 sets it.
			ImageBrowserSend.setOnPagerScroll(sendActivity,false);
		} else {
			ImageBrowserSend.setOnPagerScroll(sendActivity,false);
		}
	}

}
