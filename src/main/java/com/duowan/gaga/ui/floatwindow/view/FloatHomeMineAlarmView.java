/*
 * A popup for choosing a single or a double mine alarm; a click on the view's own background goes
 * to a listener built with this view. applyAlarmType, reachable from outside through
 * applyAlarmTypeTo, hides the popup and shows a success toast. The toast's wording depends on
 * whether the projected alarm hour is at night while the do-not-disturb setting is on. It then
 * hands the chosen type to the float window handler.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.floatwindow.FloatWindowModuleData;
import com.duowan.gagax.R;

import unnamed.FloatHomeMineAlarmHideListener;
import unnamed.FloatHomeMineDoubleAlarmListener;
import unnamed.FloatHomeMineSingleAlarmListener;
import unnamed.ModuleCallbacks;
import unnamed.SettingsStore;
import unnamed.TimeFormatter;
import unnamed.TimeUtils;
import unnamed.LogTags;
import unnamed.ToastUtil;

public class FloatHomeMineAlarmView extends RelativeLayout {

    private TextView mSingleAlarm;
    private TextView mDoubleAlarm;

    public FloatHomeMineAlarmView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FloatHomeMineAlarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatHomeMineAlarmView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.float_home_minealarm_view, this);

        mSingleAlarm = (TextView) findViewById(R.id.fhmv_single_alarm);
        mDoubleAlarm = (TextView) findViewById(R.id.fhmv_double_alarm);

        bindListeners();
    }

    private void bindListeners() {
        setOnClickListener(new FloatHomeMineAlarmHideListener(this));
        mSingleAlarm.setOnClickListener(new FloatHomeMineSingleAlarmListener(this));
        mDoubleAlarm.setOnClickListener(new FloatHomeMineDoubleAlarmListener(this));
    }

    public static void applyAlarmTypeTo(FloatHomeMineAlarmView v, FloatWindowModuleData.MineAlarmType type) {
        v.applyAlarmType(type);
    }

    /**
     * Hiding comes first, so the popup is gone whatever type was chosen. A type that matches
     * neither case skips the toast but is still passed to the handler.
     */
    private void applyAlarmType(FloatWindowModuleData.MineAlarmType type) {
        setVisibility(View.GONE);

        switch (type) {
            case SingleAlarm: {
                // The projected time is now plus 8 hours 10 minutes, which is 29400 seconds.
                // Example: if the projected hour is 7, isNight is true and, with the setting at
                // its default, the night tip is shown.
                TimeFormatter formatter = TimeFormatter.of(TimeUtils.getCurrentSeconds() + 8 * 3600 + 10 * 60);
                boolean isNight = (formatter.getHour() > 23 || formatter.getHour() < 8);
                // The setting defaults to true when it is unset, so the night tip appears at night
                // unless the user has turned the setting off.
                if (!SettingsStore.getValue(
                        "Key_Setting_FloatWindow_MineAlarm_ForbidDistube", true)
                        || !isNight) {
                    ToastUtil.showToastRes(R.string.set_alarm_suc_tips);
                } else {
                    ToastUtil.showToastRes(R.string.set_alarm_suc_night_tips);
                }
                break;
            }
            case DoubleAlarm: {
                // The same check as the single alarm, but projected 16 hours 10 minutes ahead,
                // which is 58200 seconds.
                TimeFormatter formatter = TimeFormatter.of(TimeUtils.getCurrentSeconds() + 16 * 3600 + 10 * 60);
                boolean isNight = (formatter.getHour() > 23 || formatter.getHour() < 8);
                if (!SettingsStore.getValue(
                        "Key_Setting_FloatWindow_MineAlarm_ForbidDistube", true)
                        || !isNight) {
                    ToastUtil.showToastRes(R.string.set_alarm_suc_tips);
                } else {
                    ToastUtil.showToastRes(R.string.set_alarm_suc_night_tips);
                }
                break;
            }
        }

        LogTags.floatWindowTag
            .getHandlerAs(ModuleCallbacks.FloatWindowCallback.class)
            .setMineAlarmType(type);
    }
}
