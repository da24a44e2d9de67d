/*
 * Floating tip window shown during voice recording, kept as one shared instance. Creating the
 * instance adds an empty centered container to the window manager. Each show method swaps the
 * container's content for one tip layout and then relayouts the window. dismiss removes the
 * container and drops the instance, so the next getInstance adds a new window.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class RecordTipWindow {
	private static RecordTipWindow instance = null;

	private Context context = null;

	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;

	private FrameLayout container = null;

	/**
	 * The context is used only when the instance is first created. Later calls return the existing
	 * window whatever context they pass.
	 */
	public static synchronized RecordTipWindow getInstance(Context context) {
		if (instance == null) {
			instance = new RecordTipWindow(context);
		}
		return instance;
	}

	private RecordTipWindow(Context context) {
		this.context = context;
		this.initWindow();
	}

	private void initWindow() {
		this.windowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		this.layoutParams = new WindowManager.LayoutParams();
		this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not focusable, so the tip never takes input focus from the screen below.
		this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		this.layoutParams.format = PixelFormat.RGBA_8888;
		this.layoutParams.gravity = Gravity.CENTER;

		this.container = new FrameLayout(this.context);
		// A failed add is logged rather than thrown; update and remove log their failures the same
		// way.
		try {
			this.windowManager.addView(this.container, this.layoutParams);
		} catch (IllegalArgumentException e) {
			Logger.error(this, e.getMessage());
		}
	}

	public void showSendTip() {
		// Each show method clears the container first, so only one tip is visible at a time.
		this.container.removeAllViews();

		View sendView = LayoutInflater.from(this.context).inflate(
				com.duowan.gagax.R.layout.chat_record_send_tip, null);
		ImageView image = (ImageView) sendView
				.findViewById(com.duowan.gagax.R.id.crst_image);
		// The image's background must be an AnimationDrawable; it is started before the view is
		// attached.
		AnimationDrawable anim = (AnimationDrawable) image.getBackground();
		anim.start();
		this.container.addView(sendView);
		this.updateView();
	}

	public void showCancelTip() {
		this.container.removeAllViews();

		View cancelView = LayoutInflater.from(this.context).inflate(
				com.duowan.gagax.R.layout.chat_record_cancel_tip, null);
		this.container.addView(cancelView);
		this.updateView();
	}

	public void showAbandonTip() {
		this.container.removeAllViews();

		View abandonView = LayoutInflater.from(this.context).inflate(
				com.duowan.gagax.R.layout.chat_record_abandon_tip, null);
		this.container.addView(abandonView);
		this.updateView();
	}

	public void showErrorTip() {
		this.container.removeAllViews();

		// The error tip reuses the abandon layout and only replaces its text.
		View abandonView = LayoutInflater.from(this.context).inflate(
				com.duowan.gagax.R.layout.chat_record_abandon_tip, null);
		TextView text = (TextView) abandonView
				.findViewById(com.duowan.gagax.R.id.crbt_text);
		text.setText(com.duowan.gagax.R.string.record_error);
		this.container.addView(abandonView);
		this.updateView();
	}

	private void updateView() {
		try {
			this.windowManager.updateViewLayout(this.container,
					this.layoutParams);
		} catch (IllegalArgumentException e) {
			Logger.error(this, e.getMessage());
		}
	}

	private void removeView() {
		try {
			this.windowManager.removeView(this.container);
		} catch (IllegalArgumentException e) {
			Logger.error(this, e.getMessage());
		}
	}

	/**
	 * Empties and detaches the container and releases the context. The instance cannot be used
	 * afterwards, so dismiss also clears the static reference.
	 */
	private void clearView() {
		this.container.removeAllViews();
		this.removeView();
		this.context = null;
	}

	public static void dismiss() {
		if (instance != null) {
			instance.clearView();
			instance = null;
		}
	}

}
