/*
 * Shows a small inflated view floating over an activity, placed near an anchor view. The anchor's
 * window position is moved into content coordinates and shifted by fixed dp offsets. The result
 * becomes the top and left margins when the view is added on top of the window content. The view
 * then plays a 200 ms fade-in, whose listener is given the 500 ms second animation, and the second
 * animation gets a listener holding the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.duowan.gagax.R;

public class ConsentToast {
	public static void showAnchoredToast(Activity activity, View anchorView) {
		int[] viewLoc = new int[] { 0, 0 };
		anchorView.getLocationInWindow(viewLoc);
		Rect dispWindowRect = new Rect();
		activity.getWindow().getDecorView()
		        .getWindowVisibleDisplayFrame(dispWindowRect);

		int screenX = viewLoc[0];
		// Subtracting the visible frame's top removes the area above it, such as a status bar, so
		// y is measured from the content area; e.g. window y 300 with frame top 50 gives 250.
		int screenY = viewLoc[1] - dispWindowRect.top;

		// Moves the view 15 dp right of the anchor's left edge and 25 dp above its top.
		screenX += DensityUtils.dpToPx(activity, 15f);
		screenY -= DensityUtils.dpToPx(activity, 25f);

		addToastView(activity, screenX, screenY);
	}

	private static View addToastView(Activity activity, int leftMargin,
	        int topMargin) {
		View toastView = createToastView(activity);

		FrameLayout.LayoutParams toastLp = new FrameLayout.LayoutParams(
		        ViewUtils.WRAP_CONTENT, ViewUtils.WRAP_CONTENT);
		// FrameLayout applies margins as offsets from the top-left corner only with TOP|LEFT
		// gravity.
		toastLp.gravity = Gravity.TOP | Gravity.LEFT;
		toastLp.leftMargin = leftMargin;
		toastLp.topMargin = topMargin;

		// addContentView adds the view above the existing content instead of replacing the
		// activity's layout.
		activity.getWindow().addContentView(toastView, toastLp);
		startToastAnimation(activity, toastView);
		return toastView;
	}

	public static View createToastView(Activity activity) {
		// Inflated without a parent, so the layout's root params are ignored; addToastView
		// supplies the params when adding it.
		return LayoutInflater.from(activity).inflate(R.layout.consent_toast,
		        null);
	}

	private static void startToastAnimation(Context context, View toastView) {
		Animation fadeInAnimation = AnimationUtils.loadAnimation(context,
		        android.R.anim.fade_in);
		fadeInAnimation.setDuration(200);
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(context,
		        R.anim.topic_consent);
		fadeInAnimation.setAnimationListener(new ConsentFadeInListener(
		        toastView, fadeOutAnimation));
		fadeOutAnimation.setAnimationListener(new ConsentFadeOutListener(
		        toastView));
		fadeOutAnimation.setDuration(500);
		toastView.startAnimation(fadeInAnimation);
	}
}
