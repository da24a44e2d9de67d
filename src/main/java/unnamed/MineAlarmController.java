/*
 * Drives a repeating alarm tied to the running game through SettingsStore keys, the moduleData KVO
 * field and AlarmHelper timers. setMineAlarmType stores the type, game and next start time, then
 * schedules request 8 with a period of 8 h 10 min for SingleAlarm or 16 h 10 min otherwise.
 * snoozeMineAlarm schedules request 9 every 10 minutes, and cancelMineAlarm clears the settings
 * and both timers. Trigger and dismiss callbacks show the dialog and ring through one reused
 * MediaPlayer, while MineAlarmRestoreRunnable reloads the stored type and reschedules before a
 * user change.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.floatwindow.FloatWindowModuleData;
import com.duowan.gaga.module.floatwindow.FloatWindowModuleData.MineAlarmType;
import com.duowan.gaga.service.LocalService;
import com.duowan.gaga.ui.floatwindow.FloatMineAlarmDialogWindowController;
import com.duowan.gagax.R;

import java.util.Calendar;

/**
 * Schedules, rings and cancels the float window mine alarm.
 */
public  class MineAlarmController extends BaseModule implements ModuleCallbacks.FloatWindowCallback {

    /**
     * Attached to floatWindowHolder in the constructor; currentMineAlarmType is always set through
     * setValue under its KVO name.
     */
    FloatWindowModuleData moduleData = new FloatWindowModuleData();
    /** 铃声播放器 **/
    private MediaPlayer player;
    /**
     * Default alarm ringtone URI, looked up once in the constructor and reused for every playback.
     */
    private Uri ringtoneUri;

    public MineAlarmController(){
        ModuleHolders.floatWindowHolder.attach(this, moduleData);
        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        LogHelper.logDebug(this);
    }

