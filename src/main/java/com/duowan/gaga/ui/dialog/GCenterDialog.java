/*
 * Base dialog variant that uses the GGCenterDialog theme, stretches the window to full width and
 * content height, centers it, and closes on an outside touch.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.duowan.gagax.R;

public class GCenterDialog extends GDialog {
    public GCenterDialog(Context context) {
        super(context, R.style.GGCenterDialog);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
    }
}
