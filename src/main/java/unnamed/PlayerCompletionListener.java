/*
 * Passes MediaPlayer's end-of-playback callback on to the AudioPlayer's listener as
 * AUDIO_PLAY_COMPLETE with the current path, and skips it when no listener is set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.duowan.gaga.module.audio.AudioPlayModuleData;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer player;

    PlayerCompletionListener(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.player.listener != null)
            this.player.listener.onStateChanged(AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_COMPLETE, this.player.currentPath);
    }
}
