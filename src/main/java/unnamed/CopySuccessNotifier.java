/*
 * Runnable that shows the copy-success toast when run.
 */
package unnamed;

import com.duowan.gagax.R;

class CopySuccessNotifier implements Runnable {
	final JsCallDispatcher.ClipboardWriter owner;

	CopySuccessNotifier(JsCallDispatcher.ClipboardWriter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastUtil.showToastRes(R.string.copy_success);
	}

}
