/*
 * Runnable that wires up the toolbar's button click listeners when it runs.
 */
package unnamed;

import com.duowan.gaga.ui.browser.Toolbar;

public class ToolbarTask implements Runnable {
	final Toolbar toolbar;

	public ToolbarTask(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void run() {
		Toolbar.initClickListeners(toolbar);
	}

}
