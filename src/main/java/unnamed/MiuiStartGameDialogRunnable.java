/*
 * Runs after the fragment's first focus. It shows the MIUI start-game dialog when the device is
 * MIUI and the tips setting is on (default true), as long as the stored show count, default 0, is
 * below 3; the count is only read here.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.MiuiFirstStartGameDialog;

class MiuiStartGameDialogRunnable implements Runnable {

    final MainGameFragment fragment;

    MiuiStartGameDialogRunnable(MainGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (ScreenUtils.isMiui
                && SettingsStore.getValue("Key_Setting_ShowFloatWindowMainTitleTips", true)) {
            Integer showCount = SettingsStore
                    .getValue("Key_Setting_MiuiStartGameDialog", 0);
            if (showCount < 3) {
                new MiuiFirstStartGameDialog(this.fragment.getActivity(), null).show();
            }
        }
    }
}
