package unnamed;

import com.duowan.gaga.ui.images.view.ScaledImageView;

/**
 * Runnable that resets the given scaled image view's bitmap base when it runs.
 */
class ViewResetTask implements Runnable {
	final SendPageChangeListener owner;
	final ScaledImageView view;
	
	ViewResetTask(SendPageChangeListener owner,ScaledImageView view) {
		this.owner = owner;
		this.view = view;
	}
	@Override
	public void run() {
		// A page may have had no view when the task was posted.
		if(view != null) {
			view.resetImageBitmapResetBase() ;
		}
		
	}

}
