package unnamed;

import com.duowan.gaga.ui.images.view.ImageBrowserSend;

/**
 * Runnable that clears the scale-in-progress flag through the given scale listener when it runs.
 */
public class ScaleResetTask implements Runnable {

	final ImageBrowserSend.ScaleGestureListener scaleCallback;
	
	public ScaleResetTask(ImageBrowserSend.ScaleGestureListener scaleCallback) {
		this.scaleCallback = scaleCallback;
	}
	@Override
	public void run() {
		scaleCallback.setOnScale(false) ;
	}

}
