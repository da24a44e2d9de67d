/*
 * Head image view that restarts a slow zoom each time its image is replaced by a drawable or a
 * resource. The picture scales about its centre from normal size to 1.6 times over 8 seconds, then
 * back, repeating without end.
 */
package com.duowan.gaga.ui.setting.userinfo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.duowan.gaga.ui.view.AsyncImageView;

public class UserInfoHeadImageView extends AsyncImageView {

	public UserInfoHeadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UserInfoHeadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserInfoHeadImageView(Context context) {
		super(context);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		initOptions();
	}

	@Override
	public void setImageResource(int imageResourceId) {
		super.setImageResource(imageResourceId);
		initOptions();
	}

	private void initOptions() {
		// Clearing first stops the previous loop, so a new image never stacks a second animation.
		clearAnimation();
		Animation animation = new ScaleAnimation(1f, 1.6f, 1f, 1.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(8000);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		this.startAnimation(animation);
	}
}
