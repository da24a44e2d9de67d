/*
 * Runnable that calls asyncInit on the stored item when it runs, on whichever thread executes it.
 */
package unnamed;

import com.duowan.gaga.ui.images.view.ImageBrowserItem;

public class AsyncInitTask implements Runnable {

	final ImageBrowserItem item;
	
	public AsyncInitTask(ImageBrowserItem item)
	{
		this.item = item;
	}
	@Override
	public void run() {
		item.asyncInit();
	}

}
