package unnamed;

import android.media.MediaRecorder;

import com.duowan.gaga.module.audio.AudioRecordModuleData;

/**
 * When the recorder stops at its 60 second limit, the recording ends and is reported as having
 * reached the maximum time, which still sends it.
 */
class MediaRecorderInfoListener implements MediaRecorder.OnInfoListener {
    final VoiceRecorder recorder;

    MediaRecorderInfoListener(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what != MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            return;
        }
        recorder.recording = false;
        if (recorder.mediaRecorder != null) {
            recorder.mediaRecorder.reset();
        }
        if (recorder.listener != null) {
            recorder.listener.onStateChanged(AudioRecordModuleData.AudioRecordState.RECORD_STATE_ERROR_REACH_MAX_TIME);
        }
    }
}
