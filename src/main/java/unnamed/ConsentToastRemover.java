/*
 * Runnable that, when run, detaches the fade-out listener's view from its parent container.
 */
package unnamed;

import android.view.ViewGroup;

class ConsentToastRemover implements Runnable {
	final ConsentFadeOutListener owner;

	ConsentToastRemover(ConsentFadeOutListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Requires the view to still have a parent when run, and the cast requires that parent to
		// be a ViewGroup.
		ViewGroup container = (ViewGroup) owner.view.getParent();
		container.removeView(owner.view);
	}
}
