/*
 * Drives an image item's progress wheel from image-loader callbacks, in the same way as the gif
 * listener: the wheel is shown when loading starts, takes progress values, and is hidden when
 * loading fails, completes or is cancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.duowan.gaga.ui.images.view.ImageBrowserImageItem;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageItemLoadingListener implements ImageLoadingListener {

	final ImageBrowserImageItem item;
	
	public ImageItemLoadingListener(ImageBrowserImageItem item) {
		this.item = item;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {	
		// The wheel is fetched through the item's static accessor on each call, so it must exist
		// before loading starts.
		ImageBrowserImageItem.getProgressWheel(item).setVisibility(View.VISIBLE);
	}

	public void onLoadingProgressUpdate(int progress) {
		// The progress value is passed to the wheel unchanged; no clamping or range check is done.
		ImageBrowserImageItem.getProgressWheel(item).setProgress(progress);
		
	}
	@Override
	public void onLoadingFailed(String imageUri, final View view,
			final FailReason failReason) {
		// A failure only hides the wheel; the reason is ignored and the item does not show an
		// error here.
		ImageBrowserImageItem.getProgressWheel(item).setVisibility(View.GONE);
	}
	@Override
	public void onLoadingComplete(String imageUri,final View view, Bitmap loadedImage) {
		ImageBrowserImageItem.getProgressWheel(item).setVisibility(View.GONE);
	}
	@Override
	public void onLoadingCancelled(String imageUri,  View view) {
		ImageBrowserImageItem.getProgressWheel(item).setVisibility(View.GONE);
	}
	public boolean careProgress() {
		// Always returns true.
		return true;
	}

}
