/*
 * Wraps one reusable MediaPlayer that plays one path at a time and reports each step to a
 * PlayerListener as an AudioPlayState plus that path. Playback begins from the prepared listener
 * after prepare has loaded a path. Completion and platform errors come in through the other two
 * listeners, which read listener and currentPath directly. stop resets the player so it can be
 * used again, while release frees it and nulls the field so the next prepare builds a new one.
 */
package unnamed;

import android.media.MediaPlayer;

import com.duowan.gaga.module.audio.AudioPlayModuleData;

import java.io.IOException;

public class AudioPlayer {
    private MediaPlayer mediaPlayer = null;
    /**
     * Set by each prepare and kept after stop and release, so those reports still name the last
     * file.
     */
    String currentPath = null;
    private MediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(this);
    private MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(this);
    private MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener(this);
    /**
     * May be null; each report checks it before calling.
     */
    PlayerListener listener;

    public interface PlayerListener {
        public void onStateChanged(AudioPlayModuleData.AudioPlayState state, String filePath);

    }

    public AudioPlayer(PlayerListener l) {
        this.listener = l;
    }

    /**
     * reset returns a used player to the idle state, the only state in which setDataSource is
     * allowed, and a new player starts out idle. The listeners are set again on every call.
     */
    private void setSource(String path, int stream) throws IllegalArgumentException, SecurityException,
            IllegalStateException, IOException {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        } else {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setDataSource(path);
        mediaPlayer.setAudioStreamType(stream);
    }

    /**
     * Stores the path first so that an error report names it. Any exception from loading or
     * preparing becomes AUDIO_PLAY_ERROR instead of propagating.
     */
    public void prepare(String path, boolean async, int retryCount) {
        try {
            currentPath = path;
            setSource(path, retryCount);
            if (async)
                mediaPlayer.prepareAsync();
            else
                mediaPlayer.prepare();
        } catch (Exception e) {
            Logger.e(this, "prepare Player error " + e.toString());
            notifyError();
        }
    }

    final void start() {
        try {
            mediaPlayer.start();
            if (listener != null) {
                listener.onStateChanged(AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_START, currentPath);
            }
        } catch (IllegalStateException e) {
            Logger.e(this, "start Player error " + e.toString());
            notifyError();
        }
    }

    public void stop() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            }
            if (listener != null) {
                listener.onStateChanged(AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_STOP, currentPath);
            }
        } catch (IllegalStateException e) {
            Logger.e(this, "stop Player error " + e.toString());
            notifyError();
        }
    }

    /**
     * Reports AUDIO_PLAY_NONE from the finally block, so the report goes out whether or not
     * teardown threw.
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            Logger.e(this, "releasePlayer error " + e.toString());
        } finally {
            if (listener != null) {
                listener.onStateChanged(AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_NONE, currentPath);
            }
        }
    }

    final void notifyError() {
        if (listener != null) {
            listener.onStateChanged(AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_ERROR, currentPath);
        }
    }
}
