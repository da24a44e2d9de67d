package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.duowan.gagax.R;

/**
 * Full-width dialog that sits at the bottom of the screen and closes on an outside touch; the
 * one-argument form uses the BottomDialogTransparent style.
 */
public class GBottomDialog extends GDialog {

    public GBottomDialog(Context context) {
        this(context, R.style.BottomDialogTransparent);
    }

    public GBottomDialog(Context context, int theme) {
        super(context, theme);
        // The window is set after the base constructor so it exists. MATCH_PARENT replaces the
        // dialog's usual narrower width.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Fills views that need the subclass's own fields; it runs once, with the listeners, after
     * the subclass is constructed.
     */
    protected void initViews() {
    }

    @Override
    protected void onBindListeners() {
        // The base listeners are bound before the subclass fills its views.
        super.onBindListeners();
        initViews();
    }
}
