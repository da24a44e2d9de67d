/*
 * Runnable that, when run, starts the fade-in listener's stored next animation on that listener's
 * stored view.
 */
package unnamed;

class ConsentFadeInStarter implements Runnable {
	final ConsentFadeInListener fadeInListener;

	ConsentFadeInStarter(ConsentFadeInListener fadeInListener) {
		this.fadeInListener = fadeInListener;
	}

	@Override
	public void run() {
		fadeInListener.view.startAnimation(fadeInListener.nextAnimation);
	}
}
