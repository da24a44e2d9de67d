/*
 * Settings page of the floating window with a back button and four toggle rows. Each row's
 * selected state mirrors a boolean in SettingsStore, and every toggle reads as on when its key was
 * never stored. A click flips the row, stores the new value under the same key read at setup, and
 * reselects the row. The back button asks the FloatNavigator, if one is set, to show the home
 * page; release clears that navigator.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.gagax.R;

import unnamed.FloatNavigator;
import unnamed.SettingsStore;

public class FloatSettingView extends LinearLayout implements View.OnClickListener {

    private ImageView mBackBtn;
    private RelativeLayout mPreviewLayout;
    private RelativeLayout mAutoPlayLayout;
    private RelativeLayout mGiftNoticeLayout;
    private RelativeLayout mMineAlarmForbidDisturbLayout;
    private FloatNavigator mListener;

    public FloatSettingView(Context context) {
        super(context);
        init();
    }

    public FloatSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_setting_view, this);
        mBackBtn = (ImageView) findViewById(R.id.fsv_back);
        mPreviewLayout = (RelativeLayout) findViewById(R.id.fsv_msgpreview_layout);
        mAutoPlayLayout = (RelativeLayout) findViewById(R.id.fsv_autoplay_layout);
        mGiftNoticeLayout = (RelativeLayout) findViewById(R.id.fsv_giftnotice_layout);
        mMineAlarmForbidDisturbLayout = (RelativeLayout) findViewById(R.id.fsv_minealarm_layout);

        // The Boolean.TRUE default means a fresh install shows every toggle as on.
        mPreviewLayout.setSelected(SettingsStore.getValue("Key_Setting_FloatWindowMsgPreview", Boolean.TRUE).booleanValue());
        mAutoPlayLayout.setSelected(SettingsStore.getValue("gaga.setting.message.autoplayunreadvoice", Boolean.TRUE).booleanValue());
        mGiftNoticeLayout.setSelected(SettingsStore.getValue("Key_Setting_FloatWindowGiftNotice", Boolean.TRUE).booleanValue());
        mMineAlarmForbidDisturbLayout.setSelected(SettingsStore.getValue("Key_Setting_FloatWindow_MineAlarm_ForbidDistube", Boolean.TRUE).booleanValue());
    }

    private void bindClickListeners() {
        mBackBtn.setOnClickListener(this);
        mAutoPlayLayout.setOnClickListener(this);
        mPreviewLayout.setOnClickListener(this);
        mGiftNoticeLayout.setOnClickListener(this);
        mMineAlarmForbidDisturbLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Shared by all four toggle cases; each case computes it from its own row's current
        // selection.
        boolean isOpen;
        // There is no default branch, so clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.fsv_back:
                // The null check is needed because release clears the listener and no listener
                // exists until setFloatMainViewListener is called.
                if (mListener != null) {
                    mListener.showHome();
                }
                break;
            case R.id.fsv_msgpreview_layout:
                // The new value is the opposite of what the row shows. A selected row yields
                // false, so false is stored and the row is deselected.
                isOpen = !mPreviewLayout.isSelected();
                // The key must match the one read in initViews character for character, or the
                // page would reopen showing the default instead of this value.
                SettingsStore.setValue("Key_Setting_FloatWindowMsgPreview", isOpen);
                mPreviewLayout.setSelected(isOpen);
                break;
            case R.id.fsv_autoplay_layout:
                isOpen = !mAutoPlayLayout.isSelected();
                SettingsStore.setValue("gaga.setting.message.autoplayunreadvoice", isOpen);
                mAutoPlayLayout.setSelected(isOpen);
                break;
            case R.id.fsv_giftnotice_layout:
                isOpen = !mGiftNoticeLayout.isSelected();
                SettingsStore.setValue("Key_Setting_FloatWindowGiftNotice", isOpen);
                mGiftNoticeLayout.setSelected(isOpen);
                break;
            case R.id.fsv_minealarm_layout:
                isOpen = !mMineAlarmForbidDisturbLayout.isSelected();
                SettingsStore.setValue("Key_Setting_FloatWindow_MineAlarm_ForbidDistube", isOpen);
                mMineAlarmForbidDisturbLayout.setSelected(isOpen);
                break;
        }
    }

    public void setFloatMainViewListener(FloatNavigator listener) {
        mListener = listener;
    }

    public void release() {
        setFloatMainViewListener(null);
    }
}
