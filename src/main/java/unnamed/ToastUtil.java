/*
 * Shows short messages through one reused toast, plus a separate reused debug toast, each built
 * from an inflated layout. Requests made before the app reports itself initialized are dropped.
 * Normal toasts requested off the main thread are wrapped in a task and posted to it. For debug
 * toasts only postDebugToast checks the thread. Every normal message goes through the same toast
 * instance, which takes its text and duration from each show.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.duowan.gaga.GagaApp;
import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

public class ToastUtil {
	private static Toast shortToast;
	private static Toast debugToast;
	/**
	 * 0 means no custom layout, so the built-in toast layout is used.
	 */
	private static int layoutId = 0;

	/**
	 * 设置toast视图资源的ID，需在第一次显示toast前调用。
	 */
	public static void setLayoutId(int layoutId) {
		ToastUtil.layoutId = layoutId;
	}

	public static void showToastRes(int id) {
		showToast(BaseModule.application.getString(id));
	}

	public static void showToast(CharSequence sequence) {
		showToastWithDuration(sequence, Toast.LENGTH_SHORT);
	}

	/**
	 * @param textId
	 *            文字ID
	 * @param duration
	 *            显示时间
	 */
	public static void showToastResWithDuration(int textId, int duration) {
		showToastWithDuration(BaseModule.application.getString(textId), duration);
	}

	public static void showToastWithDuration(CharSequence sequence, int duration) {
		postToast(sequence, duration, 0, 0);
	}

	public static void postToast(CharSequence sequence, int duration, int offsetX, int offsetY) {
		// Before initialization the message is dropped, not queued.
		if (!GagaApp.initialized) {
			return;
		}

		// Off the main thread, the arguments are captured in a task that runs later on the main
		// thread.
		if (DebugFlags.isMainThread()) {
			showToastNow(sequence, duration, offsetX, offsetY);
		} else {
			ToastShowTask showTask = new ToastShowTask(sequence, duration, offsetX, offsetY);
			Ln.runOnMainThread(showTask);
		}
	}

	/**
	 * offsetX and offsetY are accepted, but the gravity call below always uses zero offsets.
	 */
	static void showToastNow(CharSequence sequence, int duration, int offsetX, int offsetY) {
		if (shortToast == null) {
			createToast();
		}
		// 设置位置，无偏移
		shortToast.setGravity(Gravity.CENTER, 0, 0);
		// Toast.setText looks for a TextView with id android.R.id.message in the custom view, so
		// every toast layout used here must contain one.
		shortToast.setText(sequence);
		shortToast.setDuration(duration);
		shortToast.show();
	}

	private static void createToast() {
		// Built on the application context, so the toast does not hold an activity.
		shortToast = new Toast(BaseModule.application);
		if (layoutId != 0) {
			View view = inflateToastView(layoutId);
			shortToast.setView(view);
		} else {
			View view = inflateToastView(R.layout.gaga_toast);
			shortToast.setView(view);
		}
	}

	private static View inflateToastView(int layout) {
		LayoutInflater inflater = LayoutInflater.from(BaseModule.application);
		// Inflated with no parent, so the layout's root params are not applied.
		View view = inflater.inflate(layout, null);
		return view;
	}

	public static void showDebugToast(CharSequence sequence, int duration, int offsetX, int offsetY) {
		if (!GagaApp.initialized) {
			return;
		}

		// The debug toast uses its own instance and layout, so it never changes the normal toast's
		// text.
		if (debugToast == null) {
			debugToast = new Toast(BaseModule.application);
			View view = inflateToastView(R.layout.gaga_toast_debug);
			debugToast.setView(view);
		}
		debugToast.setGravity(Gravity.CENTER, 0, 0);
		debugToast.setText(sequence);
		debugToast.setDuration(duration);
		debugToast.show();
	}

	public static void postDebugToast(CharSequence sequence) {
		// Debug toasts sent this way always last LENGTH_LONG.
		if (DebugFlags.isMainThread()) {
			showDebugToastWithDuration(sequence, Toast.LENGTH_LONG);
		} else {
			Ln.runOnMainThread(new DebugToastTask(sequence));
		}
	}

	public static void showDebugToastWithDuration(CharSequence sequence, int duration) {
		showDebugToast(sequence, duration, 0, 0);
	}

}
