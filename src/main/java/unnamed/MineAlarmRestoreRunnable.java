/*
 * Reloads the saved alarm type into the controller's moduleData and, unless it is NoAlarm,
 * realigns the main timer to the stored start time. It runs on a working thread from
 * onUserChangeBefore, rings at once when more than one full period has passed since the start,
 * then stores and schedules the next period boundary.
 */
package unnamed;

import android.os.Bundle;

import com.duowan.gaga.module.floatwindow.FloatWindowModuleData.MineAlarmType;
import com.duowan.gaga.service.LocalService;

import java.util.Calendar;

class MineAlarmRestoreRunnable implements Runnable {
    final MineAlarmController mMineAlarmController;
    MineAlarmRestoreRunnable(MineAlarmController minAlarmRef){
        mMineAlarmController = minAlarmRef;
    }
    @Override
    public void run() {
        // NoAlarm is the default when no type was saved.
        final int val = SettingsStore.getValue("Key_Setting_FloatWindow_MineAlarm_Type",MineAlarmType.NoAlarm.getValue());
        mMineAlarmController.moduleData.setValue("currentMineAlarmType", MineAlarmType.fromValue(val));
        if (mMineAlarmController.moduleData.currentMineAlarmType != MineAlarmType.NoAlarm) {
            // Same periods as setMineAlarmType: 29400 s for SingleAlarm, otherwise 58200 s.
            long durationInSeconds = (mMineAlarmController.moduleData.currentMineAlarmType == MineAlarmType.SingleAlarm ? 8 * 3600 + 10 * 60 : 16 * 3600 + 10 * 60);

            long nowSeconds = TimeUtils.getCurrentSeconds();
            long startSeconds = SettingsStore.getValue("Key_Setting_FloatWindow_MineAlarm_StartTime", 0L);

            // Negative while the stored start is still ahead, as right after setMineAlarmType
            // stores now plus one period.
            long intervalSeconds = nowSeconds - startSeconds;
            // check whether the saved alarm has timeout.
            if (startSeconds != 0 && intervalSeconds > durationInSeconds){
                // it's time to ring it urgently.
                mMineAlarmController.ringIfAllowed();
            }
            // Time until the next boundary. For a 29400 s period and 30000 s elapsed: 29400 - 600
            // = 28800 s. If elapsed is -100, the remainder is wrapped into range, so the result is
            // 100 s.
            long left = durationInSeconds - ((intervalSeconds % durationInSeconds) + durationInSeconds) % durationInSeconds;
            // A zero start means no recorded time, so the next fire is a full period away.
            if (startSeconds == 0)
                left = durationInSeconds;

            // The stored start moves to the upcoming fire time, matching what setMineAlarmType
            // stores.
            startSeconds = nowSeconds + left;
            SettingsStore.setValue("Key_Setting_FloatWindow_MineAlarm_StartTime", startSeconds);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startSeconds * 1000);
            long intervalInMillis = TimeUtils.toMillis(mMineAlarmController.moduleData.currentMineAlarmType == MineAlarmType.SingleAlarm ? 8 * 3600 + 10 * 60 : 16 * 3600 + 10 * 60);

            Bundle b = new Bundle();
            b.putInt("_local_op_key", 8);
            // Uses op key and request code 8, matching setMineAlarmType and cancelMineAlarm.
            AlarmHelper.scheduleRepeatingAlarm(BaseModule.application, calendar.getTimeInMillis(), intervalInMillis, LocalService.class, "com.duowan.gaga.service.LocalService", b, 8);
        }
    }
}
