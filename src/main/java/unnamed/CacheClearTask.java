/*
 * Runnable that closes the settings screen's progress dialog and then shows a fixed toast text.
 */
package unnamed;

import com.duowan.gaga.ui.setting.SystemSettingActivity;

public class CacheClearTask implements Runnable {
    final SystemSettingActivity activity;

    public CacheClearTask(SystemSettingActivity systemSettingActivity) {
        activity = systemSettingActivity;
    }

    @Override
    public void run() {
        this.activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToast("缓存清理成功");
    }
}
