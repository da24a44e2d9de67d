/*
 * Shows or hides the activity's mMiuiVoiceBallTips view based on a stored boolean setting, which
 * defaults to hidden. It must run on the main thread.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.MainActivity;

class FloatTipsVisibilityTask implements Runnable {

    final FloatTipsPoster parent;

    FloatTipsVisibilityTask(final FloatTipsPoster parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.mMiuiVoiceBallTips.setVisibility(
                SettingsStore.getValue("Key_Setting_ShowFloatWindowMainTitleTips", false) ? View.VISIBLE
                        : View.GONE);
    }

}
