/*
 * Forwards a back-button click to the toolbar's listener; a click made while no listener is set is
 * dropped.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.browser.Toolbar;

public class BackClickListener implements View.OnClickListener {
	final Toolbar toolbar;

	public BackClickListener(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		if (Toolbar.getListener(toolbar) != null) {
			Toolbar.getListener(toolbar).onBackwardClicked();
		}
	}

}
