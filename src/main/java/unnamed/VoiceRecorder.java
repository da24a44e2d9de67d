/*
 * Wraps one reusable MediaRecorder that writes AAC in an MPEG-4 container to a given path and
 * reports each state change to a RecorderListener. start configures and starts the recorder, stop
 * resets it so it can be used again, and release frees it. notifyError resets it and reports an
 * error. The recording flag marks a recording in progress, and stop and release only log when it
 * is already false.
 */
package unnamed;

import android.media.MediaRecorder;

import com.duowan.gaga.module.audio.AudioRecordModuleData;

public class VoiceRecorder {
    MediaRecorder mediaRecorder = null;

    volatile boolean recording = false;

    private MediaRecorder.OnErrorListener errorListener = new MediaRecorderErrorListener(this);
    private MediaRecorder.OnInfoListener infoListener = new MediaRecorderInfoListener(this);
    RecorderListener listener;

    public interface RecorderListener {
        void onStateChanged(AudioRecordModuleData.AudioRecordState state);
    }

    public VoiceRecorder(RecorderListener l) {
        listener = l;
    }

    /**
     * The calls follow the order MediaRecorder requires: source, then output format, then encoder
     * and its settings, then output file. The 60000 ms limit makes the platform stop recording at
     * 60 s and tell the info listener.
     */
    private void configure(String path) throws IllegalStateException {
        if (mediaRecorder != null)
            mediaRecorder.reset();
        else
            mediaRecorder = new MediaRecorder();

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioSamplingRate(16000);
        mediaRecorder.setAudioChannels(2);
        mediaRecorder.setAudioEncodingBitRate(24000);
        mediaRecorder.setMaxDuration(60000);
        mediaRecorder.setOnInfoListener(infoListener);
        mediaRecorder.setOnErrorListener(errorListener);
        mediaRecorder.setOutputFile(path);
    }

    /**
     * The flag is set before configure, so notifyError clears it if any step fails. Any failure in
     * configure, prepare or start becomes RECORD_STATE_ERROR instead of propagating.
     */
    public void start(String path) {
        try {
            recording = true;
            configure(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            if (listener != null) {
                listener.onStateChanged(AudioRecordModuleData.AudioRecordState.RECORD_STATE_START);
            }
        } catch (Exception ex) {
            Logger.e(this, "start Recorder error");
            notifyError();
        }
    }

    /**
     * A repeated stop only logs, then resets again and reports STOP again.
     */
    public void stop() {
        if (!recording) {
            Logger.e(this, "Recorder has been stopped");
        }
        recording = false;
        if (mediaRecorder != null)
            mediaRecorder.reset();
        if (listener != null) {
            listener.onStateChanged(AudioRecordModuleData.AudioRecordState.RECORD_STATE_STOP);
        }
    }

    /**
     * Nulls the recorder after freeing it, so the next configure creates a new one. It reports
     * NONE even when nothing was allocated.
     */
    public void release() {
        if (!recording)
            Logger.e(this, "Recorder has been stopped");
        recording = false;
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }

        if (listener != null)
            listener.onStateChanged(AudioRecordModuleData.AudioRecordState.RECORD_STATE_NONE);
    }

    final void notifyError() {
        recording = false;
        if (mediaRecorder != null)
            mediaRecorder.reset();

        if (listener != null)
            listener.onStateChanged(AudioRecordModuleData.AudioRecordState.RECORD_STATE_ERROR);
    }
}
