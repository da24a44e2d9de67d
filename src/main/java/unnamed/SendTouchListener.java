package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.duowan.gaga.ui.images.view.ImageBrowserSend;
import com.duowan.gaga.ui.images.view.ScaledImageView;

/**
 * Routes each touch on the send screen to the tap detector, the scale detector and the pager,
 * depending on the scale and pager-scroll flags and on how far the current image extends past the
 * view.
 */
public class SendTouchListener implements View.OnTouchListener {

	final ImageBrowserSend sendActivity;
	
	public SendTouchListener(ImageBrowserSend sendActivity) {
		this.sendActivity = sendActivity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Taps are detected only when neither a scale nor a pager scroll is under way.
		if(!ImageBrowserSend.isOnScale(sendActivity) && !ImageBrowserSend.isOnPagerScroll(sendActivity)) {
			ImageBrowserSend.getGestureDetector(sendActivity).onTouchEvent(event);
		}
		// Only events with two or more pointers reach the scale detector, and only while the pager
		// is not scrolling.
		if(!ImageBrowserSend.isOnPagerScroll(sendActivity) && event.getPointerCount() >= 2) {
			ImageBrowserSend.getScaleGestureDetector(sendActivity).onTouchEvent(event);
		}

		ScaledImageView image = ImageBrowserSend.getAdapter(sendActivity).getView(ImageBrowserSend.getViewPager(sendActivity).getCurrentItem());
		// the current page may have no view yet
		if(image == null) {
			// With no image to pan, the pager gets the event unless a scale is under way.
			if(!ImageBrowserSend.isOnScale(sendActivity)) {
				try {
					ImageBrowserSend.getViewPager(sendActivity).onTouchEvent(event);
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		} else if(!ImageBrowserSend.isOnScale(sendActivity)){
			Matrix matrix = image.getImageViewMatrix();

			// Mapping the rotated bitmap's bounds through the image matrix gives the image's
			// on-screen rectangle.
			RectF displayRect = new RectF(0, 0, image.getRotateBitmapWidth(), image.getRotateBitmapHeight());
			matrix.mapRect(displayRect);
			// image overflows both the left and the right edge
			if((displayRect.right > (image.getWidth()+0.1)) && (displayRect.left < -0.1)){
				// the image is panned, the pager does not scroll
			} else {
				try {
					ImageBrowserSend.getViewPager(sendActivity).onTouchEvent(event);
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Every event is consumed, so views below never receive it.
		return true;
	}

}
