/*
 * Drives a gif item's progress wheel from image-loader callbacks: the wheel is shown when loading
 * starts, takes progress values, and is hidden when loading fails, completes or is cancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.duowan.gaga.ui.images.view.ImageBrowserGifItem;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class GifItemLoadingListener implements ImageLoadingListener {

	final ImageBrowserGifItem item;
	
	public GifItemLoadingListener(ImageBrowserGifItem item) {
		this.item = item;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {	
		// Every callback reaches the wheel through the static accessor, so the item must already
		// have its wheel when loading starts.
		ImageBrowserGifItem.getProgressWheel(item).setVisibility(View.VISIBLE);
	}

	public void onLoadingProgressUpdate(int progress) {
		// Sets the wheel's value directly; no range check is done here.
		ImageBrowserGifItem.getProgressWheel(item).setProgress(progress);
		
	}
	@Override
	public void onLoadingFailed(String imageUri,  View view,
			 FailReason failReason) {
		// Failure, completion and cancellation hide the wheel in the same way, so the wheel does
		// not show which of them ended the load.
		ImageBrowserGifItem.getProgressWheel(item).setVisibility(View.GONE);
	}
	@Override
	public void onLoadingComplete(String imageUri,View view, Bitmap loadedImage) {
		ImageBrowserGifItem.getProgressWheel(item).setVisibility(View.GONE);
	}
	@Override
	public void onLoadingCancelled(String imageUri,  View view) {
		ImageBrowserGifItem.getProgressWheel(item).setVisibility(View.GONE);
	}
	public boolean careProgress() {
		// Always true.
		return true;
	}

}
