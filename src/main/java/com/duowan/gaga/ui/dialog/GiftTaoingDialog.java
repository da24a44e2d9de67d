/*
 * Plays a frame animation from the anim_taoing view's background while on screen and stops it when
 * the window detaches. Outside touches and the back key do not close it, so the caller must
 * dismiss it.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;

import com.duowan.gagax.R;

public class GiftTaoingDialog extends GDialog {
    public GiftTaoingDialog(Context context) {
        super(context);
        startAnimation();
    }

    private void startAnimation() {
        // The background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable ad = (AnimationDrawable) findViewById(R.id.anim_taoing).getBackground();
        ad.start();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_gift_taoing;
    }

    @Override
    public void onDetachedFromWindow() {
        AnimationDrawable ad = (AnimationDrawable) findViewById(R.id.anim_taoing).getBackground();
        ad.stop();
        super.onDetachedFromWindow();
    }

    // 禁止back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            handled = true;
            break;
        default:
            // Every key other than back keeps the default handling.
            handled = super.onKeyDown(keyCode, event);
            break;
        }
        return handled;
    }
}
