/*
 * On every change of the switch, whatever its new state, starts a BottomMarginAnimation built with
 * the argument 500 on the activity's forbid-disturb layout.
 */
package unnamed;

import android.widget.CompoundButton;

import com.duowan.gaga.ui.setting.generally.GeneralSettingActivity;

public class AutoAnimateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final GeneralSettingActivity activity;

    public AutoAnimateSwitchListener(GeneralSettingActivity generalSettingActivity) {
        activity = generalSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        BottomMarginAnimation bottomMarginAnimation = new BottomMarginAnimation(GeneralSettingActivity.getForbidDistubeLayout(activity), 500);
        GeneralSettingActivity.getForbidDistubeLayout(activity).startAnimation(bottomMarginAnimation);
    }
}
