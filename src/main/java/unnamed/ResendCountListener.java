/*
 * Applies a picked auto-resend count: it stores the count on the activity, shows it with a suffix,
 * and persists it under the message auto-resend key.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.SingleNumberPickerDialog;
import com.duowan.gaga.ui.setting.generally.GeneralSettingActivity;
import com.duowan.gagax.R;

public class ResendCountListener implements SingleNumberPickerDialog.NumberListener {
    final GeneralSettingActivity activity;

    public ResendCountListener(GeneralSettingActivity generalSettingActivity) {
        activity = generalSettingActivity;
    }

    @Override
    public void onNumberSet(int i) {
        GeneralSettingActivity.setAutoResendValue(activity, i);
        // The text reads the value back from the activity, so 3 shows "3 " followed by the
        // R.string.times text.
        GeneralSettingActivity.getAutoResendTextView(activity).setText(GeneralSettingActivity.getAutoResendValue(activity) + " " + this.activity.getResources().getString(R.string.times));
        SettingsStore.setValue("gaga.setting.message.autoresend", i);
    }
}
