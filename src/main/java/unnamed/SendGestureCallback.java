/*
 * Connects the send screen's tap handling to its state: it reports the scale and pager-scroll
 * flags, finds the image view for the current page, and toggles the bars on a single tap.
 */
package unnamed;

import com.duowan.gaga.ui.images.view.ImageBrowserSend;
import com.duowan.gaga.ui.images.view.ScaledImageView;

/**
 * Tap callback for the send activity; isScaling reports the scale flag and isPagerScrolling
 * reports the pager-scroll flag.
 */
public class SendGestureCallback extends ImageBrowserSend.TapGestureListener {

	final ImageBrowserSend sendActivity;
	
	public SendGestureCallback(ImageBrowserSend sendActivity) {
		this.sendActivity = sendActivity;
	}
	@Override
	public boolean isScaling() {
		return ImageBrowserSend.isOnScale(sendActivity);
	}

	@Override
	public boolean isPagerScrolling() {
		return ImageBrowserSend.isOnPagerScroll(sendActivity);
	}

	@Override
	public ScaledImageView getCurrentImageView() {
		int index = ImageBrowserSend.getViewPager(sendActivity).getCurrentItem();
		// The adapter may have no view for this index; the touch listener handles a null view.
		return ImageBrowserSend.getAdapter(sendActivity).getView(index);
	}

	@Override
	public void onsingleTap() {
		// Each single tap flips the bars between shown and hidden.
		ImageBrowserSend.toggleBars(sendActivity) ;
	}
}
