package unnamed;

import com.duowan.gaga.ui.images.view.ImageBrowserSend;
import com.duowan.gaga.ui.images.view.ScaledImageView;

/**
 * Lets scale gestures on the send screen set its scale flag and reach the image view of the
 * current page.
 */
public class SendScaleCallback extends ImageBrowserSend.ScaleGestureListener {

	final ImageBrowserSend sendActivity;
	
	public SendScaleCallback(ImageBrowserSend sendActivity) {
		this.sendActivity = sendActivity;
	}
	@Override
	public void setOnScale(boolean isScrolling) {
		// The flag is stored on the activity, where the touch and tap code read it.
		ImageBrowserSend.setOnScale(sendActivity,isScrolling);
	}

	@Override
	public ScaledImageView getScaledView() {
		int index = ImageBrowserSend.getViewPager(sendActivity).getCurrentItem();
		// The view can be null when the adapter holds none for the current index.
		return ImageBrowserSend.getAdapter(sendActivity).getView(index);
		
	}

}
