/*
 * Applies the floating-window switch. It saves the choice and starts or stops the game module's
 * running service to match. When turned on under MIUI it also shows a tip dialog, and it hides the
 * tips view if that view is still showing.
 */
package unnamed;

import android.widget.CompoundButton;

import com.duowan.gaga.ui.dialog.MiuiFloatwindowTipDialog;
import com.duowan.gaga.ui.setting.SystemSettingActivity;

public class FloatWindowSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SystemSettingActivity activity;

    public FloatWindowSwitchListener(SystemSettingActivity systemSettingActivity) {
        activity = systemSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsStore.setValue("Key_Setting_ShowFloatWindow", z);
        if (z) {
            // gameTag's handler is cast to GameCallbacks, so it must be of that type or Class.cast
            // throws.
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).startRunningService();
        } else {
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).stopRunningService();
        }
        if (z && ScreenUtils.isMiui) {
            new MiuiFloatwindowTipDialog(activity).show();
        }
        // 0 is View.VISIBLE and 8 is View.GONE; hiding the tips view also records false under the
        // tips key.
        if (SystemSettingActivity.getFloatWindowTips(activity).getVisibility() == 0) {
            SystemSettingActivity.getFloatWindowTips(activity).setVisibility(8);
            SettingsStore.setValue("Key_Setting_ShowFloatWindowMainTitleTips", false);
        }
    }
}
