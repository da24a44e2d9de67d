/*
 * Runnable that applies a rotated bitmap to a scaled image view when it runs, passing the stored
 * reset-base flag unchanged.
 */
package unnamed;

import com.duowan.gaga.ui.images.view.ScaledImageView;

public class ImageRotateTask implements Runnable {
	final ScaledImageView view;
	final RotatedBitmap rotatedBitmap;
	final boolean resetBase;
	public ImageRotateTask(ScaledImageView view,RotatedBitmap rotatedBitmap,boolean resetBase){
		this.view = view ;
		this.rotatedBitmap = rotatedBitmap;
		this.resetBase = resetBase;
	}
	@Override
	public void run() {
		// The view and arguments are fixed when the task is built, so the bitmap applied is the
		// one captured then.
		view.setImageRotateBitmapResetBase(rotatedBitmap,resetBase);
	}

}
