/*
 * Bottom sheet for choosing a Sex value. Three buttons each get their own listener class, built
 * with the dialog. These listener classes reach the caller's SexListener through getSexListener.
 * onCreateContentView wraps each button in a LazyView, and onBindListeners calls getView on each.
 * For that reason, onCreateContentView must have run before the listeners are bound.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.duowan.gagax.R;

import unnamed.LazyView;
import unnamed.SexSettingFemaleClickListener;
import unnamed.SexSettingMaleClickListener;
import unnamed.SexSettingNoneClickListener;

public class SexSettingBottomDialog extends GBottomDialog {
    /**
     * Three values passed to onSetSex. NONE is the one tied to the cancel button below.
     */
    public static enum Sex {
        MALE, FEMALE, NONE,
    }

    public interface SexListener {
        void onSetSex(Sex sex);
    }

    private LazyView<Button> mmaleButton;
    private LazyView<Button> mfemaleButton;
    private LazyView<Button> mCancelButton;

    private SexListener mSexListener;

    // Accessor used by the listener classes.
    public static SexListener getSexListener(SexSettingBottomDialog dialog) {
        return dialog.mSexListener;
    }

    public SexSettingBottomDialog(Context context, SexListener l) {
        super(context, R.style.BottomDialogTransparent);
        mSexListener = l;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_sex_setting_bottom;
    }

    @Override
    protected void onCreateContentView(View parent) {
        // Only records parent and id here. The Button is obtained later by getView.
        mmaleButton = new LazyView<Button>(parent, R.id.dssb_male_btn);
        mfemaleButton = new LazyView<Button>(parent, R.id.dssb_female_btn);
        mCancelButton = new LazyView<Button>(parent, R.id.dssb_cancel_btn);
    }

    @Override
    protected void onBindListeners() {
        super.onBindListeners();
        mmaleButton.getView().setOnClickListener(new SexSettingMaleClickListener(this));
        mfemaleButton.getView().setOnClickListener(new SexSettingFemaleClickListener(this));
        // The cancel button is wired to SexSettingNoneClickListener, not to a plain dismiss.
        mCancelButton.getView().setOnClickListener(new SexSettingNoneClickListener(this));
    }
}
