package unnamed;

import android.media.MediaRecorder;

/**
 * Any recorder error ends the recording as failed.
 */
class MediaRecorderErrorListener implements MediaRecorder.OnErrorListener {
    final VoiceRecorder recorder;

    MediaRecorderErrorListener(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        Logger.e(this, "recorder error what=" + what + " extra=" + extra);
        recorder.notifyError();
    }
}
