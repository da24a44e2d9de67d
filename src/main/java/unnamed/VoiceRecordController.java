/*
 * Records voice messages. startRecord fills recordInfo with the format, id and target path, then
 * posts a start task; cancel and finish set the cancelled flag and then post a stop task. The
 * recorder reports back through RecorderStateBridge into the on* handlers, which mute the music
 * stream while recording and restore it afterwards. On a normal stop, a recording of at least 1500
 * ms becomes a voice chat message; a cancelled or shorter one is deleted.
 */
package unnamed;

import android.media.AudioManager;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.audio.AudioRecordModuleData;

import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;

public class VoiceRecordController extends BaseModule implements ModuleCallbacks.StatusCallbacks {
    VoiceRecorder recorder;
    VoiceRecorder.RecorderListener recorderListener = new RecorderStateBridge(this);
    private AudioRecordModuleData recordData = new AudioRecordModuleData();

    AudioRecordModuleData.AudioRecordInfo recordInfo;
    private long startTime;
    private long duration;
    /**
     * Written by cancel or finish before the stop task is posted, and read in onStop to decide
     * whether the file is deleted or kept.
     */
    private boolean cancelled;
    private AudioManager audioManager;
    private int savedVolume;
    /**
     * True from onStart until the volume is restored. onError uses it to restore only when onStart
     * has already muted; an error during start has nothing to undo.
     */
    private boolean volumeMuted;

    public VoiceRecordController() {
        ModuleHolders.audioRecordHolder.attach(this, recordData);
        recordInfo = ((AudioRecordModuleData.AudioRecordInfo) null).getInstance();
        this.audioManager = ((AudioManager) application.getSystemService("audio"));
        this.savedVolume = AudioManager.STREAM_VOICE_CALL;
    }

    /**
     * sessionId is stored in recordInfo.duration, which every state event and the saved message
     * pass along; it also seeds the file name.
     */
    @Override
    public void startRecord(int mode, long sessionId) {
        recordInfo.format = mode;
        recordInfo.duration = sessionId;
        recordInfo.filePath = buildFilePath(mode, sessionId);
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new StartRecorderTask(this));
    }

    private void stopOnWorker() {
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new StopRecorderTask(this));
    }

    final void onStart() {
        this.startTime = TimeUtils.getCurrentMillis();

        // 保存原音量
        this.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 设置系统音量到0
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        this.volumeMuted = true;
        postEvent("E_AudioRecord_State_Change", recordInfo.duration, recordInfo.format,
                AudioRecordModuleData.AudioRecordState.RECORD_STATE_START);
    }

    /**
     * Duration counts from the timestamp taken in onStart. A cancelled recording is deleted but
     * still reports plain STOP. A kept recording under 1500 ms, for example 1200 ms, is deleted
     * and reported as TIME_TOO_SHORT.
     */
    final void onStop() {
        this.duration = (TimeUtils.getCurrentMillis() - this.startTime);
        // 系统音量复位
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, 0);
        this.volumeMuted = false;
        if (this.cancelled) {
            File file = new File(this.recordInfo.filePath);
            if (file.exists()) {
                file.delete();
            }
            postEvent("E_AudioRecord_State_Change", this.recordInfo.duration, this.recordInfo.format,
                    AudioRecordModuleData.AudioRecordState.RECORD_STATE_STOP);
        } else {
            if (this.duration >= 1500) {
                postEvent("E_AudioRecord_State_Change", this.recordInfo.duration, this.recordInfo.format,
                        AudioRecordModuleData.AudioRecordState.RECORD_STATE_STOP);
                saveVoice();
            } else {
                File file = new File(this.recordInfo.filePath);
                if (file.exists()) {
                    file.delete();
                }
                postEvent("E_AudioRecord_State_Change", this.recordInfo.duration, this.recordInfo.format,
                        AudioRecordModuleData.AudioRecordState.RECORD_STATE_ERROR_TIME_TOO_SHORT);
            }
        }
    }

    /**
     * Rounds the duration to whole seconds using rounding mode 4 (HALF_UP) and caps the result at
     * 60. For example, 2400 ms gives 2, 2500 ms gives 3, and 61400 ms gives 61, which is stored as
     * 60.
     */
    private void saveVoice() {
        BigDecimal bigDecimal = new BigDecimal((1.0F * (float) this.duration) / 1000.0F).setScale(0, 4);
        final ChatMessage cache = ChatMessage.createVoiceMessage(bigDecimal.intValue() > 60 ? 60 : bigDecimal.intValue(),
                this.recordInfo.filePath, null, Long.valueOf(this.recordInfo.duration), this.recordInfo.format);
        final int format = this.recordInfo.format;
        // The recorder reports on the working thread; the message joins the chat's shown lists on
        // the main thread. Format 1 goes through the notifier service; any other format goes
        // through the query service.
        Ln.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (format == 1)
                    LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(cache);
                else
                    LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).onNewMessage(cache);
            }
        });
    }

    /**
     * The recording is kept and saved here without the 1500 ms check that onStop applies.
     */
    final void onMaxTime() {
        this.duration = (TimeUtils.getCurrentMillis() - this.startTime);
        // 系统音量复位
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, 0);
        this.volumeMuted = false;
        postEvent("E_AudioRecord_State_Change", this.recordInfo.duration, this.recordInfo.format,
                AudioRecordModuleData.AudioRecordState.RECORD_STATE_ERROR_REACH_MAX_TIME);

        saveVoice();
    }

    final void onError() {
        // 系统音量复位
        if (this.volumeMuted) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, 0);
            this.volumeMuted = false;
        }
        File file = new File(this.recordInfo.filePath);
        if (file.exists()) {
            file.delete();
        }
        postEvent("E_AudioRecord_State_Change", this.recordInfo.duration, this.recordInfo.format,
                AudioRecordModuleData.AudioRecordState.RECORD_STATE_ERROR);
    }

    /**
     * Posts before reset, so the event still carries this recording's id and format.
     */
    final void onNone() {
        postEvent("E_AudioRecord_State_Change", this.recordInfo.duration, this.recordInfo.format,
                AudioRecordModuleData.AudioRecordState.RECORD_STATE_NONE);
        recordInfo.reset();
    }

    @Override
    public void releaseRecorder() {
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new ReleaseRecorderTask(this));
    }

    /**
     * The flag is set before the task is posted, so onStop reads the choice already made.
     */
    @Override
    public void cancel() {
        cancelled = true;
        stopOnWorker();
    }

    @Override
    public void finish() {
        cancelled = false;
        stopOnWorker();
    }

    /**
     * Shift binds tighter than |. For groupId 16, 16 >> 2 = 4, which becomes 5 for format 1 and
     * stays 4 for other formats. The file name is then that number, the login uid and the current
     * millis, joined by dots inside the audio folder.
     */
    private String buildFilePath(int format, long groupId) {
        StringBuilder filename = new StringBuilder(AudioFiles.resolvePath(String.format(Locale.getDefault(), "%d.%d.%d",
                new Object[]{Long.valueOf(groupId >> 2 | (format == 1 ? 1 : 0)),
                        Long.valueOf(Ln.getLoginUid()),
                        Long.valueOf(TimeUtils.getCurrentMillis())})));
        return filename.toString();
    }
}
