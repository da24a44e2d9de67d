/*
 * Runnable that shows the given text as a long debug toast when run; postDebugToast uses it to
 * reach the main thread.
 */
package unnamed;

import android.widget.Toast;

final class DebugToastTask implements Runnable {
	final CharSequence text;

	DebugToastTask(CharSequence text) {
		this.text = text;
	}

	@Override
	public void run() {
		ToastUtil.showDebugToastWithDuration(this.text, Toast.LENGTH_LONG);
	}
}
