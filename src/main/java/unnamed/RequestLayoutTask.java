/*
 * Runnable that asks a gif content view for a new layout pass when it runs.
 */
package unnamed;

import com.duowan.gaga.ui.images.view.ImageBrowserGifContent;

public class RequestLayoutTask implements Runnable {

	final ImageBrowserGifContent content;
	
	public RequestLayoutTask(ImageBrowserGifContent content) {
		this.content = content;
	}
	@Override
	public void run() {
		content.requestLayout(); // ensure measure/layout/draw happens
	}

}
