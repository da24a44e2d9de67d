/*
 * Runnable that carries the arguments of one toast so it can be shown later on the main thread
 * through ToastUtil.showToastNow.
 */
package unnamed;

final class ToastShowTask implements Runnable {
	final CharSequence text;
	final int duration;
	final int offsetX;
	final int offsetY;

	ToastShowTask(CharSequence text, int duration, int offsetX, int offsetY) {
		this.text = text;
		this.duration = duration;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	@Override
	public void run() {
		ToastUtil.showToastNow(this.text, this.duration, this.offsetX, this.offsetY);
	}
}