    @FwEventAnnotation(event = "E_UserChange_Before")
    public void onUserChangeBefore(EventCenter.EventArgs e) {
        // Restoring reads settings and reschedules on the working thread instead of the calling
        // one.
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread,new MineAlarmRestoreRunnable(this));
    }

    @Override
    public void onAlarmTriggered() {
        long nowSeconds = TimeUtils.getCurrentSeconds();
        // Records the trigger moment as the new start time, which the restore runnable measures
        // elapsed periods from.
        SettingsStore.setValue("Key_Setting_FloatWindow_MineAlarm_StartTime", nowSeconds);
        ringIfAllowed();
    }

    @Override
    public void onAlarmDismissed() {
        // Unlike onAlarmTriggered, the stored start time is left unchanged.
        ringIfAllowed();
    }

    /***
     * Shows the alarm dialog and rings, unless it is before 8:00 and do-not-disturb is on.
     */
    final void ringIfAllowed() {
        FloatMineAlarmDialogWindowController.sInstance.show();
        TimeFormatter t_now = TimeFormatter.of(TimeUtils.getCurrentSeconds());
        // && binds tighter than ||: rings when the hour is 8 to 23 or the ForbidDistube setting,
        // default true, is off; at hour 6 with the default the dialog shows silently.
        if (t_now.getHour() <= 23 && t_now.getHour() >= 8 || !SettingsStore.getValue("Key_Setting_FloatWindow_MineAlarm_ForbidDistube", true)) {
            playRingtone();
        }
    }

    /**
     * Plays the alarm ringtone in a loop.
     */
    private void playRingtone(){
        try {
            if (player == null) {
                player = new MediaPlayer();
            } else {
                if (player.isPlaying()) {
                    player.stop();
                }
                // A reused player is stopped and reset to the idle state, which MediaPlayer
                // requires before setDataSource.
                player.reset();
            }

            player.setDataSource(application,ringtoneUri);
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            // Loops on the alarm stream until stopRingtone; prepare blocks until the player is
            // ready to start.
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Logger.error(this,"playRingtoneSound error : " +  e.toString());
            // Any failure releases and nulls the player, so the next call builds a fresh one.
            stopRingtone();
        }
    }

    /**
     * 停止播放铃声
     */
    private void stopRingtone(){
        try {
            if(player != null){
                if(player.isPlaying())
                    player.stop();

                player.reset();
            }
        } catch (Exception e) {
            Logger.error(this,"stop RingTone Sound error : " , e);
        } finally {
            // Released and nulled even if stop or reset threw, so a later playRingtone never
            // reuses a released player.
            if(player != null)
                player.release();

            player = null;
        }
    }


    @Override
    public void setMineAlarmType(MineAlarmType type) {
        moduleData.setValue("currentMineAlarmType", type);
        SettingsStore.setValue("Key_Setting_FloatWindow_MineAlarm_Type", type.getValue());
        // Stores the gameid of the running game so enableMineAlarm can look it up later.
        SettingsStore.setValue("Key_Setting_FloatWindow_MineAlarm_Game", LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getRunningGame().gameid);
        // 8*3600+10*60 = 29400 s for SingleAlarm, otherwise 16*3600+10*60 = 58200 s.
        long inSeconds = (type == MineAlarmType.SingleAlarm ? 8 * 3600 + 10 * 60 : 16 * 3600 + 10 * 60);

        long nowSeconds = TimeUtils.getCurrentSeconds();
        nowSeconds += inSeconds;
        // The stored start time is the first fire time, one period from now.
        SettingsStore.setValue("Key_Setting_FloatWindow_MineAlarm_StartTime", nowSeconds);

        //set calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowSeconds * 1000);
        long intervalInMillis =TimeUtils.toMillis(inSeconds);

        Bundle b = new Bundle();
        b.putInt("_local_op_key", 8);
        // Fires first at that time and then every period; op key 8 and request code 8 identify the
        // main alarm for cancelMineAlarm.
        AlarmHelper.scheduleRepeatingAlarm(BaseModule.application, calendar.getTimeInMillis(), intervalInMillis, LocalService.class, "com.duowan.gaga.service.LocalService", b, 8);
    }

    @Override
    public void snoozeMineAlarm() {
        // stop ringing and schedule the snooze alarm.
        this.stopRingtone();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + 10 * 60 * 1000); // trigger local service after 10 minutes.
        long intervalInMillis = TimeUtils.toMillis(10*60);                     // every 10 minute as snooze.

        Bundle b = new Bundle();
        b.putInt("_local_op_key", 9);
        // Op key and request code 9 keep the snooze timer separate from the main alarm's 8.
        AlarmHelper.scheduleRepeatingAlarm(BaseModule.application, calendar.getTimeInMillis(), intervalInMillis, LocalService.class, "com.duowan.gaga.service.LocalService", b, 9);
    }

    @Override
    public void cancelMineAlarm() {
        this.stopRingtone();
        // reset alarm type setting.
        SettingsStore.setValue("Key_Setting_FloatWindow_MineAlarm_Type", MineAlarmType.NoAlarm.getValue());
        moduleData.setValue("currentMineAlarmType", MineAlarmType.NoAlarm);
        // reset game and startTime settings.
        SettingsStore.setValue("Key_Setting_FloatWindow_MineAlarm_Game",0L);
        SettingsStore.setValue("Key_Setting_FloatWindow_MineAlarm_StartTime", 0L);
        // cancel alarm timer.
        Bundle b = new Bundle();
        b.putInt("_local_op_key", 8);
        // Cancels with the same class, action, op key and request code used when scheduling: 8 for
        // the main alarm, 9 below for snooze.
        AlarmHelper.cancelAlarm(application, LocalService.class, "com.duowan.gaga.service.LocalService", b, 8);
        // cancel snooze timer.
        Bundle b2 = new Bundle();
        b2.putInt("_local_op_key", 9);
        AlarmHelper.cancelAlarm(application, LocalService.class, "com.duowan.gaga.service.LocalService", b2, 9);
    }

    /**
     * Warns when the alarm's game is not installed, then cancels the alarm and its timers.
     */
    @Override
    public void enableMineAlarm(){
        long lastAlarmGameId = SettingsStore.getValue("Key_Setting_FloatWindow_MineAlarm_Game",0L);
        // A stored game id of 0 gets the same warning as a game that isLocalGame rejects.
        if(lastAlarmGameId==0 || !LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).isLocalGame(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGameInfo(lastAlarmGameId))){
            // check install status.
            ToastUtil.showToastRes(R.string.app_not_installed);
        }
        // delete history alarm timer.
        this.cancelMineAlarm();
    }
}
